/*
 * Shows a collapsible gift picker for a private chat with the user whose uid is passed to
 * Instance. Tapping the collapsed gift icon opens the panel and fires two requests: one loads the
 * coin balance and avatar, the other loads the gift list split into pages of grids inside a
 * ViewPager. Tapping a grid cell stores that gift in fields shared with onClick. The send button
 * posts the gift id with the uid, and on success shows the new balance and posts an
 * OwnerPrivateGift event on the default EventBus. The recharge label opens the recharge screen
 * with the last-known avatar and balance.
 */
package com.selvitec.templatelive.privateLetter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.RechargeOrMyAccountActivity;
import com.selvitec.templatelive.bean.SendPrivateGift;
import com.selvitec.templatelive.bean.model.HnProfileMode;
import com.selvitec.templatelive.bean.model.SendPrvateGiftModel;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.eventbus.OwnerPrivateGift;
import com.selvitec.templatelive.gift.Gift;
import com.selvitec.templatelive.gift.GiftGridAdapter;
import com.selvitec.templatelive.gift.GiftListModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PrivateGiftFragment extends Fragment {
    /**
     * Page position last settled on, updated 800 ms after each page change; getItemPosition
     * compares page tags with it to pick the page to rebuild.
     */
    private int mLastIndex;
    /**
     * Coin balance as text, filled from the profile response and replaced by the balance returned
     * after a successful send.
     */
    private String mRedecoin;
    private String mUserAvatar;

    /**
     * Both ids share this handler, so it branches on the id of the clicked view.
     */
    @OnClick({R.id.tv_Recharge_num, R.id.bt_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Recharge_num:
                Intent intent = new Intent(getActivity(), RechargeOrMyAccountActivity.class);
                // If the profile request has not succeeded yet, the avatar extra ends in the text
                // "null" and the balance extra is null.
                intent.putExtra(Constants.Intent.USER_HEADIMG, "http://img.example/upload/" + mUserAvatar);
                intent.putExtra(Constants.Intent.USER_MONEY, mRedecoin);
                startActivity(intent);
                break;
            case R.id.bt_send:
                // A gift must be picked in the grid first; mGiftId stays null until the first cell
                // tap.
                if (TextUtils.isEmpty(mGiftId)) {
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.letter_gift_noselect));
                    return;
                }
                // With an id but an empty price, nothing is sent and no message is shown.
                if (!TextUtils.isEmpty(mGiftConsume)) {
                    sendGift();
                }
                break;
        }
    }

    private void sendGift() {
        RequestParam requestParam = RequestParam.builder(getActivity());
        requestParam.put("uid", mUid);
        requestParam.put("gid", mGiftId);
        // The server reads the recipient as uid and the gift as gid; the response is parsed into a
        // SendPrvateGiftModel before hnSuccess runs.
        CommonUtil.request(getActivity(), "/app/1/sendPrigift", requestParam, TAG, new HNResponseHandler<SendPrvateGiftModel>(SendPrvateGiftModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Code 20000 shows the balance-too-low message, code 1 is the success path, and
                // any other code is ignored.
                if (model.getC() == 20000) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.letter_bal_not_enough));
                } else if (model.getC() == 1) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.letter_send_success));
                    SendPrivateGift sendPrivateGift = model.getD();
                    if (sendPrivateGift != null) {
                        SendPrivateGift.DataBean data = sendPrivateGift.getData();
                        if (data != null) {
                            SendPrivateGift.DataBean.GiftBean gift = data.getGift();
                            if (gift != null) {
                                String giftName = gift.getName();
                                String giftIcon = gift.getIcon();
                                // Chat text is a fixed prefix followed by the gift name.
                                String giftText = "送了一个" + giftName;
                                SendPrivateGift.DataBean.FuserBean fuser = data.getFuser();
                                String avatar = fuser.getAvatar();
                                // Balance comes from the sender data of the response, so the label
                                // reflects the charge for this gift.
                                mRedecoin = fuser.getCoin();
                                // The response can arrive after onDestroyView has cleared the
                                // binding.
                                if (mTvRechargeNum != null) {
                                    mTvRechargeNum.setText(mRedecoin + HnUiUtils.getString(R.string.audience_money));
                                }
                                // Carries the gift name, icon, text, sender avatar and the price
                                // taken from the selected gift, not from the response.
                                EventBus.getDefault().post(new OwnerPrivateGift(giftName, giftIcon, giftText, avatar ,mGiftConsume));
                            }
                        }
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Failures are only logged; the user sees no message.
                HNUtil.log(TAG, "赠送礼物失败！" + msg);
            }
        });
    }

    /**
     * These views are set by ButterKnife.bind in onCreateView and become null in onDestroyView.
     */
    @Bind(R.id.iv_gift)
    ImageView mIvGift;
    @Bind(R.id.vp_gift)
    ViewPager mVpGift;
    @Bind(R.id.tv_Recharge_num)
    TextView mTvRechargeNum;
    @Bind(R.id.bt_send)
    TextView mBtSend;
    @Bind(R.id.ll_gift_con)
    RelativeLayout mLlGiftCon;
    /**
     * Used both as the log tag and as the request tag.
     */
    private String TAG = "PrivateGiftFragment";
    /**
     * Read from the arguments in onCreate; sent as uid when sending a gift and as rid when loading
     * the gift list.
     */
    private String mUid;

    /**
     * Keeps the uid in the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static PrivateGiftFragment Instance(String uid) {
        PrivateGiftFragment privateGiftFragment = new PrivateGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        privateGiftFragment.setArguments(bundle);
        return privateGiftFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Expects creation through Instance, which is what supplies the arguments bundle.
        mUid = arguments.getString("uid");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.private_gift_container, container, false);
        ImageView ivGift = (ImageView) view.findViewById(R.id.iv_gift);
        // The listener is set before binding, but it reads mIvGift and mLlGiftCon only on a click,
        // after bind below has assigned them.
        ivGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 根据当前显示礼物的展开与闭合状态，控制显示闭合或者展开
                if (mIvGift.getVisibility() == View.VISIBLE && mLlGiftCon.getVisibility() == View.GONE) {
                    mIvGift.setVisibility(View.GONE);
                    mLlGiftCon.setVisibility(View.VISIBLE);
                }
                // Both requests run on every tap, including when the panel is already open.
                executeNet();
                initGiftData();
            }
        });
        ButterKnife.bind(this, view);
        return view;
    }

    private void executeNet() {
        // No parameters are sent, so the profile returned is presumably the current session's own.
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getProfile", null, TAG, new HNResponseHandler<HnProfileMode>(HnProfileMode.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getD() != null) {
                    mRedecoin = model.getD().getCoin();
                    mUserAvatar = model.getD().getAvatar();

                    // The label is left unchanged when the coin value is missing.
                    if (mTvRechargeNum != null && mRedecoin != null) {
                        mTvRechargeNum.setText(mRedecoin + HnUiUtils.getString(R.string.audience_money));

                    }

                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, msg);
            }
        });

    }


    private GiftViewPagerAdapter mGiftPagerAdapter;

    /**
     * Selected-gift fields, written together in the grid item handler; onClick needs both mGiftId
     * and mGiftConsume to be non-empty before sending.
     */
    private Gift mGift;
    private String mGiftId;
    private String mGiftName;
    private String mGiftIcon;
    private String mGiftConsume;

    /**
     * 请求网络数据
     */
    private void initGiftData() {
        // 请求礼物数据,初始化礼物展示界面

        RequestParam requestParam = RequestParam.builder(getActivity());
        requestParam.put("rid", mUid);
        CommonUtil.request(getActivity(), "/app/1/getGifts", requestParam, TAG, new HNResponseHandler<GiftListModel>(GiftListModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                // An empty or missing list shows the load-failure message instead of pages.
                ArrayList<Gift> gifts = model.getD();
                if (gifts != null && gifts.size() != 0) {
                    Gift gift = new Gift();
                    // CommonUtil.pageGifts returns the gifts grouped into pages, one inner list
                    // per ViewPager page.
                    ArrayList<ArrayList<Gift>> giftPages = CommonUtil.pageGifts(gifts);
                    // ViewPager的当前缓存的页面个数
                    if (mVpGift != null) {
                        // Keeping as many pages offscreen as there are pages keeps every page
                        // alive, so swiping does not rebuild grids; three pages give a limit of
                        // three.
                        mVpGift.setOffscreenPageLimit(giftPages.size());
                        mGiftPagerAdapter = new GiftViewPagerAdapter(giftPages, getActivity());
                        mVpGift.setAdapter(mGiftPagerAdapter);
                        mVpGift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(final int position) {
                                // notifyDataSetChanged runs before mLastIndex is updated, so
                                // getItemPosition rebuilds the page being left. Moving from page 0
                                // to page 1: page tagged 0 returns POSITION_NONE and is recreated
                                // with a new GiftGridAdapter, then mLastIndex becomes 1.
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
                } else {
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.letter_get_gidft_fail));

                }


            }

            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, msg);
            }
        });
    }

    /**
     * Each page is a grid view holding one inner list of gifts; the page view itself is the key
     * object the ViewPager tracks.
     */
    class GiftViewPagerAdapter extends PagerAdapter {

        /**
         * Starts empty so a null list passed to the constructor still gives a count of zero.
         */
        private ArrayList<ArrayList<Gift>> pagers = new ArrayList<ArrayList<Gift>>();
        private Context context;

        public GiftViewPagerAdapter(ArrayList<ArrayList<Gift>> pagers, Context context) {
            if (pagers != null) {
                this.pagers = pagers;
            }
            this.context = context;
        }

        @Override
        public int getItemPosition(Object object) {
            //让刷新程序认为页面已变化 --- 强制刷新viewpager中的页面
            View view = (View) object;
            int currPage = mLastIndex;
            HNUtil.log(TAG, "lastPage=" + currPage);
            // The tag is the Integer position set in instantiateItem; only the page matching
            // mLastIndex is reported as gone, every other page is kept.
            if (currPage == (Integer) view.getTag()) {
                return PagerAdapter.POSITION_NONE;
            } else {
                return POSITION_UNCHANGED;
            }
        }

        @Override
        public int getCount() {
            return pagers != null ? pagers.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Holds because instantiateItem returns the same view it adds to the container.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // container 相当于listview item的parent
            HNUtil.log(TAG, "instantiateItem=");

            // Inflated without a parent; the container adds it below.
            RelativeLayout gridViewContainer = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.room_gift_view, null);
            // getItemPosition reads this tag back to identify the page.
            gridViewContainer.setTag(position);

            // Holds only the grid of the most recently created page.
            mGridView = (GridView) gridViewContainer.findViewById(R.id.gift_grid_view);

            // Each page gets its own adapter over its own inner list, so selection highlighting is
            // per page.
            final GiftGridAdapter giftGridAdapter = new GiftGridAdapter(container.getContext(), pagers.get(position));
            mGridView.setAdapter(giftGridAdapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SuppressLint("NewApi")
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // 点击选中的孩纸内容,就可以直接拿来发送的
                    mGift = pagers.get(position).get(position1);
                    mGiftId = mGift.getId();
                    mGiftName = mGift.getName();
                    mGiftIcon = mGift.getIcon();
                    mGiftConsume = mGift.getCoin();

                    // Only this page's adapter is told about the selection.
                    giftGridAdapter.setSelectedPostion(position1);
                    giftGridAdapter.notifyDataSetChanged();


                }
            });
            container.addView(gridViewContainer);
            return gridViewContainer;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 移除当前页
            container.removeView((View) object);

        }
    }

    /**
     * Overwritten each time a page is instantiated.
     */
    private GridView mGridView;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; async callbacks check them for null before touching them.
        ButterKnife.unbind(this);
    }
}
