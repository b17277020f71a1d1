/*
 * Shows the user's income, a dot count and a money amount, fetched from the income endpoint, and
 * routes to exchange, withdrawal-record and withdrawal flows. Three panels are toggled as loading,
 * content and error by loadView, succeedView and errorView. The dot count from the last successful
 * load is kept in mDot and handed to the exchange screen. A withdrawal tap chains two checks:
 * whether a phone is bound, then whether WeChat is bound, opening the matching bind screen at the
 * first missing binding or a dialog when both exist.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.MyProfitBean;
import com.selvitec.templatelive.bean.model.HnBindWeChatModel;
import com.selvitec.templatelive.bean.model.HnIsBindMoblieMode;
import com.selvitec.templatelive.bean.model.MyProfitMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnPriavteNumberDialog;
import com.orhanobut.logger.Logger;

/**
 * Function: 我的收益
 */

public class MyProfitActivity extends BaseActivity {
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
    @Bind(R.id.exchange)
    TextView mExchange;
    @Bind(R.id.income_vdot_tv)
    TextView mIncomeVdotTv;
    @Bind(R.id.incom_money_tv)
    TextView mIncomMoneyTv;
    @Bind(R.id.reflect_money_tv)
    TextView mReflectMoneyTv;

    /**
     * The layout must contain every id bound on this class, since each binding is required.
     */
    @Override
    public int getContextViewId() {
        return R.layout.activity_myprofit;
    }

    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;
    @Bind(R.id.myprofit_lr)
    LinearLayout mMyprofitLr;
    private String mUserMoney;

    @Override
    public void getInitView() {
        // Null if the caller sent no such extra; the value is never parsed here, only passed on
        // unchanged to the exchange screen.
        mUserMoney = getIntent().getStringExtra(Constants.Intent.USER_MONEY);
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.profit_title));
        mLogintGoregiterTv.setText(HnUiUtils.getString(R.string.profit_present_record));
    }

    @Override
    public void getInitData() {
        // The loading panel is shown before the request so the user sees progress until hnSuccess
        // or hnErr switches panels.
        loadView();
        executeNet();
    }

    @Override
    protected void onResume() {
        // Refetches on every resume, so income figures are requested again whenever the user
        // returns from the exchange or withdrawal screens.
        executeNet();
        super.onResume();
    }

    //联网加载
    private void executeNet() {
        String url = "/app/1/income";
        CommonUtil.request(this, url, null, "我的收益", new HNResponseHandler<MyProfitMode>(this, MyProfitMode.class) {

            @Override
            public void hnSuccess(String mes) {
                // The content panel is revealed first, then filled from the response body returned
                // by model.getD().
                succeedView();
                MyProfitBean profitBean = model.getD();
                // Kept in a field because the exchange click reads it; it stays 0 until the first
                // successful load.
                mDot = profitBean.getDot();
                int money = profitBean.getMoney();
                // The null checks guard against a response arriving after unbind has cleared the
                // views.
                if (mIncomeVdotTv != null) {
                    // Appending an empty string turns the int into text, e.g. 120 becomes "120",
                    // avoiding setText(int) treating it as a resource id.
                    mIncomeVdotTv.setText(mDot + "");
                }
                if (mIncomMoneyTv != null) {
                    mIncomMoneyTv.setText(money + "");
                }
            }

            @Override
            public void hnErr(int errCode, String mes) {
                // Both the loading and content panels are hidden; no retry is made here, only the
                // next resume requests again.
                errorView();
            }
        });
    }

    @OnClick({R.id.login_back_img, R.id.exchange, R.id.reflect_money_tv, R.id.logint_goregiter_tv})
    public void onClick(View view) {
        // One handler serves all four bound clickable views, dispatching on view id.
        switch (view.getId()) {
            case R.id.login_back_img:
                // Closes this screen through AppManager's activity tracking rather than calling
                // finish directly.
                AppManager.getInstance().finishActivity(MyProfitActivity.class);
                break;
            case R.id.exchange:
                Intent intent = new Intent(this,ExchangeActivity.class);
                // Passes the dot count as an int extra and the money string received at launch,
                // which may be null.
                intent.putExtra(Constants.Intent.USER_SILVER,mDot);
                intent.putExtra(Constants.Intent.USER_MONEY,mUserMoney);
                startActivity(intent);
                break;
            case R.id.reflect_money_tv:
                // Withdrawal does not open a screen directly; it starts the phone-binding check
                // first.
                onBindPhone();
                break;
            case R.id.logint_goregiter_tv:
                openActivity(WithdrawRecordActivity.class);
                break;
        }
    }

    private boolean mIsbindPhone;//是否绑定过手机号

    //检测是否绑定过手机号
    private void onBindPhone() {
        String url = "/app/1/isBindMobile";
        CommonUtil.request(this,url,null,"是否绑定手机",new HNResponseHandler<HnIsBindMoblieMode>(this,HnIsBindMoblieMode.class) {
            @Override
            public void hnErr(int errCode, String mes) {
                HnToast.showToastShort(mes);
            }

            @Override
            public void hnSuccess(String mes) {
                // Phone bound leads on to the WeChat check; not bound sends the user to bind a
                // phone and stops the chain.
                mIsbindPhone = model.getD().isIsbind();
                Logger.d("--是否绑定过手机-->"+mIsbindPhone);
                if (mIsbindPhone) {
                    onBindWeChat();
                } else {
                    openActivity(BindPhoneActivity.class);
                }
            }
        });
    }

    @Override
    public void loadView() {
        // Any panel that is still null makes the whole method stop at that call; the exception is
        // printed and later setVisibility calls are skipped.
        try {
            mLoadLr.setVisibility(View.VISIBLE);
            mMyprofitLr.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void succeedView() {
        try {
            mLoadLr.setVisibility(View.GONE);
            mMyprofitLr.setVisibility(View.VISIBLE);
            mErrorLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorView() {
        try {
            mMyprofitLr.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.VISIBLE);
            mLoadLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private boolean mBindWechat;
    private HnPriavteNumberDialog mNumberDialog;
    private int mDot;

    /**
     * Reached only after the phone check succeeds with a bound phone.
     */
    public void onBindWeChat() {
        mReflectMoneyTv.setEnabled(false);
        String url = "/app/1/isBindWechat";
        CommonUtil.request(this, url, null, "是否绑定微信", new HNResponseHandler<HnBindWeChatModel>(this, HnBindWeChatModel.class) {

            @Override
            public void hnSuccess(String mes) {
                try {
                    mBindWechat = model.getD().isIsBindWechat();
                    Logger.d("--是否绑定过微信-->" + mBindWechat);
                    if (mBindWechat) {
                        // The dialog is created once and reused; the isAdded check keeps a second
                        // show from adding the same fragment twice.
                        if (mNumberDialog == null) {
                            mNumberDialog = HnPriavteNumberDialog.newInstance();
                        }
                        if (!mNumberDialog.isAdded()) {
                            mNumberDialog.show(getSupportFragmentManager(), "bind_number");
                        }

                    } else {
                        openActivity(HnBindWeChatActivity.class);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void hnErr(int errCode, String mes) {
                // Errors from either check surface only as a short toast with the server's
                // message; the profit panels are left as they are.
                HnToast.showToastShort(mes);
            }
        });
        mReflectMoneyTv.setEnabled(true);
    }
}
