/*
 * Changes the account password with an SMS code: the user types a phone number, asks for a code,
 * then submits the code and a new password. onVerify checks the number against the bindphone
 * intent extra, starts a TimeCount and calls /app/1/sendSms through executeVerinfy. savePhone
 * validates all three inputs before calling /app/1/modifyPwd and closes the screen on success.
 * TimeCount locks the code button and shows the seconds left until the countdown ends.
 */
package com.selvitec.templatelive.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.orhanobut.logger.Logger;

public class ChangePwdActivity extends BaseActivity {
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
    @Bind(R.id.bind_phone)
    EditText mBindPhone;
    @Bind(R.id.verify_code)
    TextView mVerifyCode;
    @Bind(R.id.bind_phone_container)
    LinearLayout mBindPhoneContainer;
    @Bind(R.id.input_verify)
    EditText mInputVerify;
    @Bind(R.id.new_pwd)
    EditText mNewPwd;
    @Bind(R.id.bind_ensure_btn)
    TextView mBindEnsureBtn;

    @Override
    public int getContextViewId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void getInitView() {
        // When the extra is absent this stays null, and onVerify then rejects every number because
        // equalsIgnoreCase(null) is false.
        mBindphone = getIntent().getStringExtra("bindphone");
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.str_alter_pwd));
        mLogintGoregiterTv.setVisibility(View.GONE);
    }

    @Override
    public void getInitData() {
        mTimeCount = new TimeCount(Constants.TIME.COUNTDOWN, 1000);
    }

    @OnClick({R.id.login_back_img, R.id.verify_code, R.id.login_title_tv, R.id.bind_ensure_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.verify_code:
                onVerify();
                break;
            case R.id.bind_ensure_btn:
                savePhone();
                break;
        }
    }

    private void savePhone() {
        // Inputs are trimmed, so surrounding spaces neither count toward the length checks nor
        // reach the server; the checks run in order and only the first failure is toasted.
        String phomeStr = mBindPhone.getText().toString().trim();
        String regCodeStr = mInputVerify.getText().toString().trim();
        String regPasswordStr = mNewPwd.getText().toString().trim();
        // The pattern needs exactly 11 digits starting with 1, second digit 3 to 8: 13000000000
        // passes, 12000000000 fails, and the 10-digit 1300000000 fails.
        if (TextUtils.isEmpty(phomeStr) || !phomeStr.matches("^1[3-8]\\d{9}$")) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_phone_fail));
        } else if (TextUtils.isEmpty(regCodeStr)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_captcha_empty));
        } else if (TextUtils.isEmpty(regPasswordStr)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.fgtpwd_empty_pwd));
        } else if (regPasswordStr.length() < 6 || regPasswordStr.length() > 18) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.log_input_password_limit));
        } else {
            RequestParam param = RequestParam.builder(ChangePwdActivity.this);
            param.put("phone", phomeStr);
            param.put("mcode", regCodeStr);
            param.put("password", regPasswordStr);
            CommonUtil.request(ChangePwdActivity.this, "/app/1/modifyPwd", param, "修改密码", new HNResponseHandler<BaseResponseModel>(ChangePwdActivity.this, BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    Logger.d("--123hnSuccess---" + response);
                    HnToast.showToastShort(HnUiUtils.getString(R.string.str_alter_succeed));
                    AppManager.getInstance().finishActivity(ChangePwdActivity.class);
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    // On failure the server's message is shown and the inputs stay as typed for
                    // another attempt.
                    HnToast.showToastShort(msg);
                }
            });
        }
    }

    private void onVerify() {
        String phomeStr = mBindPhone.getText().toString().trim();
        // Order matters: empty first, then mismatch with mBindphone, then format, so a number that
        // differs from the bound one is reported as a mismatch even when it is also malformed.
        if (TextUtils.isEmpty(phomeStr)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_input_phone));
        } else if (!phomeStr.equalsIgnoreCase(mBindphone)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_bind_phone));
        } else if (!phomeStr.matches("^1[3-8]\\d{9}$")) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_phone_fail));
        } else {
            // The countdown starts before the SMS request returns, so the button stays disabled
            // for the full interval even if sending fails, until onFinish re-enables it.
            TimeCount mTimeCount = new TimeCount(Constants.TIME.COUNTDOWN, 1000);
            mTimeCount.start();
            executeVerinfy(phomeStr);
        }
    }

    private String mBindphone;
    /**
     * 验证码
     */
    private TimeCount mTimeCount;

    private void executeVerinfy(String phomeStr) {
        RequestParam param = RequestParam.builder(ChangePwdActivity.this);
        param.put("phone", phomeStr);
        param.put("type", "modify");
        CommonUtil.request(ChangePwdActivity.this, "/app/1/sendSms", param, "修改密码短信", new HNResponseHandler<BaseResponseModel>(ChangePwdActivity.this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_send_captcha));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Unlike savePhone's error path, the server's msg is replaced by a fixed failure
                // text.
                HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_get_captcha_fail));
            }
        });
    }

    /**
     * With the 1000 ms interval, onTick runs about once a second, then onFinish runs once when the
     * time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A tick can arrive after unbind has nulled the field, and this check avoids a
            // NullPointerException in that case.
            if (mVerifyCode != null) {
                // Integer division gives whole seconds: 59999 ms left shows 59 and 999 ms shows 0.
                mVerifyCode.setText(HnUiUtils.getString(R.string.rgst_retrieved_get) + millisUntilFinished / 1000 + "s)");
                mVerifyCode.setEnabled(false);
                mVerifyCode.setTextColor(Color.parseColor("#ff5468"));
            }
        }

        @Override
        public void onFinish() {
            if (mVerifyCode != null) {
                mVerifyCode.setEnabled(true);
                mVerifyCode.setText(HnUiUtils.getString(R.string.rgst_retrieved_send));
                mVerifyCode.setTextColor(Color.parseColor("#ff5468"));
            }
        }
    }
}
