package com.selvitec.templatelive.activity;

import android.view.View;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.utils.PreferenceUtils;

/**
 * 账号在其他设备登录，强制退出。
 * Written for the first commit's caller (InviteService on the socket's "hasLogin" for this user;
 * no extras): tells the user, clears the stored login as SettingActivity's logout does, and goes
 * back to the login screen with every other screen closed.
 */
public class HnForceExitActivity extends BaseActivity {

    @Override
    public int getContextViewId() {
        return R.layout.activity_force_exit;
    }

    @Override
    public void getInitView() {
        // The button and Back both lead to toLogin, so the user has no way to stay on the screens
        // underneath.
        findViewById(R.id.tv_force_exit_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
    }

    @Override
    public void getInitData() {
        // The account is out from here on, so the stored login is cleared at once.
        PreferenceUtils.setString(Constants.LOG_INFO.OPENID, "");
        PreferenceUtils.setString(Constants.LOG_INFO.PLATFORMNAME, "");
        PreferenceUtils.setString(Constants.LOG_INFO.USERNAME, "");
        PreferenceUtils.setString(Constants.LOG_INFO.USER_PHONE, "");
        PreferenceUtils.setString(Constants.LOG_INFO.USER_PASSWORD, "");
        // USER_ID lives under Constants.SP, not LOG_INFO, and is cleared along with the login
        // keys.
        PreferenceUtils.setString(Constants.SP.USER_ID, "");
    }

    // Back leads to the login screen too: the screens underneath belong to the signed-out account.
    @Override
    public void onBackPressed() {
        toLogin();
    }

    private void toLogin() {
        // The login screen is opened first, and then AppManager closes the rest.
        openActivity(HnLoginActivity.class);
        AppManager.getInstance().exit();
    }
}
