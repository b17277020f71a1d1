/*
 * Shows a feedback page whose URL the server returns. getInitData reads a stored number from
 * preferences and, when it is non-empty, executeNet posts it as "uid" to "/app/1/feedback". The
 * handler parses the reply into HnAboutMode; on success it loads the URL from model.getD() into
 * the embedded WebView with wide viewport and JavaScript enabled, and on error it shows the
 * message as a toast and switches to the error layout. succeedView and errorView are the only
 * methods here that hide the loading layout, so it stays until a reply arrives.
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
import com.selvitec.templatelive.bean.model.HnAboutMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.selvitec.templatelive.widget.HnWebViewWithProgress;
import com.orhanobut.logger.Logger;

public class HnFeedBackActivty extends BaseActivity {


    @Bind(R.id.detail_webview)
    HnWebViewWithProgress mDetailWebview;
    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;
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

    @Override
    public int getContextViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void getInitView() {
        // The title comes from a string resource, unlike the carousel screen, which takes its
        // title from the intent.
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.str_feedback));
        mLogintGoregiterTv.setVisibility(View.GONE);
    }

    @Override
    public void getInitData() {
        String mVNumber = PreferenceUtils.getString(Constants.SP.V_NUMBER, "");
        // The request is sent only when HNUtil.isNotEmpty returns true for the stored number;
        // otherwise no request is made and the loading layout stays.
        if (HNUtil.isNotEmpty(mVNumber)) {
            executeNet(mVNumber);
        }

    }

    /**
     * 意见反馈
     *
     * @param vNumber
     */
    private void executeNet(final String vNumber) {
        // 配置参数
        RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        // The stored number is sent under the key "uid".
        params.put("uid", vNumber);
        // The path is relative; CommonUtil.request receives it together with the params, a label
        // and the handler.
        String url = "/app/1/feedback";
        // 发送网络请求,获取数据
        CommonUtil.request(HnUiUtils.getContext(), url, params, "意见反馈", new HNResponseHandler<HnAboutMode>(this, HnAboutMode.class) {

            @Override
            public void hnSuccess(String response) {
                // model is filled by HNResponseHandler using the HnAboutMode.class given to its
                // constructor; its getD value is the URL loaded below.
                Logger.d("--意见反馈--" + model.getD());
                // The null check covers a reply that arrives after unbind has cleared the fields.
                // If getD is empty, nothing changes and the loading layout stays.
                if (HNUtil.isNotEmpty(model.getD()) && mDetailWebview != null) {
                    succeedView();
                    WebView mWebView = mDetailWebview.getWebView();
                    // The settings are applied before loadUrl, so the returned page loads with
                    // them already in effect.
                    mWebView.getSettings().setUseWideViewPort(true);
                    mWebView.getSettings().setJavaScriptEnabled(true);
                    mWebView.loadUrl(model.getD());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Only msg is used: it is shown briefly, then the error layout replaces the
                // loading layout.
                HnToast.showToastShort(msg);
                errorView();
            }
        });

    }

    @OnClick({R.id.login_back_img, R.id.login_back_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back_img:
                // The back image closes the screen through AppManager.
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    /**
     * Shows the web view and hides the loading and error layouts. A NullPointerException from
     * fields cleared by unbind is logged, and the remaining steps are skipped.
     */
    @Override
    public void succeedView() {
        try {
            mLoadLr.setVisibility(View.GONE);
            mDetailWebview.setVisibility(View.VISIBLE);
            mErrorLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

    /**
     * Shows the error layout in place of the loading layout and web view, with the same catch for
     * fields that are already null.
     */
    @Override
    public void errorView() {
        try {
            mLoadLr.setVisibility(View.GONE);
            mDetailWebview.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }
}
