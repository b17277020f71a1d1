/*
 * Binds a phone number to the account in two steps. Tapping the code button checks the number,
 * starts a countdown that keeps the button disabled, and requests an SMS code with type "bind".
 * Tapping confirm checks the number and the entered code and posts both to the bind endpoint. On
 * success it shows a toast and finishes through AppManager; on failure it shows a toast and stays
 * open.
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

public class BindPhoneActivity extends BaseActivity {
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
    @Bind(R.id.bind_ensure_btn)
    TextView mBindEnsureBtn;

    @Override
    public int getContextViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.str_bind_phone_title));
        // This screen has no top-right action, so that text view is hidden.
        mLogintGoregiterTv.setVisibility(View.GONE);
    }

    @Override
    public void getInitData() {

    }

    /**
     * Shared handler for the clickable views bound in the ViewBinder; the branch taken depends
     * only on the clicked view's id.
     */
    @OnClick({R.id.login_back_img, R.id.login_back_tv, R.id.verify_code, R.id.bind_ensure_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.verify_code:
                onVerify();
                break;
            case R.id.bind_ensure_btn:
                onBindPhone();
                break;

        }
    }


    private void onBindPhone() {

        // Both inputs are trimmed so leading or trailing spaces neither fail the checks below nor
        // reach the server.
        String phomeStr = mBindPhone.getText().toString().trim();
        String inputVerify = mInputVerify.getText().toString().trim();

        // Accepts exactly 11 digits, starting with 1 and then 3 to 8: "13812345678" passes,
        // "12812345678" fails on its second digit, and "1381234567" fails on length.
        if (TextUtils.isEmpty(phomeStr) || !phomeStr.matches("^1[3-8]\\d{9}$")) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_phone_fail));
            return;
        }
        if (TextUtils.isEmpty(inputVerify)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_captcha_empty));
            return;
        }

        if (phomeStr.length() < 6 || phomeStr.length() > 18) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.log_input_password_limit));
            return;
        }


        RequestParam param = RequestParam.builder(this);
        param.put("phone", phomeStr);
        param.put("mcode", inputVerify);
        // On error the server's message is shown as it is; on success the response body is only
        // logged, not parsed.
        CommonUtil.request(this, "/app/1/bindMobile", param, "手机绑定", new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                Logger.d("--123hnSuccess---" + response);
                HnToast.showToastShort(HnUiUtils.getString(R.string.str_bind_phone_succeed));
                AppManager.getInstance().finishActivity(BindPhoneActivity.this);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });


    }


    /**
     * Validates with the same pattern as onBindPhone, so a number that would be rejected at bind
     * time gets no code request and no countdown.
     */
    private void onVerify() {
        String phomeStr = mBindPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phomeStr) || !phomeStr.matches("^1[3-8]\\d{9}$")) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_phone_fail));
            return;
        }
        // The countdown starts before the SMS request and does not depend on its result, so a
        // failed send still keeps the button disabled until it ends. Constants.TIME.COUNTDOWN is
        // the total in milliseconds, with a tick every 1000 ms.
        TimeCount timeCount = new TimeCount(Constants.TIME.COUNTDOWN, 1000);
        timeCount.start();
        executeVerinfy(phomeStr);
    }

    private void executeVerinfy(String phomeStr) {
        RequestParam param = RequestParam.builder(this);
        param.put("phone", phomeStr);
        param.put("type", "bind");

        CommonUtil.request(this, "/app/1/sendSms", param, "手机绑定", new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_send_captcha));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Any send failure shows a fixed message; unlike onBindPhone, this handler does
                // not show the server's msg.
                HnToast.showToastShort(HnUiUtils.getString(R.string.rgst_get_captcha_fail));
            }
        });
    }


    /**
     * Rewrites the send-code button while the wait runs, then restores it when the wait ends.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // mVerifyCode is null after unbind in the ViewBinder, so ticks that arrive after that
            // change nothing.
            if (mVerifyCode != null) {
                // Seconds come from integer division: 59400 ms left shows 59, and 1500 ms shows 1.
                mVerifyCode.setText(HnUiUtils.getString(R.string.rgst_retrieved_get) + millisUntilFinished / 1000 + "s)");
                mVerifyCode.setEnabled(false);
                mVerifyCode.setTextColor(Color.parseColor("#ff5468"));
            }

        }

        @Override
        public void onFinish() {
            if (mVerifyCode != null) {
                // Re-enabling the button here is what lets the user request another code.
                mVerifyCode.setEnabled(true);
                mVerifyCode.setText(HnUiUtils.getString(R.string.rgst_retrieved_send));
                mVerifyCode.setTextColor(Color.parseColor("#ff5468"));
            }
        }
    }

}
