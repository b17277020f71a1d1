/*
 * Lets a user bind a WeChat account. Tapping the bind text starts a UMeng OAuth request for
 * WeChat; the completion listener takes the unionid, swaps the bind panel for a web view panel and
 * sends the id to the bind endpoint. When the server replies with a URL, that page loads in the
 * embedded web view with JavaScript and wide viewport enabled. getInitData must run before any
 * click, because it creates the mShareAPI that the click handler uses.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.model.HnBindWeChat2Model;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnWebViewWithProgress;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class HnBindWeChatActivity extends BaseActivity {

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
    @Bind(R.id.bind_wechat_tv)
    TextView mBindWechatTv;
    @Bind(R.id.bind_wechat_lr)
    LinearLayout mBindWechatLr;
    @Bind(R.id.bind_webview)
    HnWebViewWithProgress mBindWebview;
    @Bind(R.id.bind_wv_lr)
    LinearLayout mBindWvLr;
    private ShareAction mShareAction;
    /**
     * Set to WEIXIN just before authorization. The listener's onComplete has its own platform
     * parameter that hides this field inside it.
     */
    private SHARE_MEDIA platform = null;
    private UMShareAPI mShareAPI = null;

    @Override
    public int getContextViewId() {
        return R.layout.activity_bind_wechat;
    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText("首次领取帐号绑定");
        mLogintGoregiterTv.setVisibility(View.GONE);
    }

    @Override
    public void getInitData() {
        mShareAPI = UMShareAPI.get(this);
        mShareAction = new ShareAction(this);
        // Starts with the bind button panel showing and the web view panel hidden; a successful
        // authorization reverses this.
        mBindWechatLr.setVisibility(View.VISIBLE);
        mBindWvLr.setVisibility(View.GONE);
    }

    @OnClick({R.id.login_back_img, R.id.login_back_tv, R.id.bind_wechat_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back_img:
                // Finishes every activity of this class through AppManager.
                AppManager.getInstance().finishActivity(HnBindWeChatActivity.class);
                break;
            case R.id.bind_wechat_tv:
                platform = SHARE_MEDIA.WEIXIN;
                // Starts authorization. The outcome arrives later on umAuthListener, not as a
                // return value.
                mShareAPI.doOauthVerify(this, platform, umAuthListener);
                break;
        }
    }

    //友盟登录结果
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String unionId;
            if (platform == SHARE_MEDIA.WEIXIN) {//微信
                // The unionid value, not any openid entry, is what executeNet sends under the
                // openid parameter.
                unionId = data.get("unionid");
                Logger.d("--第三方log(weichat)----openid1--" + unionId);
                Logger.d("--第三方log(weichat)----data1--" + data);
                // Proceeds only when HNUtil.isNotEmpty returns true for the id. The same test is
                // repeated in executeNet.
                if (HNUtil.isNotEmpty(unionId)) {
                    try {
                        // The panels switch before the request is sent, so the web view area shows
                        // while the bind call is in flight. A NullPointerException here, such as
                        // from fields already nulled by unbind, is only printed.
                        mBindWechatLr.setVisibility(View.GONE);
                        mBindWvLr.setVisibility(View.VISIBLE);
                        executeNet(unionId);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //网络请求
        private void executeNet(final String openId) {
            Logger.d("--openId-->" + openId);
            RequestParam param = RequestParam.builder(HnUiUtils.getContext());
            if (HNUtil.isNotEmpty(openId)) {
                param.put("openid", openId);
                // Posts the id to the bind endpoint. The reply is parsed into HnBindWeChat2Model,
                // and hnSuccess reads it through the handler's model field.
                CommonUtil.request(HnBindWeChatActivity.this, "/app/1/bindWechat",
                        param, "微信绑定", new HNResponseHandler<HnBindWeChat2Model>(HnBindWeChatActivity.this,
                                HnBindWeChat2Model.class) {
                            @Override
                            public void hnSuccess(String response) {
                                try {
                                    // Any null along model.getD().getUrl() is caught below and
                                    // only printed, so the web view stays empty.
                                    String modelUrl = model.getD().getUrl();
                                    Logger.d("--微信绑定Url-->" + modelUrl);
                                    if (HNUtil.isNotEmpty(modelUrl)) {
                                        WebView webView = mBindWebview.getWebView();
                                        // Wide viewport and JavaScript are set before loadUrl, so
                                        // the first load of the page already uses them.
                                        webView.getSettings().setUseWideViewPort(true);
                                        webView.getSettings().setJavaScriptEnabled(true);
                                        webView.loadUrl(modelUrl);
                                    }
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void hnErr(int errCode, String msg) {
                                Logger.d("--错误msg-->" + msg);
                                // A failed bind shows the server's message as a toast. The panels
                                // stay switched to the web view.
                                HnToast.showToastShort(msg);
                            }
                        });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Error and cancel show the same toast and leave the bind panel visible, so the user
            // can tap again.
            HnToast.showToastShort("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            HnToast.showToastShort("授权失败");
        }
    };
}
