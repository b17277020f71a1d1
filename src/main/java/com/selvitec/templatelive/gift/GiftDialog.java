/*
 * Shows a bottom-docked dialog where a viewer picks a gift or a guard option and sends it over
 * HTTP, with the coin balance on the recharge label. onCreate reads the six arguments from
 * newInstance and requests the profile balance. onCreateDialog binds views, registers for balance
 * events, loads gift and guard lists into two ViewPagers and picks the starting tab. Grid clicks
 * store the selection in fields that onSend and countDown read, checking the price against mRecoin
 * once an event sets it, else mRedecoin. After most gifts, a three-second TimeCount shows a
 * repeat-send control and blocks gift selection via clickable.
 */
package com.selvitec.templatelive.gift;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.RechargeOrMyAccountActivity;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.model.HnProfileMode;
import com.selvitec.templatelive.bean.model.SendGuardModel;
import com.selvitec.templatelive.bean.model.SendLuckyMoneyModel;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.eventbus.UserCoinReduceEvent;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.OnRequestErrCallBack;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.play.guard.GuardData;
import com.selvitec.templatelive.play.guard.GuardGridAdapter;
import com.selvitec.templatelive.play.guard.GuardModel;
import com.selvitec.templatelive.utils.DisplayUtils;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 展示礼物的dialog
 */


public class GiftDialog extends AppCompatDialogFragment implements RadioGroup.OnCheckedChangeListener, OnRequestErrCallBack {

    private GiftViewPagerAdapter mGiftPagerAdapter;//礼物ViewPagerAdapter
    private GuardViewPagerAdapter mGuardPagerAdapter;//守护ViewPagerAdapter
    /**
     * Set in onCreate by casting getActivity(), so the host must be a BaseActivity. It is used as
     * the context for layouts and for every request except the profile request.
     */
    private BaseActivity mActivity;
    /**
     * Filled from the getProfile response. It serves as the balance for the send checks and for
     * toCharge only while mRecoin is still null.
     */
    private String mRedecoin;//获取dialog中的钻石余额
    private static final String TAG = "GiftDialog";
    /**
     * Only the exact value "gift" opens on the gift tab; any other value opens on the guard tab.
     */
    private String mFlag;//初始显示礼物还是守护
    /**
     * Set from each UserCoinReduceEvent. Once non-null, it replaces mRedecoin in every send check
     * and in toCharge.
     */
    private String mRecoin;//余额变化以后优先显示新的余额
    /**
     * Room id, sent as "rid" to getGifts, getGuardInfo, sendGift and sendGuard.
     */
    private String mRid;
    /**
     * Written together with mGiftConsume and mGift by a gift grid click. It stays null until then,
     * which onSend reports as no gift chosen.
     */
    private String mGiftId;//被选中的礼物的id
    /**
     * Kept as the string from the gift data and parsed with Integer.parseInt only when a send is
     * checked.
     */
    private String mGiftConsume;//被选中礼物的消耗
    /**
     * Balance passed in through newInstance. It is shown until the profile response arrives and is
     * used for the red packet balance check.
     */
    private String mCoin;//从activity中获取到的钻石余额
    /**
     * Sent as "uid" with gifts and guards, and as "rid" in the red packet request.
     */
    private String mUid;
    private String mOwnerId;
    /**
     * Static handle to the latest instance made by newInstance. It is set to null when a red
     * packet is chosen or a guard is sent.
     */
    private static GiftDialog sDialog;
    private String mUserAvatar;
    @Bind(R.id.rb_gift)
    RadioButton mTbGift;//礼物
    @Bind(R.id.rb_guard)
    RadioButton mRbGuard;//守护
    @Bind(R.id.rg_type)
    RadioGroup mRgType;//礼物与守护选择RadioGroup
    @Bind(R.id.vp_gift)
    ViewPager mVpGift;//礼物ViewPager
    @Bind(R.id.vp_guard)
    ViewPager mVpGuard;
    @Bind(R.id.tv_Recharge_num)
    TextView mTvRechargeNum;//充值金额
    @Bind(R.id.bt_send)
    TextView mBtSend;//全局的点击发送
    @Bind(R.id.iv_count_down)
    ImageView mIvCountDown;
    @Bind(R.id.tv_count_down)
    TextView mTvCountDown;//倒计时
    @Bind(R.id.fl_count_down)
    FrameLayout mFlCountDown;//倒计时的布局
    @Bind(R.id.ll_gift_lay)
    LinearLayout mLlGiftLay;
    /**
     * Zero means no guard option is chosen, and onSend rejects a guard send in that state.
     */
    private int mMonth;//选择守护时候，被选择的月份
    /**
     * Compared with the balance, truncated to an int, before a guard is sent.
     */
    private int mGuardPrice;//被选择守护的价格

    /**
     * Shared by both pager adapters and holds the page last settled on. getItemPosition rebuilds
     * only the page whose tag equals it.
     */
    private int mLastIndex = 0;
    private PopupWindow mSendLuckyMoneyPop;// 发送红包的PopWindow
    /**
     * Inputs of the red packet popup, assigned each time showLuckyMoneyWindow builds it.
     */
    private EditText mMoney;
    private EditText mNumber;
    private EditText mNocice;
    /**
     * The gift last clicked in a gift grid, red packets included. onSend reads its name to decide
     * whether the countdown starts.
     */
    private Gift mGift;
    /**
     * Set false when a countdown starts after a send, and back to true by onFinish or onDismiss.
     * While it is false, gift grid clicks are ignored but guard grid clicks are not.
     */
    private boolean clickable = true; //不让连续点击
    /**
     * Overwritten by each instantiated gift page, so it holds the grid of whichever page was built
     * last.
     */
    private GridView mGridView;
    /**
     * Null when no countdown runs. onSend reuses a non-null timer, countDown replaces it, and
     * onFinish and onDismiss clear it.
     */
    private TimeCount mTimeCount;//倒计时

    //接收数据
    public static GiftDialog newInstance(String rid, String coin, String uid, String ownerId, String useravatar, String flag) {
        // The keys written here must match those read in onCreate. The instance is also kept in
        // the static sDialog.
        Bundle args = new Bundle();
        args.putString("rid", rid);
        args.putString("coin", coin);
        args.putString("uid", uid);
        args.putString("ownerId", ownerId);
        args.putString("useravatar", useravatar);
        args.putString("flag", flag);
        sDialog = new GiftDialog();
        sDialog.setArguments(args);
        return sDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();

        //获取传递过来的数据
        HNUtil.log(TAG, "走到oncreate方法中");
        // A null or absent value reads back as "", so with arguments present none of these fields
        // is null; without arguments they all stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRid = bundle.getString("rid", "");
            mCoin = bundle.getString("coin", "");
            mUid = bundle.getString("uid", "");
            mOwnerId = bundle.getString("ownerId", "");
            mUserAvatar = bundle.getString("useravatar", "");
            mFlag = bundle.getString("flag", "");
        }
        //请求网络，获取余额
        executeNet();

    }


    //创建dialog
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent, then used as the whole content of a plain Dialog rather than as
        // a fragment view.
        View view = View.inflate(mActivity, R.layout.dialog_gift, null);
        // Must run before any bound field is touched; mRgType and mBtSend are used at the end of
        // this method.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so balance events reach
        // userCoinReduce only while the view is bound.
        EventBus.getDefault().register(this);
        HNUtil.log(TAG, "走到onCreateDialog中");
        Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window alertWindow = dialog.getWindow();
        alertWindow.setGravity(Gravity.BOTTOM);

        //修改dialog宽高
        WindowManager.LayoutParams params = alertWindow.getAttributes();
        // The width is the full display width and the height is half of it plus 80.2 dp. A 1080 px
        // wide screen gives 540 px plus that margin converted to pixels.
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        params.height = params.width / 2 + DisplayUtils.dip2px(mActivity, 80.2f);
        alertWindow.setAttributes(params);

        //设置金额
        if (mTvRechargeNum != null) {
            // Shows the balance given by the caller; the profile response or a coin event may
            // replace it later.
            mTvRechargeNum.setText(mCoin + HnUiUtils.getString(R.string.audience_money));
        }
        //初始化礼物数据
        initGiftData(mRid);
        //初始化守护数据
        initGuardData();
        //设置RaidoGroup监听
        mRgType.setOnCheckedChangeListener(this);
        // The checked-change listener is set just above so that this check runs onCheckedChanged,
        // which sets pager visibility and the send button's text.
        if (mFlag.equals("gift")) {
            mRgType.check(R.id.rb_gift);
        } else {
            mRgType.check(R.id.rb_guard);
        }
        return dialog;
    }

    //请求网络,获取个人信息余额
    private void executeNet() {
        // Fetches the profile with no parameters. On success the coin value becomes mRedecoin and
        // the label text; a missing data object leaves both unchanged. Unlike the other requests,
        // it uses the application context and gives the handler this fragment as the error
        // callback.
        CommonUtil.request(HnUiUtils.getContext(),
                "/app/1/getProfile",
                null,
                TAG,
                new HNResponseHandler<HnProfileMode>(this, HnProfileMode.class) {

                    @Override
                    public void hnSuccess(String response) {
                        if (model.getD() != null) {
                            //从回调中获取钻石余额数据
                            mRedecoin = model.getD().getCoin();
                            // The label may be unbound when the response arrives, either before
                            // onCreateDialog or after onDestroyView.
                            if (mTvRechargeNum != null && mRedecoin != null) {
                                mTvRechargeNum.setText(mRedecoin + HnUiUtils.getString(R.string.audience_money));
                            }
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        // An error only shows a toast, and mRedecoin stays null.
                        HnToast.showToastShort(msg);
                    }
                });
    }

    //订阅事件，接受到新的值以后刷新充值金额
    @Subscribe
    public void userCoinReduce(UserCoinReduceEvent event) {
        // From here on mRecoin takes precedence for the send checks and toCharge, even though a
        // later profile response can still overwrite the label.
        mRecoin = event.getCoin();
        if (mTvRechargeNum != null) {
            mTvRechargeNum.setText(mRecoin + HnUiUtils.getString(R.string.audience_money));
        }
    }

    //初始化礼物数据--礼物
    private void initGiftData(String rid) {
        // Requests the room's gift list. An empty or missing list shows a failure toast; otherwise
        // CommonUtil.pageGifts splits it into pages, one grid per ViewPager page.
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", rid);
        CommonUtil.request(mActivity,
                "/app/1/getGifts",
                param,
                TAG,
                new HNResponseHandler<GiftListModel>(mActivity, GiftListModel.class) {

                    @Override
                    public void hnSuccess(String response) {
                        ArrayList<Gift> gifts = model.getD();
                        if (gifts == null || gifts.size() == 0) {
                            CommonUtil.ToastShow(HnUiUtils.getString(R.string.letter_get_gidft_fail));
                        } else {
                            ArrayList<ArrayList<Gift>> pagers = CommonUtil.pageGifts(gifts);
                            // The response may come after the view is unbound, in which case
                            // nothing is shown.
                            if (mVpGift != null) {
                                //设置ViewPager页面显示个数
                                mVpGift.setOffscreenPageLimit(pagers.size());
                                mGiftPagerAdapter = new GiftViewPagerAdapter(pagers, mActivity);
                                mVpGift.setAdapter(mGiftPagerAdapter);
                                //监听ViewPager当前滚动到的页面位置
                                mVpGift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    }

                                    @Override
                                    public void onPageSelected(final int position) {
                                        // After 800 ms the adapter is notified while mLastIndex
                                        // still holds the page being left. getItemPosition then
                                        // returns POSITION_NONE for that page alone, and it is
                                        // rebuilt; only afterwards is mLastIndex moved. Moving
                                        // from page 0 to 1 rebuilds page 0 and leaves mLastIndex
                                        // at 1.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                HNUtil.log("gift", "mLastIndex=" + mLastIndex);
                                                mGiftPagerAdapter.notifyDataSetChanged();
                                                mLastIndex = position;
                                                HNUtil.log("gift", "mLastIndex=" + mLastIndex);
                                            }
                                        }, 800);

                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });

                            }
                        }
                    }


                    @Override
                    public void hnErr(int errCode, String msg) {
                        CommonUtil.ToastShow(msg);
                    }

                });

    }


    //初始化守护数据--守护
    private void initGuardData() {

        RequestParam params = RequestParam.builder(mActivity);
        params.put("rid", mRid);

        CommonUtil.request(mActivity,
                "/app/1/getGuardInfo",
                params,
                TAG,
                new HNResponseHandler<GuardModel>(mActivity, GuardModel.class) {


                    @Override
                    public void hnSuccess(String response) {
                        // Reads the month options from the guard data; an empty or missing list
                        // shows a failure toast.
                        GuardData d = model.getD();
                        ArrayList<GuardData.MonthsBean> guards = d.getMonths();
                        if (guards == null || guards.size() == 0) {
                            CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_get_guard_fail));
                        } else {
                            ArrayList<ArrayList<GuardData.MonthsBean>> pagers = CommonUtil.pageGuards(guards);
                            if (mVpGuard != null) {
                                //设置ViewPager显示的页面个数
                                mVpGuard.setOffscreenPageLimit(pagers.size());
                                mGuardPagerAdapter = new GuardViewPagerAdapter(pagers, mActivity);
                                mVpGuard.setAdapter(mGuardPagerAdapter);
                                //监听ViewPager当前滚动到的页面位置
                                mVpGuard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    }

                                    @Override
                                    public void onPageSelected(final int position) {
                                        // Uses the same delayed rebuild as the gift pager, with
                                        // the same shared mLastIndex.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                HNUtil.log("guard", "mLastIndex=" + mLastIndex);
                                                mGuardPagerAdapter.notifyDataSetChanged();
                                                mLastIndex = position;
                                                HNUtil.log("guard", "mLastIndex=" + mLastIndex);
                                            }
                                        }, 800);

                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });

                            }
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        CommonUtil.ToastShow(msg);
                    }
                });
    }


    //点击充值按钮，充值
    @OnClick(R.id.tv_Recharge_num)
    void toCharge() {
        // The avatar is appended to a fixed upload address prefix. The balance extra is mRecoin
        // when set, else mRedecoin, which is null if the profile request failed.
        Intent intent = new Intent(getActivity(), RechargeOrMyAccountActivity.class);
        //把头像传递了过去
        intent.putExtra(Constants.Intent.USER_HEADIMG, "http://media.example/upload/" + mUserAvatar);
        //刷新当前账户的余额
        if (mRecoin == null) {
            HNUtil.log(TAG, "mRedecoin:" + mRedecoin);
            intent.putExtra(Constants.Intent.USER_MONEY, mRedecoin);
        } else {
            HNUtil.log(TAG, "mRecoin:" + mRecoin);
            intent.putExtra(Constants.Intent.USER_MONEY, mRecoin);
        }

        mActivity.startActivity(intent);
    }

    //全局的发送。有可能是发送守护，也有可能是发送礼物
    @OnClick(R.id.bt_send)
    void onSend() {
        //发送守护
        if (mBtSend.getText().equals(HnUiUtils.getString(R.string.live_guard))) {

            //判断是否选择了守护的类型
            if (mMonth == 0) {
                // The mode comes from the send button's text, which onCheckedChanged sets. mMonth
                // stays 0 until a guard option is clicked, so guard mode with nothing chosen only
                // shows a toast.
                CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_guard_not_select));
            } else {
                //判断钻石余额是否充足
                if (mRecoin == null) {
                    HNUtil.log(TAG, "recoin为空");
                    // The balance is cut to an int before comparing, so 99.9 counts as 99. Unlike
                    // the gift branch, there is no try/catch here, so a non-numeric balance
                    // throws; a null balance skips the check.
                    if (mRedecoin != null && mGuardPrice > (int) Double.parseDouble(mRedecoin)) {
                        CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_guard_bal_not_enough));
                        return;
                    }
                } else {
                    HNUtil.log(TAG, "recoin不为空");
                    // Here mRecoin is set. With a price of 300 and a balance of "299.5", the
                    // balance counts as 299 and the send is refused.
                    if (mGuardPrice > (int) Double.parseDouble(mRecoin)) {
                        CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_guard_bal_not_enough));
                        return;
                    }
                }
                //开启守护网络请求
                sendGuard();
            }
            //发送礼物
        } else {
            // In gift mode, nothing is sent until a gift grid click has stored mGiftId.
            if (TextUtils.isEmpty(mGiftId)) {
                CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_gift_not_select));
            } else {
                if (TextUtils.isEmpty(mGiftConsume)) {
                    // An empty price only logs; no toast is shown and nothing is sent.
                    HNUtil.log("gift", "礼物价格不正确！");
                } else {
                    //判断钻石余额是否充足
                    if (mRecoin == null) {
                        HNUtil.log(TAG, "recoin为空");
                        // A parse failure is only logged, and control falls through to the send.
                        // With price "100" and balance "150.7", 100 > 150 is false, so the gift is
                        // sent.
                        try {
                            if (mGiftConsume != null && mRedecoin != null) {
                                if (Integer.parseInt(mGiftConsume) > (int) Double.parseDouble(mRedecoin)) {
                                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_gift_bal_not_enough));
                                    return;
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        HNUtil.log(TAG, "recoin不为空");
                        try {
                            if (mGiftConsume != null && mRecoin != null) {
                                if (Integer.parseInt(mGiftConsume) > (int) Double.parseDouble(mRecoin)) {
                                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_gift_bal_not_enough));
                                    return;
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }
                    // mGift is set in the same click that sets mGiftId.
                    String giftName = mGift.getName();
                    // Eight gifts listed by name are sent once with no countdown. Every other gift
                    // is sent and then opens the three-second repeat window.
                    if (giftName.equals("法拉利") || giftName.equals("火箭") || giftName.equals("呵呵炸弹") || giftName.equals("世纪游艇") || giftName.equals("小河号飞机") ||
                            giftName.equals("疯狂鸡腿雨") || giftName.equals("兰博基尼") || giftName.equals("一箭穿心")) {
                        sendGift();
                    } else {
                        //送礼物
                        sendGift();
                        // The swap runs only from the normal state, so a second send while the
                        // countdown shows leaves the views as they are.
                        if (mBtSend.getVisibility() == View.VISIBLE && mFlCountDown.getVisibility() == View.GONE) {
                            mBtSend.setVisibility(View.GONE);
                            mFlCountDown.setVisibility(View.VISIBLE);
                        }
                        if (mTimeCount == null) {
                            // Runs 3000 ms in total with a tick every 100 ms, so the label counts
                            // down from about 30.
                            mTimeCount = new TimeCount(3000, 100);
                        }
                        mTimeCount.start();
                        // Blocks gift grid selection until onFinish or onDismiss, so repeat sends
                        // through countDown reuse the same gift.
                        clickable = false;
                    }
                }
            }
        }
    }

    //倒计时点击事件
    @OnClick(R.id.fl_count_down)
    void countDown() {
        //判断钻石余额是否充足
        if (mRecoin == null) {
            // As in onSend, a null or non-numeric balance skips the check; a null mGiftConsume
            // still throws.
            try {
                if (mRedecoin != null && Integer.parseInt(mGiftConsume) > (int) Double.parseDouble(mRedecoin)) {
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_gift_bal_not_enough));
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // Here mRecoin is set. This branch has no try/catch, so a non-numeric price or balance
            // throws.
            if (Integer.parseInt(mGiftConsume) > (int) Double.parseDouble(mRecoin)) {
                CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_gift_bal_not_enough));
                return;
            }
        }

        //送礼物
        sendGift();

        // Each tap cancels the running timer and starts a new three-second one, so the window is
        // measured from the latest tap. A tap 2 s into the window leaves 3 s more, not 1 s.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        mTimeCount = new TimeCount(3000, 100);
        mTimeCount.start();
    }

    //倒计时
    class TimeCount extends CountDownTimer {

        /**
         * Counts down the repeat-send window. Its callbacks run on the thread that created it and
         * touch the dialog's views and clickable.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTvCountDown != null) {
                HNUtil.log(TAG, "timecount计时中：" + millisUntilFinished);
                // Shows the remaining time in tenths of a second by integer division, so 2950 ms
                // shows 29.
                mTvCountDown.setText("" + millisUntilFinished / 100);
                mTvCountDown.setEnabled(false);
            }

        }

        @Override
        public void onFinish() {
            if (mTvCountDown != null) {
                // Restores the send button only from the countdown state. All of this is skipped
                // once the views are unbound.
                if (mBtSend.getVisibility() == View.GONE && mFlCountDown.getVisibility() == View.VISIBLE) {
                    mBtSend.setVisibility(View.VISIBLE);
                    mFlCountDown.setVisibility(View.GONE);
                }
                if (mTimeCount != null) {
                    // Clearing the field makes the next onSend build a new timer instead of
                    // reusing this finished one.
                    mTimeCount = null;
                }
                clickable = true;
            }

        }
    }


    //当Dialog消失的时候，重置倒计时状态
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Drops the timer reference and re-enables clicks, so a later send builds a new timer. The
        // view swap is left to onFinish.
        super.onDismiss(dialog);
        HNUtil.log(TAG, "礼物dialog消失");
        if (mTimeCount != null) {
            HNUtil.log(TAG, "走到ondismiss中的送礼物");
            mTimeCount = null;
            clickable = true;
        }
    }


    //发送礼物  有可能是连续发送
    private void sendGift() {

        // Sends one gift per call to the room, with num and way both "1". Success and failure are
        // only logged, and the balance label is not changed here.
        RequestParam params = RequestParam.builder(mActivity);
        params.put("rid", mRid);
        params.put("uid", mUid);
        params.put("gid", mGiftId);
        params.put("num", "1");
        params.put("way", "1");

        CommonUtil.request(mActivity,
                "/app/1/sendGift",
                params,
                TAG,
                new HNResponseHandler<BaseResponseModel>(mActivity, BaseResponseModel.class) {

                    @Override
                    public void hnSuccess(String response) {
                        HNUtil.log(TAG, "赠送成功");
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        HNUtil.log(TAG, "赠送礼物失败！");
                    }
                });
    }


    // 守护
    private void sendGuard() {

        // Requests the chosen number of months for the room. On failure the server message is
        // shown as a toast.
        RequestParam requestParams = RequestParam.builder(mActivity);
        requestParams.put("rid", mRid);
        requestParams.put("uid", mUid);
        requestParams.put("month", mMonth + "");

        CommonUtil.request(mActivity,
                "/app/1/sendGuard",
                requestParams,
                TAG,
                new HNResponseHandler<SendGuardModel>(mActivity, SendGuardModel.class) {

                    @Override
                    public void hnErr(int errCode, String msg) {
                        CommonUtil.ToastShow(msg);
                    }

                    @Override
                    public void hnSuccess(String response) {

                        // On success the label shows the balance from the response, then the
                        // dialog closes and the static handle is cleared.
                        String couCount = model.getD().getCoin();
                        if (mTvRechargeNum != null) {
                            mTvRechargeNum.setText(couCount + HnUiUtils.getString(R.string.audience_money));
                        }
                        GiftDialog.this.dismiss();
                        if (sDialog != null) {
                            sDialog = null;
                        }
                    }
                });
    }

    //解绑
    @Override
    public void onDestroyView() {
        // ButterKnife.unbind nulls every bound view, which is why the async callbacks check those
        // fields for null. The EventBus registration made in onCreateDialog ends here too.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    //通用错误回调
    @Override
    public void loginErr(int errCode, String msg) {

    }

    //通用错误回调
    @Override
    public void costErr(int errCode, String msg) {

    }

    // 监听RadioGroup
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked tab shows its pager and hides the other with INVISIBLE. It also sets the
        // send button's text, which onSend compares to choose guard or gift mode.
        switch (checkedId) {
            case R.id.rb_gift:
                mVpGift.setVisibility(View.VISIBLE);
                mVpGuard.setVisibility(View.INVISIBLE);
                mBtSend.setText(HnUiUtils.getString(R.string.send));

                break;

            case R.id.rb_guard:
                mVpGift.setVisibility(View.INVISIBLE);
                mVpGuard.setVisibility(View.VISIBLE);
                mBtSend.setText(HnUiUtils.getString(R.string.live_guard));
                break;
        }
    }


    // 展示发送红包的窗口
    private void showLuckyMoneyWindow(View view) {
        // Builds a new popup on each call. It is sized to 80% of the screen width (864 px on a
        // 1080 px screen), focusable, and centred over the given view.
        View popView = View.inflate(mActivity, R.layout.layout_send_luckymoney, null);
        mSendLuckyMoneyPop = new PopupWindow(popView);
        mSendLuckyMoneyPop.setOutsideTouchable(true);
        int Screenwidth = DisplayUtils.getWidthPx(getActivity());  // 获取屏幕宽度
        mSendLuckyMoneyPop.setWidth((int) (Screenwidth * 0.8));  // 设置PopWindow的宽度
        mSendLuckyMoneyPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mSendLuckyMoneyPop.setFocusable(true);
        mSendLuckyMoneyPop.setBackgroundDrawable(new BitmapDrawable());  // 使PopWindow的背景透明
        mSendLuckyMoneyPop.showAtLocation(view, Gravity.CENTER, 0, 0);

        // PopWindow出现时改变activity的透明度
        final WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        // Dims the activity window to half opacity; the dismiss listener below puts it back to 1.
        params.alpha = 0.5f;
        mActivity.getWindow().setAttributes(params);
        mSendLuckyMoneyPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
                params.alpha = 1f;
                mActivity.getWindow().setAttributes(params);
            }
        });

        // 设置PopWindow的Item监听
        ImageView close = (ImageView) popView.findViewById(R.id.luckymoney_close);
        mMoney = (EditText) popView.findViewById(R.id.luckymoney_money);
        mNumber = (EditText) popView.findViewById(R.id.luckymoney_number);
        mNocice = (EditText) popView.findViewById(R.id.luckymoney_notice);
        TextView ensure = (TextView) popView.findViewById(R.id.luckymoney_ensure);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only if the popup is still showing, then drops the reference.
                if (mSendLuckyMoneyPop.isShowing()) {
                    mSendLuckyMoneyPop.dismiss();
                    mSendLuckyMoneyPop = null;
                }
            }
        });

        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order: empty amount, empty count, amount below 100, amount
                // below count, amount above the balance. Only input passing all of them is sent.
                String money = mMoney.getText().toString().trim();
                String number = mNumber.getText().toString().trim();

                // 判空
                if (TextUtils.isEmpty(money)) {
                    CommonUtil.ToastShow("请输入金额");
                } else if (TextUtils.isEmpty(number)) {
                    CommonUtil.ToastShow("请输入数量");
                } else {
                    if (Long.parseLong(money) < 100) {
                        CommonUtil.ToastShow("最少100钻石起送！");
                    } else {
                        // For example, amount "150" with count "200" stops here.
                        if (Integer.parseInt(money) < Integer.parseInt(number)) {     // 发送的金额不能小于最少个数
                            HnToast.showToastShort("您的发送金额不能，小于红包个数");
                        } else if (Long.parseLong(money) > (int) Double.parseDouble(mCoin)) {
                            CommonUtil.ToastShow("您的余额不足，请充值后再进行发红包操作！");
                        } else {
                            requestSendLuckyMoney(money, number);
                        }
                    }
                }
            }
        });
    }

    // 网络请求发送红包
    private void requestSendLuckyMoney(String money, String number) {
        RequestParam params = RequestParam.builder(mActivity);
        // The mUid value goes under the "rid" key; amount and count are sent as typed, after
        // trimming.
        params.put("rid", mUid);
        params.put("money", money);
        params.put("num", number);

        CommonUtil.request(mActivity,
                "/app/1/sendLuckMoney",
                params,
                TAG,
                new HNResponseHandler<SendLuckyMoneyModel>(mActivity, SendLuckyMoneyModel.class) {
                    @Override
                    public void hnErr(int errCode, String msg) {
                        HNUtil.log(TAG, "发送红包失败，请稍后重试：" + msg);
                        // Failure shows the server message in an alert on the activity and keeps
                        // the popup open.
                        HNUtil.alert(mActivity, msg);
                    }

                    @Override
                    public void hnSuccess(String response) {
                        CommonUtil.ToastShow("红包发送成功");
                        // Success closes the popup if it is still showing, which also restores the
                        // window's opacity through its dismiss listener.
                        if (mSendLuckyMoneyPop != null && mSendLuckyMoneyPop.isShowing()) {
                            mSendLuckyMoneyPop.dismiss();
                            mSendLuckyMoneyPop = null;
                        }
                    }
                });
    }

    //礼物ViewPagerAdapter
    class GiftViewPagerAdapter extends PagerAdapter {

        /**
         * Pages of gifts, one inner list per ViewPager page. A null argument leaves this empty
         * list in place, so getCount returns 0.
         */
        private ArrayList<ArrayList<Gift>> pagers = new ArrayList<ArrayList<Gift>>();
        private Context context;

        public GiftViewPagerAdapter(ArrayList<ArrayList<Gift>> pagers, Context context) {
            super();
            if (pagers != null)
                this.pagers = pagers;
            this.context = context;
        }

        @Override
        public int getItemPosition(Object object) {
            // Each page view carries its position as its tag. Only the page equal to mLastIndex
            // reports POSITION_NONE, so notifyDataSetChanged destroys and rebuilds just that page.
            View view = (View) object;
            int currentPage = mLastIndex;
            HNUtil.log(TAG, "lastPage=" + currentPage);
            if (currentPage == (int) view.getTag())
                return POSITION_NONE;
            else
                return POSITION_UNCHANGED;
        }

        @Override
        public int getCount() {
            return pagers != null ? pagers.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            HNUtil.log(TAG, "instantiateItem=");
            // A fresh page view with its own GiftGridAdapter is built on every call.
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.room_gift_view, null);
            // The tag is read back by getItemPosition.
            rl.setTag(position);
            mGridView = (GridView) rl.findViewById(R.id.gift_grid_view);
            final GiftGridAdapter adapter = new GiftGridAdapter(container.getContext(), pagers.get(position));
            mGridView.setAdapter(adapter);
            //对Gift页面添加监听，由于礼物与守护都在一个Dialog中，所以对倒计时进行控制
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    // Clicks are ignored while a repeat-send countdown is running.
                    if (clickable) {
                        //如果是红包，弹出弹框，其他礼物则填充数据
                        mGift = pagers.get(position).get(itemPosition);
                        // A red packet closes this dialog and opens the red packet popup over the
                        // clicked view's root, without touching mGiftId.
                        if (mGift.isRedBag()) {
                            //发送红包
                            GiftDialog.this.dismiss();
                            if (sDialog != null) {
                                sDialog = null;
                            }
                            showLuckyMoneyWindow(view.getRootView());
                        } else {
                            // Stores the selection that onSend will send and highlights it in this
                            // page's grid only.
                            mGiftId = mGift.getId();
                            mGiftConsume = mGift.getCoin();
                            adapter.setSelectedPostion(itemPosition);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            container.addView(rl);
            return rl;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    //守护界面ViewPagerAdapter
    class GuardViewPagerAdapter extends PagerAdapter {

        /**
         * Month options split into pages, with the same null handling as the gift adapter.
         */
        private ArrayList<ArrayList<GuardData.MonthsBean>> pagers = new ArrayList<ArrayList<GuardData.MonthsBean>>();
        private Context context;

        public GuardViewPagerAdapter(ArrayList<ArrayList<GuardData.MonthsBean>> pagers, Context context) {
            super();
            if (pagers != null)
                this.pagers = pagers;
            this.context = context;
        }

        @Override
        public int getItemPosition(Object object) {
            // Follows the same rule as the gift adapter, driven by the same shared mLastIndex.
            View view = (View) object;
            int currentPage = mLastIndex;
            HNUtil.log(TAG, "lastPage=" + currentPage);
            if (currentPage == (int) view.getTag())
                return POSITION_NONE;
            else
                return POSITION_UNCHANGED;
        }

        @Override
        public int getCount() {
            return pagers != null ? pagers.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            HNUtil.log(TAG, "instantiateItem=");
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.room_guard_view, null);
            rl.setTag(position);
            GridView gridView = (GridView) rl.findViewById(R.id.guard_grid_view);
            final GuardGridAdapter adapter = new GuardGridAdapter(container.getContext(), pagers.get(position));
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    // Guard clicks are not gated by clickable. Each one sets mMonth and
                    // mGuardPrice, which onSend reads in guard mode.
                    GuardData.MonthsBean guard = pagers.get(position).get(itemPosition);

                    HNUtil.log(TAG, "选中守护： " + guard.getMonth());
                    mMonth = guard.getMonth();
                    mGuardPrice = guard.getPrice();
                    // Highlights the choice only in this page's grid.
                    adapter.setSelectedPostion(itemPosition);
                    adapter.notifyDataSetChanged();
                }
            });

            container.addView(rl);
            return rl;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
