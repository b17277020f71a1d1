/*
 * Registers a new account by phone number, verification code and password. Pressing the get-code
 * button checks the number, starts a countdown that disables the button, and asks the server to
 * send a code by SMS. Pressing register checks all three inputs locally and posts them to the
 * register endpoint. On success the phone login screen is opened and this screen is finished.
 */
package com.selvitec.templatelive.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnEditText;
import com.orhanobut.logger.Logger;

/**
 * 手机注册
 */

public class HnRegisterActivity extends BaseActivity {


    private static final String TAG = "HnRegisterActivity(注册)";
    @Bind(R.id.login_back_img)
    ImageView mLoginBackImg;
    @Bind(R.id.logint_goregiter_tv)
    TextView mLogintGoregiterTv;
    @Bind(R.id.reg_phone_et)
    HnEditText mRegPhoneEt;
    @Bind(R.id.reg_code_et)
    HnEditText mRegCodeEt;
    @Bind(R.id.reg_password_et)
    HnEditText mRegPasswordEt;
    @Bind(R.id.reg_longin_btn)
    TextView mRegLonginBtn;
    @Bind(R.id.reg_code_btn)
    TextView mRegCodeBtn;
    @Bind(R.id.login_title_tv)
    TextView mLoginTitleTv;
    @Bind(R.id.login_top_rela)
    RelativeLayout mLoginTopRela;

    @Override
    public int getContextViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void getInitView() {
        onDimissShareDialog();
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.log_register));
        mLogintGoregiterTv.setVisibility(View.GONE);
    }

    @Override
    public void getInitData() {

    }

    @OnClick({R.id.login_back_img
            , R.id.reg_code_btn
            , R.id.reg_longin_btn
            , R.id.reg_code_et})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.login_back_img:
                finish();

                break;
            case R.id.reg_code_btn:
                onVerify();
                break;
            case R.id.reg_longin_btn:
                onRegister();
                break;

        }

    }

    private void onRegister() {
        String phomeStr = mRegPhoneEt.getText().toString().trim();
        String regCodeStr = mRegCodeEt.getText().toString().trim();
        String regPasswordStr = mRegPasswordEt.getText().toString().trim();

        // The number must be 11 digits, start with 1 and have a second digit from 3 to 8; for
        // example, 13000000000 passes while 12000000000 and 1300000000 fail. A failing number
        // skips all other checks and shows the phone error toast.
        if (!TextUtils.isEmpty(phomeStr) && phomeStr.matches("^1[3-8]\\d{9}$")) {
            if (TextUtils.isEmpty(regCodeStr)) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_captcha_empty));
                return;
            }
            if (TextUtils.isEmpty(regPasswordStr)) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_input_password));
                return;
            }
            // Length is checked after trimming, so 6 to 18 characters inclusive are accepted;
            // surrounding spaces are neither counted nor sent.
            if (regPasswordStr.length() < 6 || regPasswordStr.length() > 18) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.log_input_password_limit));
                return;
            }
            RequestParam param = RequestParam.builder(this);
            // 注册参数
            param.put("authtoken", phomeStr);
            param.put("authsecret", regPasswordStr);
            param.put("authtype", "phone");
            param.put("authcode", regCodeStr);
            CommonUtil.request(this, "/app/1/register", param, TAG, new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    Logger.d("--123hnSuccess---" + response);
                    HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_succeed));
                    openActivity(HnPhoneLoginActivity.class);
                    AppManager.getInstance().finishActivity(HnRegisterActivity.class);
                }
                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                }
            });
        } else {
            HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_phone_fail));
        }
    }

    private void onVerify() {
        String phomeStr = mRegPhoneEt.getText().toString().trim();
        // Uses the same phone pattern as onRegister and checks it before the countdown, so an
        // invalid number never disables the button.
        if (TextUtils.isEmpty(phomeStr) || !phomeStr.matches("^1[3-8]\\d{9}$")) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_phone_fail));
            return;
        }
        // A new timer is made on every valid press, and its first tick disables the button until
        // onFinish re-enables it. The countdown starts before the request and runs whether or not
        // the SMS is sent.
        TimeCount timeCount = new TimeCount(Constants.TIME.COUNTDOWN, 1000L);
        timeCount.start();// 开始计时
        executeVerinfy(phomeStr);
    }

    private void executeVerinfy(String phomeStr) {
        RequestParam param = RequestParam.builder(this);
        param.put("phone", phomeStr);
        param.put("type", "register");
        CommonUtil.request(this, "/app/1/sendSms", param, TAG, new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_send_captcha));

            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_get_captcha_fail));

            }
        });

    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程

            // The timer is never cancelled here, so ticks can arrive after unbind has cleared the
            // field; the null check skips them.
            if (mRegCodeBtn != null) {
                // Remaining seconds come from integer division, so the label counts down in whole
                // seconds followed by "s)"; for example, 59500 ms left shows 59.
                mRegCodeBtn.setText(HnUiUtils.getString(R.string.rgst_retrieved_get) + millisUntilFinished / 1000L + "s)");
                mRegCodeBtn.setEnabled(false);
                mRegCodeBtn.setTextColor(Color.parseColor("#ff5468"));
            }
        }

        @Override
        public void onFinish() {// 计时完毕时触发

            if (mRegCodeBtn != null) {
                // Re-enables the button and restores the send label so that a new code can be
                // requested.
                mRegCodeBtn.setEnabled(true);
                mRegCodeBtn.setText(HnUiUtils.getString(R.string.rgst_retrieved_send));
                mRegCodeBtn.setTextColor(Color.parseColor("#ff5468"));
            }
        }
    }
}
