package com.selvitec.templatelive;

import com.loopj.android.http.PersistentCookieStore;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.PreferenceUtils;

import org.robolectric.RuntimeEnvironment;

import example.live.LiveServer;
import example.live.User;

/**
 * For tests that need a logged-in user: the server's state hook makes the account, and the app's
 * own request to /app/1/login logs it in, so the app's cookie store holds the session and the
 * stored login is what the login screens keep.
 */
public final class TestLogin {

    private TestLogin() {
    }

    /** A phone account, logged in as HnPhoneLoginActivity does. */
    public static User phone(String phone, String password) {
        // Pending app work is settled before the account is made and logged in.
        AppRunner.settle();
        LiveServer.start();
        User u = LiveServer.state().addPhoneUser(phone, password);
        // A phone login sends the password under the "authsecret" key.
        login("phone", phone, "authsecret", password);
        PreferenceUtils.setString(Constants.LOG_INFO.USER_PHONE, phone);
        PreferenceUtils.setString(Constants.LOG_INFO.USER_PASSWORD, password);
        PreferenceUtils.setString(Constants.LOG_INFO.PLATFORMNAME, "phone");
        return u;
    }

    /** A QQ account without a phone, logged in as HnLoginActivity does. */
    public static User qq(String openid, String nick) {
        AppRunner.settle();
        LiveServer.start();
        login("qq", openid, "nick", nick);
        // A QQ account is created by the login request itself, so it is looked up only afterwards.
        User u = LiveServer.state().userByOpenid("qq", openid);
        PreferenceUtils.setString(Constants.LOG_INFO.OPENID, openid);
        PreferenceUtils.setString(Constants.LOG_INFO.USERNAME, nick);
        PreferenceUtils.setString(Constants.LOG_INFO.PLATFORMNAME, "qq");
        return u;
    }

    private static void login(String type, String token, String key, String value) {
        RequestParam param = RequestParam.builder(RuntimeEnvironment.getApplication());
        param.put("authtype", type);
        param.put("authtoken", token);
        param.put(key, value);
        // A one-element array, so the anonymous handler can hand the uid back to this method.
        final String[] uid = new String[1];
        CommonUtil.request(RuntimeEnvironment.getApplication(), "/app/1/login", param, "TestLogin",
                new HNResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String result) {
                        // On success the uid is read from the app's persistent cookie store, where
                        // the session cookie is kept.
                        uid[0] = CommonUtil.getCookieUid(
                                new PersistentCookieStore(RuntimeEnvironment.getApplication()).getCookies());
                    }

                    @Override
                    public void hnErr(int errType, String errMsg) {
                        throw new AssertionError("login refused: " + errMsg);
                    }
                });
        // Waits up to 5 seconds for a uid. No answer in that time fails the test.
        if (!AppRunner.waitFor(() -> uid[0] != null, 5000)) {
            throw new AssertionError("no login answer");
        }
        // The user id is stored under the key the app reads for the logged-in user.
        PreferenceUtils.setString(Constants.SP.USER_ID, uid[0]);
    }
}
