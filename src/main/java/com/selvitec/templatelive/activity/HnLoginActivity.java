/*
 * Lets the user sign in by phone number or through a WeChat or QQ account via UMShareAPI, then
 * sends the account details to the server login call. A WeChat or QQ tap shows a progress dialog
 * and starts authorization. The shared umAuthListener receives that result and requests the
 * profile; on the second completion it reads name, avatar and id, stores them in preferences and
 * calls executeNet. A successful login saves the uid from stored cookies, opens MainActivity and
 * finishes this screen. isSuccess and isAuthed record which stage the listener is in.
 */
package com.selvitec.templatelive.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.MainActivity;
import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.config.Constants.LOG_INFO;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.loopj.android.http.PersistentCookieStore;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HnLoginActivity extends BaseActivity {

    @Bind(R.id.ll_phone_con)
    LinearLayout mLlPhoneCon;
    @Bind(R.id.ll_weixin)
    LinearLayout mLlWeixin;
    @Bind(R.id.ll_qq)
    LinearLayout mLlQq;
    @Bind(R.id.ll_weibo)
    LinearLayout mLlWeibo;

    private UMShareAPI mShareAPI = null;//第三方登录分享类
    private ProgressDialog mProgressDialog;
    /**
     * Set by onClick just before doOauthVerify; it stays null until a WeChat or QQ tap.
     */
    private SHARE_MEDIA platform = null;
    /**
     * Becomes true after the first onComplete, once the profile request is sent, so the next
     * onComplete is read as profile data.
     */
    private boolean isSuccess = false;
    /**
     * Allows onError at most one retry of the profile request per login attempt.
     */
    private boolean isAuthed = false;
    /**
     * Device id from HNUtil.getUniqueid, sent as uniqueid with every login request.
     */
    private String mAndroidId;
    private ShareAction mShareAction;
    private String TAG = "HnLogin";

    @Override
    public int getContextViewId() {
        // Switches the window to full screen as a side effect of supplying the layout id.
        HnUiUtils.setFullScreen(this);
        return R.layout.activity_login;
    }

    @Override
    public void getInitView() {
        mAndroidId = HNUtil.getUniqueid(this);
        Logger.d("--手机唯一标识-->"+mAndroidId);
    }

    @Override
    public void getInitData() {
        // 初始化第三方平台分享
        mShareAPI = UMShareAPI.get(this);
        mShareAction = new ShareAction(this);
        // One dialog is reused for every attempt; touching outside does not close it, so it stays
        // until a callback dismisses it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(HnUiUtils.getString(R.string.log_granting));
        mProgressDialog.setCanceledOnTouchOutside(false);

    }


    @OnClick({R.id.ll_weixin, R.id.ll_qq, R.id.ll_phone_con})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_weixin:
                // 微信授权
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.ll_qq:
                // QQ授权
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.ll_phone_con:
                // 手机号登录
                openActivity(HnPhoneLoginActivity.class);
                break;
        }
        // The phone option only opens its own screen; only WeChat and QQ reach the authorization
        // below.
        if(view.getId() != R.id.ll_phone_con){
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
            // Both flags are reset so each tap starts the two-stage flow afresh, even after an
            // earlier failed or cancelled attempt.
            isSuccess = false;
            isAuthed = false;
            // The result arrives at umAuthListener; onActivityResult must forward to mShareAPI for
            // this callback to reach the listener.
            mShareAPI.doOauthVerify(this, platform, umAuthListener);
        }
    }


    /**
     * 三方授权登录监听
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // A null data map is ignored, and the progress dialog then stays open.
            if (data != null) {

                // The same listener serves both calls: the first completion is the authorization
                // and triggers getPlatformInfo, and the second carries the profile map read below.
                if (!isSuccess) {
                    isSuccess = true;
                    mShareAPI.getPlatformInfo(HnLoginActivity.this, platform, umAuthListener);
                } else {

                    // QQ profile: screen_name, profile_image_url and openid are stored, along with
                    // the literal "token" as access token and "qq" as platform. Login runs only
                    // when both openid and name are non-empty.
                    if (platform == SHARE_MEDIA.QQ) {
                        String username=data.get("screen_name");
                        String head_img=data.get("profile_image_url");
                        String openid=data.get("openid");
                        PreferenceUtils.setString(LOG_INFO.USERNAME,username);
                        PreferenceUtils.setString(LOG_INFO.HEAD_IMG,head_img);
                        PreferenceUtils.setString(LOG_INFO.OPENID,openid);
                        PreferenceUtils.setString(LOG_INFO.ACCESSTOKEN,"token");
                        PreferenceUtils.setString(LOG_INFO.PLATFORMNAME,"qq");
                        Logger.d("--第三方log(qq)----username--"+username);
                        Logger.d("--第三方log(qq)----openid--"+openid);
                        Logger.d("--第三方log(qq)----data--"+data.keySet());
                        if (!TextUtils.isEmpty(openid)&& !TextUtils.isEmpty(username)){
                            executeNet(openid,null,"qq",username,head_img);
                        }

                    }
                    // WeChat uses nickname and headimgurl, and sends unionid as the auth token,
                    // with "wechat" as platform.
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        String username = data.get("nickname");
                        String head_img = data.get("headimgurl");
                        String openid = data.get("unionid");
                        PreferenceUtils.setString(LOG_INFO.USERNAME, username);
                        PreferenceUtils.setString(LOG_INFO.HEAD_IMG, head_img);
                        PreferenceUtils.setString(LOG_INFO.OPENID, openid);
                        PreferenceUtils.setString(LOG_INFO.ACCESSTOKEN, "token");
                        PreferenceUtils.setString(LOG_INFO.PLATFORMNAME, "wechat");

                        Logger.d("--第三方log(weichat)----username--" + username);
                        Logger.d("--第三方log(weichat)----openid--" + openid);
                        Logger.d("--第三方log(weichat)----data--" + data.keySet());
                        if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(username)) {
                            executeNet(openid, null, "wechat", username, head_img);
                        }

                    }
                    // Sina data is a JSON string under "result"; getString throws JSONException
                    // when a key is missing, which is only printed, so no login request is sent.
                    if (platform == SHARE_MEDIA.SINA) {
                        String result = data.get("result");
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            HNUtil.log(TAG,"jsonO:"+jsonObject);
                            String  screenName = jsonObject.getString("screen_name"); //昵称
                            String openId = jsonObject.getString("idstr");   //openid
                            String imageUrl = jsonObject.getString("profile_image_url"); //用户头像
                            PreferenceUtils.setString(LOG_INFO.USERNAME, screenName);
                            PreferenceUtils.setString(LOG_INFO.OPENID, openId);
                            PreferenceUtils.setString(LOG_INFO.PLATFORMNAME, "sina");
                            Logger.d("--screenName-->"+screenName+",--openId--"+openId);

                            if (!TextUtils.isEmpty(screenName)&& !TextUtils.isEmpty(openId)){
                                Logger.d("---sina-");
                                executeNet(openId,null,"sina",screenName,imageUrl);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            // Every error shows a toast and closes the dialog. An error after authorization
            // (isSuccess set) retries getPlatformInfo once, with isAuthed blocking further
            // retries.
            HnToast.showToastShort(HnUiUtils.getString(R.string.log_fail));
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (isSuccess && !isAuthed) {
                isAuthed = true;
                mShareAPI.getPlatformInfo(HnLoginActivity.this, platform, umAuthListener);
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Cancel closes the dialog but leaves the flags alone; the next tap resets them.
            HnToast.showToastShort(HnUiUtils.getString(R.string.log_cancel));
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

        }
    };


    /**
     * authsecret and nick are added only when non-empty, while authtoken, authtype, uniqueid and
     * icon are always put. Example: a QQ user with openid "x1" and name "n1" sends authtoken=x1,
     * authtype=qq, nick=n1, uniqueid=mAndroidId and icon=avatar url, with no authsecret.
     */
    private void executeNet(final String authtoken ,final String authsecret, final String authtype, String nick, String head_img) {
        RequestParam param = RequestParam.builder(this);
        param.put("authtoken", authtoken);
        if (!TextUtils.isEmpty(authsecret)){
            param.put("authsecret",authsecret);
        }
        param.put("authtype", authtype);
        if (!TextUtils.isEmpty(nick)){
            param.put("nick",nick);
        }
        param.put("uniqueid",mAndroidId);
        param.put("icon", head_img);
        Logger.d("--login参数--" + param);

        CommonUtil.request(this, "/app/1/login", param, "HnLoginActivity", new HNResponseHandler<BaseResponseModel>(this,BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The isFinishing check skips dismissing the dialog once the activity is already
                // closing.
                if (mProgressDialog != null && mProgressDialog.isShowing() && !isFinishing()) {
                    mProgressDialog.dismiss();
                }

                // Only a "phone" authtype stores phone number, password and platform here; the
                // third-party paths saved their details before the request.
                if (authtype.equals("phone")){
                    PreferenceUtils.setString(LOG_INFO.USER_PHONE, authtoken);
                    PreferenceUtils.setString(LOG_INFO.USER_PASSWORD,authsecret);
                    PreferenceUtils.setString(LOG_INFO.PLATFORMNAME,authtype);
                }
                /**
                 * 缓存cookies中的uid到本地
                 */
                PersistentCookieStore cookieStore = new PersistentCookieStore(HnUiUtils.getContext());
                // Reads the cookies held in the persistent cookie store; the uid from
                // CommonUtil.getCookieUid is copied into preferences under Constants.SP.USER_ID
                // only when it is non-empty.
                List<Cookie> cookies = cookieStore.getCookies();
                if (!TextUtils.isEmpty(CommonUtil.getCookieUid(cookies))) {
                    Logger.d("---login(cookies)---"+CommonUtil.getCookieUid(cookies)+"-456--"+ Constants.SP.USER_ID);
                    PreferenceUtils.setString(Constants.SP.USER_ID, CommonUtil.getCookieUid(cookies));
                }
                // Opens MainActivity first, then finishes this screen through AppManager.
                openActivity(MainActivity.class);
                AppManager.getInstance().finishActivity(HnLoginActivity.class);
            }

            @Override
            public void hnErr(int errCode, String msg) {

                // A failed login closes the dialog and shows the message passed to hnErr; the user
                // stays on this screen and can tap again.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();

                }
                HnToast.showToastShort(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI must receive the activity result for platform authorizations to reach
        // umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back on this screen exits the whole app through AppManager, and then the default key
        // handling still runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().exit();
        }

        return super.onKeyDown(keyCode, event);
    }


}
