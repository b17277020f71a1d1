/*
 * Robolectric tests that drive the app's account screens by setting text and clicking views,
 * against an in-process server replacement whose State each test seeds and checks. Every test
 * starts from a reset server and walks through one job: registering, logging in by phone or
 * WeChat, logging in again at start, resetting or changing the password, binding a phone, or
 * logging out. Each test checks the toasts, the next activity opened, the server's records and the
 * cookies the app kept. toast() waits for a text and then clears the toast record, so checks must
 * follow the order in which the screens produce toasts.
 */
package com.selvitec.templatelive;

import android.app.Activity;
import android.widget.TextView;

import com.loopj.android.http.PersistentCookieStore;
import com.selvitec.templatelive.activity.BindPhoneActivity;
import com.selvitec.templatelive.activity.ChangePwdActivity;
import com.selvitec.templatelive.activity.HnForgetPasswordActivity;
import com.selvitec.templatelive.activity.HnLoginActivity;
import com.selvitec.templatelive.activity.HnPhoneLoginActivity;
import com.selvitec.templatelive.activity.HnRegisterActivity;
import com.selvitec.templatelive.activity.SettingActivity;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.cookie.Cookie;
import example.live.LiveServer;
import example.live.State;
import example.live.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The account jobs, through the app's screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String PHONE = "13800000001";
    /**
     * Shared with the server, so tests can add users, read sent SMS codes and look up sessions
     * directly.
     */
    private final State state = LiveServer.state();

    @Before
    public void freshServer() {
        // Starting and then resetting gives each test an empty server, whatever earlier tests did.
        LiveServer.start();
        LiveServer.reset();
    }

    @After
    public void noSignIn() {
        // A null identity makes the WeChat login report a cancelled authorization, as the first
        // click in logInWithWeChat shows. Clearing it keeps one test's identity from leaking into
        // the next.
        UMShareAPI.setIdentityForTest(SHARE_MEDIA.WEIXIN, null);
    }

    @Test
    public void registerWithPhoneSmsCodeAndPassword() {
        click(AppRunner.open(HnPhoneLoginActivity.class), R.id.logint_goregiter_tv);
        Activity reg = AppRunner.next(HnRegisterActivity.class, 2000);
        type(reg, R.id.reg_phone_et, PHONE);
        click(reg, R.id.reg_code_btn);
        toast("验证码已发送");
        // A made-up code must be refused before the code the server actually sent is typed in.
        type(reg, R.id.reg_code_et, "000000");
        type(reg, R.id.reg_password_et, "secret1");
        click(reg, R.id.reg_longin_btn);
        toast("验证码错误");
        type(reg, R.id.reg_code_et, state.lastSmsCode(PHONE));
        click(reg, R.id.reg_longin_btn);
        AppRunner.next(HnPhoneLoginActivity.class, 5000);
        // Registration ends back on the phone login screen, and the server has stored the chosen
        // password.
        assertEquals("secret1", state.userByPhone(PHONE).password);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        User u = state.addPhoneUser(PHONE, "secret1");
        click(AppRunner.open(HnLoginActivity.class), R.id.ll_phone_con);
        Activity login = AppRunner.next(HnPhoneLoginActivity.class, 2000);
        type(login, R.id.log_phone_et, PHONE);
        type(login, R.id.log_password_et, "secret2");
        click(login, R.id.log_ensure_btn);
        // The wrong password is refused with a toast and the screen stays open, so the same fields
        // are reused.
        toast("密码错误");
        type(login, R.id.log_password_et, "secret1");
        click(login, R.id.log_ensure_btn);
        AppRunner.next(MainActivity.class, 5000);
        // The cookies the app kept must point at the very User object the server holds.
        assertSame(u, cookieUser());
    }

    @Test
    public void theNextStartLogsInAgainWithTheKeptLogin() {
        User u = TestLogin.phone(PHONE, "secret1");
        state.endSessionsOf(u.id); // the kept session has run out on the server
        // With the server session ended, reaching MainActivity shows that the start logged in
        // again from what was kept, rather than opening the login screen.
        AppRunner.launch();
        AppRunner.next(MainActivity.class, 5000);
        assertSame(u, cookieUser());
    }

    @Test
    public void aStartWithTheKeptLoginButNoPlatformNameGoesOn() {
        TestLogin.phone(PHONE, "secret1");
        PreferenceUtils.setString(Constants.LOG_INFO.PLATFORMNAME, ""); // as a forced exit leaves it
        AppRunner.launch();
        AppRunner.next(MainActivity.class, 5000);
    }

    @Test
    public void logInWithWeChat() {
        Activity login = AppRunner.open(HnLoginActivity.class);
        click(login, R.id.ll_weixin);
        // With no identity set, the first attempt reports a cancelled authorization.
        toast("授权已取消");
        Map<String, String> identity = new HashMap<>();
        identity.put("unionid", "wx-unionid-1");
        identity.put("nickname", "小明");
        identity.put("headimgurl", "http://wx.example/head.png");
        UMShareAPI.setIdentityForTest(SHARE_MEDIA.WEIXIN, identity);
        click(login, R.id.ll_weixin);
        AppRunner.next(MainActivity.class, 5000);
        // The server now holds a user keyed by the unionid, carrying the WeChat nickname.
        User u = state.userByOpenid("wechat", "wx-unionid-1");
        assertEquals("小明", u.nick);
        assertSame(u, cookieUser());
    }

    @Test
    public void resetAForgottenPasswordBySmsThenLogInWithIt() {
        state.addPhoneUser(PHONE, "secret1");
        Activity login = AppRunner.open(HnPhoneLoginActivity.class);
        click(login, R.id.log_forget_password);
        Activity forget = AppRunner.next(HnForgetPasswordActivity.class, 2000);
        type(forget, R.id.for_phone_et, PHONE);
        click(forget, R.id.for_code_btn);
        toast("验证码已发送");
        type(forget, R.id.for_password_et, "secret9");
        click(forget, R.id.for_longin_btn);
        // Submitting without a code is refused before the real code is entered.
        toast("请输入验证码");
        type(forget, R.id.for_code_et, state.lastSmsCode(PHONE));
        click(forget, R.id.for_longin_btn);
        toast("密码找回成功");
        // Success closes the reset screen, so the login screen opened earlier is then filled in
        // with the new password.
        assertTrue(forget.isFinishing());
        type(login, R.id.log_phone_et, PHONE);
        type(login, R.id.log_password_et, "secret9");
        click(login, R.id.log_ensure_btn);
        AppRunner.next(MainActivity.class, 5000);
    }

    @Test
    public void changeThePasswordBySms() {
        User u = TestLogin.phone(PHONE, "secret1");
        Activity setting = openSettings();
        // Settings shows the bound phone once the profile arrives; the change-password step below
        // depends on that.
        assertTrue(AppRunner.waitFor(() -> PHONE.equals(text(setting, R.id.bind_phone_tv)), 5000));
        click(setting, R.id.change_pwd);
        Activity change = AppRunner.next(ChangePwdActivity.class, 2000);
        type(change, R.id.bind_phone, "13800000002");
        click(change, R.id.verify_code);
        // A number other than the bound one is refused.
        toast("请输入绑定的手机号");
        type(change, R.id.bind_phone, PHONE);
        click(change, R.id.verify_code);
        toast("验证码已发送");
        type(change, R.id.input_verify, state.lastSmsCode(PHONE));
        type(change, R.id.new_pwd, "secret9");
        click(change, R.id.bind_ensure_btn);
        toast("修改成功");
        assertEquals("secret9", u.password);
    }

    @Test
    public void bindAPhone() {
        User u = TestLogin.qq("qq-openid-1", "小红");
        Activity setting = openSettings();
        // A QQ account starts with no phone bound.
        assertTrue(AppRunner.waitFor(() -> "未绑定".equals(text(setting, R.id.bind_phone_tv)), 5000));
        click(setting, R.id.bind_phone_container);
        Activity bind = AppRunner.next(BindPhoneActivity.class, 2000);
        // Ten digits are rejected as a malformed phone number before any code is sent.
        type(bind, R.id.bind_phone, "1380000000");
        click(bind, R.id.verify_code);
        toast("手机号格式不正确");
        type(bind, R.id.bind_phone, PHONE);
        click(bind, R.id.verify_code);
        toast("验证码已发送");
        type(bind, R.id.input_verify, state.lastSmsCode(PHONE));
        click(bind, R.id.bind_ensure_btn);
        toast("绑定成功");
        assertEquals(PHONE, u.phone);
    }

    @Test
    public void logOut() {
        User u = TestLogin.phone(PHONE, "secret1");
        click(openSettings(), R.id.user_exit_tv);
        AppRunner.next(HnLoginActivity.class, 5000);
        assertFalse(state.isLoggedIn(u.id));
        // The default "?" tells a value cleared to "" apart from a missing one.
        assertEquals("", PreferenceUtils.getString(Constants.LOG_INFO.PLATFORMNAME, "?"));
        assertEquals("", PreferenceUtils.getString(Constants.SP.USER_ID, "?"));
        assertNull(cookie("uid"));
        // The next start stays logged out: it shows the login screen.
        PreferenceUtils.setBoolean(Constants.SETTING.SPLASH_FIRST_USE, false);
        AppRunner.launch();
        AppRunner.next(HnLoginActivity.class, 5000);
    }

    /** From the home screen to the Mine tab's settings, once the profile has loaded. */
    private static Activity openSettings() {
        Activity main = AppRunner.open(MainActivity.class);
        click(main, R.id.main_me_fram);
        // Waits for the user id to appear, so the profile has loaded before settings is opened.
        assertTrue(AppRunner.waitFor(() -> !text(main, R.id.tv_user_id).isEmpty(), 5000));
        click(main, R.id.iv_user_setting);
        return AppRunner.next(SettingActivity.class, 2000);
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // performClick runs the click listener at once, on this thread.
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the toast, then forgets the toasts shown so far. */
    private static void toast(String text) {
        boolean shown = AppRunner.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue("toast \"" + text + "\"; shown: " + ShadowToast.getTextOfLatestToast(), shown);
        // Clearing after each match keeps a later check from passing on an earlier toast with the
        // same text.
        ShadowToast.reset();
    }

    private static String cookie(String name) {
        // A new store reads the cookies the app persisted; the method returns null when no cookie
        // has that name.
        for (Cookie c : new PersistentCookieStore(RuntimeEnvironment.getApplication()).getCookies()) {
            if (c.getName().equals(name)) {
                return c.getValue();
            }
        }
        return null;
    }

    /** The user whose session the app's kept cookies hold, or null. */
    private User cookieUser() {
        return state.sessionUser(cookie("sid"), cookie("uid"));
    }
}
