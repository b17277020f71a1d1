/*
 * Shows the welcome screen and, after a two-second delay, picks the next screen from the saved
 * HTTP cookies and the login details in preferences. A cookie uid with login type "login" and a
 * uid in range triggers a repeat login by phone or third-party platform, which opens MainActivity
 * on success and on error. Any other uid opens MainActivity directly. Without a uid the guide page
 * opens on first use, otherwise the login page. Each path finishes this activity through
 * AppManager.
 */
package com.selvitec.templatelive.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import butterknife.Bind;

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
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.loopj.android.http.PersistentCookieStore;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;

/**
 * 欢迎页面
 */
public class HnSplashActivity extends BaseActivity {

    @Bind(R.id.splash_rl_root)
    RelativeLayout mSplashRlRoot;

    /**
     * Duration in milliseconds of both the scale and the fade used by showAnimation.
     */
    private static final long ANIMATION_DELAY = 500;
    /**
     * Read in onCreate before navigation is scheduled, and sent as uniqueid with the login request
     * when non-empty.
     */
    private String mAndroidId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and up the content is laid out under a transparent status bar; older versions
        // hide the status bar instead.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
        /*== 获取唯一标示 ===*/
        mAndroidId = HNUtil.getUniqueid(this);
        // Navigation is scheduled here, right after the unique id is read, so the screen's timing
        // comes from the fixed delay in goToMainAct.
        goToMainAct();
    }

    @Override
    public int getContextViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void getInitView() {

    }

    @Override
    public void getInitData() {
    }

    private void showAnimation() {
        // 缩放动画,从无到有
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(ANIMATION_DELAY);

        // 渐变动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(ANIMATION_DELAY);

        // 动画集合
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new SplashAnimationListener());
        mSplashRlRoot.startAnimation(animationSet);
    }

    private class SplashAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // goToMainAct adds its own two-second delay after the animation ends.
            goToMainAct();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }


    /**
     * 根据判断  去 引导页  首页  登录页
     */
    private void goToMainAct() {

        // A Handler created on the main thread posts to the main looper, so the runnable, and
        // every activity launch it makes, runs on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //处理延迟部分

                PersistentCookieStore myCookieStore = new PersistentCookieStore(HnSplashActivity.this);
                List<Cookie> cookies = myCookieStore.getCookies();
                //cookies登录类型
                String cookieLoginType = CommonUtil.getCookieLoginType(cookies);

                Logger.d("---登录成功(欢迎界面)cookies--" + cookies);

                //判断cookies
                if (!TextUtils.isEmpty(CommonUtil.getCookieUid(cookies))) {
                    //判断用户id
                    float cookieUid = Float.parseFloat(CommonUtil.getCookieUid(cookies));
                    Logger.d("---splash(cookies)---" + CommonUtil.getCookieUid(cookies) + "-456--" + Constants.SP.USER_ID);
                    // The uid is stored before any repeat login, so it stays saved even if that
                    // login later fails.
                    PreferenceUtils.setString(Constants.SP.USER_ID, CommonUtil.getCookieUid(cookies));
                    Logger.d("--loginType--" + cookieLoginType + ",--cookieUid--" + cookieUid + ",--cookieUid > 0--" + (cookieUid > 0) + ",--cookieUid < 100000000--" + (cookieUid < 100000000));

                    String openId = PreferenceUtils.getString(Constants.LOG_INFO.OPENID, "");       //登录时的授权码
                    String platformname = PreferenceUtils.getString(Constants.LOG_INFO.PLATFORMNAME, "");
                    String userName = PreferenceUtils.getString(Constants.LOG_INFO.USERNAME, "");
                    String userPhone = PreferenceUtils.getString(Constants.LOG_INFO.USER_PHONE, "");
                    String passWord = PreferenceUtils.getString(Constants.LOG_INFO.USER_PASSWORD, "");

                    Logger.d("---abc--openId--" + openId);
                    Logger.d("---abc--platformname--" + platformname);
                    Logger.d("---abc--userName--" + userName);
                    Logger.d("---abc--userPhone--" + userPhone);

                    // Example: type "login" with uid "25" gives 0 < 25 < 100000000 and a repeat
                    // login; uid "0" fails the range and goes straight to MainActivity.
                    if (!TextUtils.isEmpty(cookieLoginType) && cookieLoginType.equals("login") && cookieUid > 0 && cookieUid < 100000000) {
                        Logger.d("--登录--11");
                        // With no stored platform name the default is an empty string, which falls
                        // through to toMainActivity.
                        if (platformname.equals("phone")) {
                            // Phone login sends the stored phone and password; third-party login
                            // sends the stored openId with the user name as nick and no secret.
                            executeNet(userPhone, passWord, platformname, null);
                        } else if (platformname.equals("qq") || platformname.equals("wechat") || platformname.equals("sina")) {
                            executeNet(openId, null, platformname, userName);
                        } else {
                            toMainActivity();
                        }
                    } else {
                        Logger.d("--没登录--222");
                        toMainActivity();
                    }

                } else {
                    Logger.d("--没登录--333");
                    toLoginActivity();


                }
            }
        }, 2000); //延时2s


    }

    /*====== 登录网络请求 ======*/
    private void executeNet(final String auToken, final String auSecret, final String auType, final String auNick) {
        RequestParam requestParam = RequestParam.builder(this);
        requestParam.put("authtoken", auToken);

        // The secret, nick and unique id are only added when non-empty, so a third-party login
        // sends no authsecret.
        if (HNUtil.isNotEmpty(auSecret)) {
            requestParam.put("authsecret", auSecret);
        }
        requestParam.put("authtype", auType);

        if (HNUtil.isNotEmpty(auNick)) {
            requestParam.put("nick", auNick);
        }

        if (!TextUtils.isEmpty(mAndroidId)) {
            requestParam.put("uniqueid", mAndroidId);
        }

        CommonUtil.request(this, "/app/1/login", requestParam, "欢迎界面", new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseBody) {
                // For phone logins the credentials just accepted are saved again.
                if (auType.equals("phone")) {
                    PreferenceUtils.setString(Constants.LOG_INFO.USER_PHONE, auToken);
                    PreferenceUtils.setString(Constants.LOG_INFO.USER_PASSWORD, auSecret);
                }

                PersistentCookieStore myCookieStore = new PersistentCookieStore(HnSplashActivity.this);
                List<Cookie> cookies = myCookieStore.getCookies();
                Logger.d("---splash(cookies)login---" + cookies);
                //判断字符串是否为空
                if (!TextUtils.isEmpty(CommonUtil.getCookieUid(cookies))) {
                    Logger.d("---123欢迎界面---" + CommonUtil.getCookieUid(cookies) + "-456--" + Constants.SP.USER_ID);
                    //用户ID
                    PreferenceUtils.setString(Constants.SP.USER_ID, CommonUtil.getCookieUid(cookies));
                }
                Logger.d("--登录--22");
                openActivity(MainActivity.class);    //首页
                AppManager.getInstance().finishActivity(HnSplashActivity.class);
                Logger.d("--登录--33");
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                // A failed repeat login still opens the main screen, so the user does not stay on
                // the splash.
                toMainActivity();
            }
        });
    }

    /*=== 没有登录信息时跳转到引导页或登录页 ===*/
    private void toLoginActivity() {
        // The key defaults to true, so with no stored flag the guide page opens; this class does
        // not write the flag.
        boolean isFirstUse = PreferenceUtils.getBoolean("SPLASH_FIRST_USE", true);
        Logger.d("---是否是第一次使用--" + isFirstUse);
        if (isFirstUse) {        //引导页
            openActivity(HnGuideActivity.class);
        } else {      //登陆页
            openActivity(HnLoginActivity.class);
        }
        AppManager.getInstance().finishActivity(HnSplashActivity.class);
    }

    //跳转到首页
    private void toMainActivity() {
        openActivity(MainActivity.class);
        AppManager.getInstance().finishActivity(HnSplashActivity.class);
    }

}
