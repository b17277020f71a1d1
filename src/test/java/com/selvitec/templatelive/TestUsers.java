package com.selvitec.templatelive;

import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;

import org.robolectric.RuntimeEnvironment;

import example.live.LiveServer;
import example.live.User;

import static org.junit.Assert.assertEquals;

/**
 * New accounts for tests, made in the server's state and logged in through /app/1/login, so
 * the app's cookie store holds the session as after a real login.
 */
public final class TestUsers {

    private TestUsers() {
    }

    /** A new account with a phone and password, logged in. */
    public static User phoneUser() {
        LiveServer.start();
        User u = LiveServer.state().newUser(null);
        u.phone = String.format("138%08d", u.id);
        u.password = "abc123";
        return login(u, "phone", u.phone, u.password);
    }

    /** A new account made by a WeChat sign-in (no phone), logged in. */
    public static User wechatUser() {
        LiveServer.start();
        User u = LiveServer.state().newUser(null);
        u.openids.put("wechat", "wx-openid-" + u.id);
        return login(u, "wechat", "wx-openid-" + u.id, "");
    }

    private static User login(User u, String type, String token, String secret) {
        RequestParam param = RequestParam.builder(RuntimeEnvironment.getApplication());
        param.put("authtype", type);
        param.put("authtoken", token);
        param.put("authsecret", secret);
        final String[] answer = new String[1];
        CommonUtil.request(RuntimeEnvironment.getApplication(), "/app/1/login", param, "test login",
                new HNResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String result) {
                        answer[0] = "ok";
                    }

                    @Override
                    public void hnErr(int errType, String errMsg) {
                        answer[0] = errMsg;
                    }
                });
        AppRunner.waitFor(() -> answer[0] != null, 5000);
        assertEquals("ok", answer[0]);
        return u;
    }
}
