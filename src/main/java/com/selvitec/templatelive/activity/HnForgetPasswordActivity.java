/*
 * Lets a user reset their password by phone: the screen asks the server to text a verification
 * code, then posts the phone number, that code and a new password. getContextViewId supplies the
 * layout, and getInitView sets the title and hides the register link. onClick is the single entry
 * for the back, get-code and confirm taps; it checks input, shows a toast on each failure, and
 * hands off to onVerify or executeNet, which send requests through CommonUtil.request and react in
 * HNResponseHandler callbacks. TimeCount runs the resend countdown shown on the get-code button.
 */
package com.selvitec.templatelive.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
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
 * 忘记密码
 */

public class HnForgetPasswordActivity extends BaseActivity {

    /**
     * Each field is filled by the binder's bind and stays null until then.
     */
    @Bind(R.id.logint_goregiter_tv)
    TextView mLogintGoregiterTv;
    @Bind(R.id.for_phone_et)
    HnEditText mForPhoneEt;
    @Bind(R.id.for_code_btn)
    TextView mForCodeBtn;
    @Bind(R.id.for_code_et)
    HnEditText mForCodeEt;
    @Bind(R.id.for_password_et)
    HnEditText mForPasswordEt;
    @Bind(R.id.for_longin_btn)
    TextView mForLonginBtn;
    @Bind(R.id.login_title_tv)
    TextView mLoginTitleTv;
    @Bind(R.id.login_top_rela)
    RelativeLayout mLoginTopRela;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContextViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void getInitView() {
        onDimissShareDialog();
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.fgtpwd_title));
        mLogintGoregiterTv.setVisibility(View.GONE);//隐藏“立即注册”
    }

    @Override
    public void getInitData() {

    }

    @OnClick({R.id.login_back_img, R.id.for_code_btn, R.id.for_longin_btn})
    public void onClick(View view) {
        // All three inputs are read on every tap, even for back, so each EditText must already be
        // bound when any click arrives.
        String phomeStr = mForPhoneEt.getText().toString().trim();
        String regCodeStr = mForCodeEt.getText().toString().trim();
        String regPasswordStr = mForPasswordEt.getText().toString().trim();

        switch (view.getId()) {
            case R.id.login_back_img://返回
                finish();
                break;
            case R.id.for_code_btn://验证码
                // onVerify repeats the phone check and sends the SMS request only when it passes;
                // the countdown below starts on its own, whatever that request's outcome.
                onVerify();//验证手机号是否正确--发送验证码
                // The pattern accepts exactly 11 digits starting with 1 whose second digit is 3 to
                // 8: 13812345678 passes, while 12812345678 (second digit 2) and 1381234567 (10
                // digits) fail.
                if (!TextUtils.isEmpty(phomeStr) && phomeStr.matches("^1[3-8]\\d{9}$")) {
                    // Both arguments are in milliseconds: COUNTDOWN is the total and 1000 the
                    // tick, so onTick fires about once per second.
                    TimeCount timeCount = new TimeCount(Constants.TIME.COUNTDOWN, 1000);
                    timeCount.start();
                } else {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_phone_fail));
                }

                break;
            case R.id.for_longin_btn://确认
                // Checks stop at the first failure: empty code, then empty password, then length,
                // where 5 characters is rejected, 6 and 18 pass and 19 is rejected. The phone
                // number is not checked in this branch.
                if (TextUtils.isEmpty(regCodeStr)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_captcha_empty));
                } else if (TextUtils.isEmpty(regPasswordStr)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.fgtpwd_empty_pwd));
                } else if (regPasswordStr.length() < 6 || regPasswordStr.length() > 18) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.log_input_password_limit));
                } else {
                    // Disabled before sending to block a repeat submission; executeNet turns it
                    // back on.
                    mForLonginBtn.setEnabled(false);
                    executeNet();//提交新密码
                }
                break;
        }
    }

    /*
    * 检测电话是否正确
    * */
    private void onVerify() {
        // Rereads the phone field rather than taking a parameter; an invalid or empty number shows
        // the phone-failure toast and sends nothing.
        String phomeStr = mForPhoneEt.getText().toString().trim();//电话
        if (!TextUtils.isEmpty(phomeStr) && phomeStr.matches("^1[3-8]\\d{9}$")) {
            executeVerinfy(phomeStr);//发送验证码
        } else {
            HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_phone_fail));
        }

    }

    /*
    *  验证码
    * */
    private void executeVerinfy(String phomeStr) {
        //获取验证码
        RequestParam param = RequestParam.builder(this);
        // The SMS request carries the number and a type value of "find".
        param.put("phone", phomeStr);
        param.put("type", "find");
        CommonUtil.request(HnForgetPasswordActivity.this, "/app/1/sendSms", param, "修改密码短信", new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Only on success does this path start a countdown and show the sent toast; hnErr
                // shows a generic failure toast and ignores errCode and msg.
                TimeCount timeCount = new TimeCount(Constants.TIME.COUNTDOWN, 1000);
                timeCount.start();
                HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_send_captcha));

            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_get_captcha_fail));
            }

        });
    }

    /*
    * 提交重置密码
    * */
    private void executeNet() {
        String phomeStr = mForPhoneEt.getText().toString().trim();
        String regCodeStr = mForCodeEt.getText().toString().trim();
        String regPasswordStr = mForPasswordEt.getText().toString().trim();

        // Uses the same pattern as onClick, since the confirm branch there never looks at the
        // phone field; on failure the button that onClick disabled is enabled again.
        if (TextUtils.isEmpty(phomeStr) || !phomeStr.matches("^1[3-8]\\d{9}$")) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_phone_fail));
            mForLonginBtn.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(regCodeStr)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_captcha_empty));
            return;
        }
        if (TextUtils.isEmpty(regPasswordStr)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.fgtpwd_empty_pwd));
            return;
        }
        RequestParam param = RequestParam.builder(this);
        param.put("phone", phomeStr);
        param.put("mcode", regCodeStr);
        param.put("password", regPasswordStr);
        CommonUtil.request(HnForgetPasswordActivity.this, "/app/1/forgetPwd", param, "忘记密码", new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                Logger.d("--123hnSuccess---" + response);
                HnToast.showToastShort(HnUiUtils.getString(R.string.fgtpwd_find_pwd_succeed));
                HnForgetPasswordActivity.this.finish();//修改密码成功后,关闭自己
                AppManager.getInstance().finishActivity(HnRegisterActivity.class);//并关闭注册的页面
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure the message supplied to hnErr is shown as the toast text.
                HnToast.showToastShort(msg);
            }

        });
        // Runs right after CommonUtil.request returns, outside both callbacks, so re-enabling the
        // button does not depend on which callback runs.
        mForLonginBtn.setEnabled(true);
    }

    /*
    * 验证码CountDownTimer监听
    * */
    class TimeCount extends CountDownTimer {
        /**
         * Passes both durations, in milliseconds, straight to CountDownTimer; nothing runs until
         * start is called, as onClick and hnSuccess do.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            //防止空指针
            try {
                // Restores the button so a new code can be requested; the text colour stays the
                // same as during the countdown.
                mForCodeBtn.setEnabled(true);
                mForCodeBtn.setText(HnUiUtils.getString(R.string.rgst_retrieved_send));
                mForCodeBtn.setTextColor(Color.parseColor("#ff5468"));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            //防止空指针
            try {
                // millisUntilFinished / 1000 is integer division, so 59999 ms shows 59; the string
                // resource gives the leading text and this line appends the seconds and "s)".
                mForCodeBtn.setText(HnUiUtils.getString(R.string.rgst_retrieved_get) + millisUntilFinished / 1000 + "s)");
                // Disabling on every tick keeps the button locked for the whole countdown.
                mForCodeBtn.setEnabled(false);
                mForCodeBtn.setTextColor(Color.parseColor("#ff5468"));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
