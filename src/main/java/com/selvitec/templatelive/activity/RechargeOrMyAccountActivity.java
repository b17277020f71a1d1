/*
 * Shows the user's avatar and coin balance, lists the recharge amounts fetched from the server,
 * and starts a WeChat or Alipay payment for the amount picked. The overridden hooks supply the
 * layout, set up the list and radio group, and load data; getInitView and getInitData use bound
 * fields, so they rely on binding having run first. One of four containers is visible at a time,
 * switched by loadView, succeedView, errorView and emptyDataView. Checking a payment method
 * installs a money listener on the adapter, and only then does a chosen amount lead to a payment
 * request. Alipay runs on a worker thread and reports through mHandler, while WeChat passes a
 * server-built request to the WeChat app.
 */
package com.selvitec.templatelive.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.RechargeOrMyAccountAdapter;
import com.selvitec.templatelive.alipay.PayResult;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.HnCoinListBean;
import com.selvitec.templatelive.bean.HnProfileBean;
import com.selvitec.templatelive.bean.HnWeChatPayBean;
import com.selvitec.templatelive.bean.model.HnCoinListMode;
import com.selvitec.templatelive.bean.model.HnProfileMode;
import com.selvitec.templatelive.bean.model.HnWeChatPayModel;
import com.selvitec.templatelive.bean.model.StringModel;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.selvitec.templatelive.widget.HnRecyclerLine1;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 充值界面
 */
public class RechargeOrMyAccountActivity extends BaseActivity {


    @Bind(R.id.login_back_img)
    ImageView mLoginBackImg;
    @Bind(R.id.login_back_tv)
    TextView mLoginBackTv;
    @Bind(R.id.login_title_tv)
    TextView mLoginTitleTv;
    @Bind(R.id.logint_goregiter_tv)
    TextView mLogintGoregiterTv;
    @Bind(R.id.login_top_rela)
    RelativeLayout mLoginTopRela;
    @Bind(R.id.recharge_header_img)
    FrescoImageView mRechargeHeaderImg;
    @Bind(R.id.recharge_tv)
    TextView mRechargeTv;
    @Bind(R.id.recharge_money_tv)
    TextView mRechargeMoneyTv;
    @Bind(R.id.weixin)
    RadioButton mWeixin;
    @Bind(R.id.alipay)
    RadioButton mAlipay;
    @Bind(R.id.pay_con)
    RadioGroup mPayCon;
    @Bind(R.id.recharge_list)
    RecyclerView mRecyclerview;
    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;
    @Bind(R.id.nodata_lr)
    LinearLayout mNodataLr;
    @Bind(R.id.recharge_lr)
    LinearLayout mRechargeLr;
    private LinearLayoutManager mLayoutManager;
    /**
     * Handed to the adapter at construction; executeNet adds to this list in place and then calls
     * notifyDataSetChanged, so the list object itself is never replaced.
     */
    private List<HnCoinListBean> coinListBeen = new ArrayList<>();
    private RechargeOrMyAccountAdapter mAdapter;
    private String selectPayWay = null;
    /**
     * These two tags are compared with equals in setMoney to pick the payment route; a tag
     * matching neither starts no payment.
     */
    private String WEIXIN_PAY = "WEIXIN_PAY";
    private String ALIPAY_PAY = "ALIPAY_PAY";
    private String TAG = "RechargeOrMyAccountActivity";
    /**
     * Created anew for each WeChat payment, using the app id the server returned for that payment.
     */
    private IWXAPI mWxapi;

    @Override
    public int getContextViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void getInitView() {

        mLoginTitleTv.setText(HnUiUtils.getString(R.string.mine_recharge));
        mLogintGoregiterTv.setVisibility(View.GONE);
        // initRecycleView must run before any radio check, because the check listener calls
        // callBackMoney, which sets a listener on mAdapter.
        initRecycleView();
        initRadioBut();
    }


    private void initRadioBut() {

        // Each check change replaces the adapter's money listener with one bound to the newly
        // chosen method. Until a button is checked, this class sets no money listener at all.
        mPayCon.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.alipay:
                        onPayWay(ALIPAY_PAY);
                        break;

                    case R.id.weixin:
                        onPayWay(WEIXIN_PAY);
                        break;

                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches the balance whenever the stopped activity comes back to the foreground, such
        // as after returning from another app.
        refreshMoney();
    }

    //获取用户信息，刷新本地使用G币数量
    private void refreshMoney() {

        //充值用户信息
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getProfile", null, "获取荷包",
                new HNResponseHandler<HnProfileMode>(RechargeOrMyAccountActivity.this, HnProfileMode.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // A null payload leaves the shown balance untouched. The text view is
                        // checked because unbind sets it to null, and the response may arrive
                        // after that.
                        HnProfileBean modelD = model.getD();
                        if (modelD != null) {
                            String coin = modelD.getCoin();
                            if (mRechargeMoneyTv != null) {
                                if (HNUtil.isNotEmpty(coin)) {
                                    mRechargeMoneyTv.setText(coin);
                                } else {
                                    // An empty coin string shows this fixed placeholder rather
                                    // than blank text.
                                    mRechargeMoneyTv.setText("00.0￥");
                                }
                            }
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        HnToast.showToastShort(msg);
                    }
                });

    }

    //获取选择的支付方式
    private void onPayWay(String selectPayWay) {
        //回调选择的充值金额
        callBackMoney(selectPayWay);
    }

    @Override
    public void getInitData() {
        // Shows the loading container first; executeNet or errorView then replaces it.
        loadView();

        // 获取传递的数据
        Intent intent = getIntent();
        String userHeadUri = intent.getStringExtra(Constants.Intent.USER_HEADIMG);
        String userMoney = intent.getStringExtra(Constants.Intent.USER_MONEY);

        // Both extras must be non-empty before the amount list is requested. For example, a head
        // URI with an empty money string goes straight to errorView, and no request is sent.
        if (HNUtil.isNotEmpty(userHeadUri) && HNUtil.isNotEmpty(userMoney)) {
            mRechargeHeaderImg.setImageURI(Uri.parse(userHeadUri));
            if (mRechargeMoneyTv != null) {
                mRechargeMoneyTv.setText(userMoney);
            }
            executeNet();
        } else {
            errorView();
        }
    }

    //初始化recycleview,创建adapter
    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.addItemDecoration(new HnRecyclerLine1(this, LinearLayoutManager.VERTICAL));
        // Tells the RecyclerView that adapter content changes don't change its own size, so it can
        // skip relayout of its parent.
        mRecyclerview.setHasFixedSize(true);
        // The adapter is built over coinListBeen, which is still empty here and is filled when
        // executeNet succeeds.
        mAdapter = new RechargeOrMyAccountAdapter(this, coinListBeen);
        mRecyclerview.setAdapter(mAdapter);
    }

    //请求数据
    private void executeNet() {
        //充值余额列表
        CommonUtil.request(this, "/app/1/coinList", null, "充值",
                new HNResponseHandler<HnCoinListMode>(RechargeOrMyAccountActivity.this, HnCoinListMode.class) {
                    @Override
                    public void hnSuccess(String response) {
                        Logger.d("---充值数据--" + model.getD().size());
                        // The payload size chooses the state: one or more amounts shows the list,
                        // zero shows the empty container.
                        if (model.getD().size() > 0) {
                            succeedView();
                            // The amounts are appended to the shared list, and then the adapter is
                            // told that all of its rows may have changed.
                            coinListBeen.addAll(model.getD());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            emptyDataView();
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        // A failed request both shows the server's message and switches to the
                        // error container.
                        HnToast.showToastShort(msg);
                        errorView();
                    }
                });
    }

    @OnClick({R.id.login_back_img, R.id.login_back_tv, R.id.weixin, R.id.alipay})
    public void onClick(View view) {
        // Only the back image has an action here: it finishes this activity through AppManager.
        // The other three bound ids reach the default branch; the payment choice is handled by the
        // radio group listener instead.
        switch (view.getId()) {
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;
            default:
                break;
        }
    }

    // 支付回调
    private void callBackMoney(final String selectPayWay) {

        Logger.d("---selectWay-->" + this.selectPayWay);
        //回调选择的充值金额
        mAdapter.setOnMoneyListener(new RechargeOrMyAccountAdapter.onMoneyListener() {
            @Override
            public void setMoney(int money) {
                // Amounts of zero or less are ignored, as is any method tag other than the two
                // constants.
                if (money > 0) {
                    Logger.d("--金钱-->" + "" + money + ",----" + selectPayWay);
                    if (WEIXIN_PAY.equals(selectPayWay)) {
                        Logger.d("---金钱1-->" + "" + money);
                        //微信支付
                        onWinXinPay(money);
                    } else if (ALIPAY_PAY.equals(selectPayWay)) {
                        //支付宝支付
                        Logger.d("---金钱2-->" + "" + money);
                        onAliPay(money);
                    }
                }
            }
        });
    }

    // 支付宝

    private void onAliPay(int money) {
        RequestParam params = RequestParam.builder(this);
        // The amount is sent as a decimal string; for example, 30 is sent as "30". The server
        // answers with the order string in d.
        params.put("money", "" + money);
        CommonUtil.request(this, "/app/1/alipaymobile", params, TAG,
                new HNResponseHandler<StringModel>(this, StringModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        HNUtil.log(TAG, response);
                        final String orderInfo = model.d;
                        // An empty order string ends here with a toast; PayTask is never started.
                        if (TextUtils.isEmpty(orderInfo)) {
                            HnToast.showToastShort(HnUiUtils.getString(R.string.refill_order_empty));
                        } else {
                            // payV2 blocks until the Alipay flow finishes, so it runs on a new
                            // thread instead of the main thread; passing true asks the SDK to show
                            // its loading indicator.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(RechargeOrMyAccountActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    HNUtil.log("msp", result.toString());
                                    // The result map is sent to mHandler because the UI may only
                                    // be touched on the thread that handler belongs to.
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        // Only error code 6 shows the server's message; all other errors pass
                        // silently.
                        if (errCode == 6) {
                            HnToast.showToastShort(msg);
                        }
                    }
                });
    }

    /**
     * The what code of Alipay result messages; handleMessage acts on no other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj carries the map returned by payV2; PayResult wraps it to expose the
                    // status, result and memo strings.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String memo = payResult.getMemo();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        HnToast.showToastShort(HnUiUtils.getString(R.string.refill_succeed));
                        // Only this status closes the screen; every other status shows a toast and
                        // keeps the user here.
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        HnToast.showToastShort(HnUiUtils.getString(R.string.refill_result_unknown));
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        // 该笔订单支付失败
                        HnToast.showToastShort(HnUiUtils.getString(R.string.refill_fail));
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        // 重复请求
                        HnToast.showToastShort(HnUiUtils.getString(R.string.refill_repeat_request));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 用户中途取消
                        HnToast.showToastShort(HnUiUtils.getString(R.string.refill_on_cancel));
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        // 网络连接出错
                        HnToast.showToastShort(HnUiUtils.getString(R.string.net_unusual));
                    } else {
                        // 其他支付错误
                        HnToast.showToastShort(HnUiUtils.getString(R.string.unknown_error));
                    }
                }
                default:
                    break;
            }
        }
    };


    //微信支付
    private void onWinXinPay(int money) {
        final RequestParam param = RequestParam.builder(this);

        // setMoney only calls this method with positive amounts, so this check passes for every
        // call made from there.
        if (money >= 0) {
            param.put("money", "" + money);

            //微信充值支付
            CommonUtil.request(this, "/app/1/wxPay", param, "微信支付",
                    new HNResponseHandler<HnWeChatPayModel>(RechargeOrMyAccountActivity.this, HnWeChatPayModel.class) {
                        @Override
                        public void hnSuccess(String response) {

                            Logger.d("--支付信息--" + model.getD());
                            HnWeChatPayBean payBean = model.getD();

                            if (payBean != null) {
                                String appid = payBean.getAppid();
                                // The id is stored only when non-empty, so an empty id leaves any
                                // value stored earlier in place.
                                if(HNUtil.isNotEmpty(appid)){
                                    //存储为本地微信支付appid
                                    PreferenceUtils.setString("WEIXINPAY_APPID",appid);
                                }
                                String noncestr = payBean.getNoncestr();
                                String packageX = payBean.getPackageX();
                                String partnerid = payBean.getPartnerid();
                                String prepayid = payBean.getPrepayid();
                                // Appending an empty string turns the timestamp into the String
                                // that PayReq's field holds, whatever type the getter returns.
                                String timestamp = payBean.getTimestamp() + "";
                                String sign = payBean.getSign();
                                PayReq req = new PayReq();
                                req.appId = appid;          // 微信开放平台审核通过的应用APPID
                                req.nonceStr = noncestr;    // 随机字符串
                                req.packageValue = packageX; // 扩展字段
                                req.partnerId = partnerid;   // 商户id
                                req.prepayId = prepayid;   // 预支付交易会话ID
                                req.timeStamp = timestamp;        // 时间戳
                                req.sign = sign;                   // 签名
                                // The API object is registered with the server-supplied app id
                                // before sendReq, which hands the filled PayReq to the WeChat app;
                                // sendReq's return value isn't checked here.
                                mWxapi = WXAPIFactory.createWXAPI(HnUiUtils.getContext(), appid);
                                mWxapi.registerApp(appid);
                                mWxapi.sendReq(req);
                            }


                        }

                        @Override
                        public void hnErr(int errCode, String msg) {

                        }
                    });

        }

    }


    /**
     * Each of the four state methods makes exactly one of the loading, content, error and empty
     * containers visible and hides the other three.
     */
    @Override
    public void loadView() {
        // The catch handles a call made after unbind has nulled the fields: the remaining
        // visibility changes are skipped, and the stack trace is printed instead of crashing.
        try {
            mLoadLr.setVisibility(View.VISIBLE);
            mRechargeLr.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void succeedView() {

        // Used once at least one recharge amount has arrived from the server.
        try {
            mLoadLr.setVisibility(View.GONE);
            mRechargeLr.setVisibility(View.VISIBLE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void errorView() {

        // Used when the intent extras are missing or the amount list request fails.
        try {
            mLoadLr.setVisibility(View.GONE);
            mRechargeLr.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.VISIBLE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void emptyDataView() {

        // Used when the server returns an empty amount list.
        try {
            mLoadLr.setVisibility(View.GONE);
            mRechargeLr.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

}
