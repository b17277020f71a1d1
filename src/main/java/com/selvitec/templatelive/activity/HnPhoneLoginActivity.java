/*
 * Handles phone-number and password login. onClick validates both inputs and calls executeNet,
 * which posts the credentials plus a device id to "/app/1/login". On success it saves the
 * credentials and the user id read from the cookie store, opens MainActivity and finishes this
 * screen; on failure it only shows the server message. The Umeng share objects are created in
 * getInitData and are not used by the login path shown.
 */
package com.selvitec.templatelive.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.MainActivity;
import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.selvitec.templatelive.widget.HnCircleImg;
import com.selvitec.templatelive.widget.HnEditText;
import com.loopj.android.http.PersistentCookieStore;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;

/**
 * Function: 手机号登录
 */

public class HnPhoneLoginActivity extends BaseActivity {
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
    @Bind(R.id.login_user_img)
    HnCircleImg mLoginUserImg;
    @Bind(R.id.log_phone_et)
    HnEditText mLogPhoneEt;
    @Bind(R.id.log_line)
    View mLogLine;
    @Bind(R.id.log_password_et)
    HnEditText mLogPasswordEt;
    @Bind(R.id.log_ensure_btn)
    TextView mLogEnsureBtn;
    @Bind(R.id.log_forget_password)
    TextView mLogForgetPassword;

    private SHARE_MEDIA platform = null;
    private UMShareAPI mShareAPI = null;//友盟分享
    private ShareAction mShareAction;

    /**
     * isSuccess is never read or written by the shown methods.
     */
    private boolean isSuccess = false;
    /**
     * Read once in getInitView and sent as "uniqueid" only when non-empty.
     */
    private String mAndroidId;//手机唯一标识

    @Override
    public int getContextViewId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.log_title));
        mLogintGoregiterTv.setText(HnUiUtils.getString(R.string.log_register));
        mAndroidId = HNUtil.getUniqueid(this);
        Logger.d("--手机唯一标识-->" + mAndroidId);
    }

    @Override
    public void getInitData() {
        mShareAPI = UMShareAPI.get(this);
        mShareAction = new ShareAction(this);
    }

    @OnClick({R.id.login_back_img, R.id.logint_goregiter_tv, R.id.log_ensure_btn, R.id.log_forget_password})
    public void onClick(View view) {
        // Both inputs are read and trimmed on every click, even for back, register and
        // forgot-password, so the EditTexts must already be bound.
        final String phoneStr = mLogPhoneEt.getText().toString().trim();//手机号
        final String passwordStr = mLogPasswordEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.login_back_img://返回
                finish();
                break;
            case R.id.log_ensure_btn://确认
                // Only focusability is changed here; executeNet later calls setEnabled(true),
                // which is a separate property.
                mLogEnsureBtn.setFocusable(false);
                // The pattern needs exactly 11 digits, starting with 1 and then a digit from 3 to
                // 8. For example, "13812345678" passes, while "12812345678" and a 10-digit number
                // fail.
                if (!TextUtils.isEmpty(phoneStr) && phoneStr.matches("^1[3-8]\\d{9}$")) {//手机号
                    if (TextUtils.isEmpty(passwordStr)) {
                        HnToast.showToastShort(HnUiUtils.getString(R.string.log_input_password));
                    } else {
                        Logger.d("--密码长度-->" + passwordStr.length());
                        // The length bounds are inclusive: 5 characters are rejected, and 6 to 18
                        // are accepted after trimming.
                        if (passwordStr.length() >= 6 && passwordStr.length() <= 18) {
                            Logger.d("--密码长度-->" + passwordStr.length());
                            Logger.d("--账号--" + phoneStr);
                            // authtype "phone" is what later makes hnSuccess store the
                            // credentials, and the null nick leaves out the "nick" parameter.
                            executeNet(phoneStr, passwordStr, "phone", null);
                        } else {
                            HnToast.showToastShort(HnUiUtils.getString(R.string.log_input_password_limit));
                        }
                    }
                } else {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.log_input_phone));
                }
                break;
            case R.id.log_forget_password:
                // Forgot password and register open their screens without using the values read
                // above.
                openActivity(HnForgetPasswordActivity.class);
                break;
            case R.id.logint_goregiter_tv://去注册
                openActivity(HnRegisterActivity.class);
                break;
        }
    }

    /**
     * The parameters are generic so the same request can carry other auth types: authsecret and
     * nick are optional, while authtoken and authtype are always sent.
     */
    private void executeNet(final String authtoken, final String authsecret, final String authtype, String nick) {
        RequestParam param = RequestParam.builder(this);
        param.put("authtoken", authtoken);
        if (HNUtil.isNotEmpty(authsecret)) {
            param.put("authsecret", authsecret);
        }
        param.put("authtype", authtype);
        if (HNUtil.isNotEmpty(nick)) {
            param.put("nick", nick);
        }
        if (!TextUtils.isEmpty(mAndroidId)) {
            param.put("uniqueid", mAndroidId);
        }
        Logger.d("--login参数--" + param);
        CommonUtil.request(this, "/app/1/login", param, "HnLoginActivity",
                new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // Only phone logins persist the phone, password and platform name; other
                        // auth types skip this and go straight to the cookie step.
                        if (authtype.equals("phone")) {
                            PreferenceUtils.setString(Constants.LOG_INFO.USER_PHONE, authtoken);
                            PreferenceUtils.setString(Constants.LOG_INFO.USER_PASSWORD, authsecret);
                            PreferenceUtils.setString(Constants.LOG_INFO.PLATFORMNAME, authtype);
                        }
                        // The server's user id comes from the persisted cookie store rather than
                        // the response body. It is saved under USER_ID only when a uid cookie
                        // value is found, and that is the key the guard screen reads.
                        PersistentCookieStore cookieStore = new PersistentCookieStore(HnUiUtils.getContext());
                        List<Cookie> cookies = cookieStore.getCookies();
                        if (!TextUtils.isEmpty(CommonUtil.getCookieUid(cookies))) {
                            Logger.d("---login(cookies)---" + CommonUtil.getCookieUid(cookies) + "-456--"
                                    + Constants.SP.USER_ID);
                            PreferenceUtils.setString(Constants.SP.USER_ID, CommonUtil.getCookieUid(cookies));
                        }
                        // MainActivity is opened first and this screen is then finished through
                        // AppManager, so the back stack does not return to the login screen.
                        openActivity(MainActivity.class);
                        AppManager.getInstance().finishActivity(HnPhoneLoginActivity.class);
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        HnToast.showToastShort(msg);
                    }
                });
        // Runs at the end of executeNet whatever the request outcome, not inside either callback.
        mLogEnsureBtn.setEnabled(true);
    }
}
