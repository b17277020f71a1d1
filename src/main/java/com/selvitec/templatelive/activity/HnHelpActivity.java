/*
 * Shows a help page inside an embedded web view. After the layout is set, getInitView labels the
 * title bar and getInitData calls executeNet. The reply either loads a URL into the WebView or
 * switches to the error panel. succeedView and errorView choose which of the loading, web and
 * error panels is visible. onClick either closes the screen through AppManager or opens the
 * feedback activity.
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
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnWebViewWithProgress;
import com.orhanobut.logger.Logger;

/**
 * 帮助与反馈
 */

public class HnHelpActivity extends BaseActivity {

    /**
     * The matching ViewBinder fills these eight fields, and unbind sets them back to null.
     */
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
    @Bind(R.id.detail_webview)
    HnWebViewWithProgress mDetailWebview;
    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;

    @Override
    public int getContextViewId() {
        return R.layout.activity_help;
    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.str_help_tickl));
        mLogintGoregiterTv.setText(HnUiUtils.getString(R.string.str_tickle));
    }

    @Override
    public void getInitData() {
        executeNet();
    }

    private void executeNet() {
        // The request sends no parameters. The handler parses the reply into HnAboutMode, which
        // the callbacks read as model.
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/help", null, "帮助与反馈", new HNResponseHandler<HnAboutMode>(HnHelpActivity.this, HnAboutMode.class) {
            @Override
            public void hnSuccess(String response) {
                // Only a non-empty d is treated as the page address. When d is empty, no panel is
                // switched and nothing is loaded.
                if(HNUtil.isNotEmpty(model.getD())){
                    succeedView();
                    Logger.d("--帮助与反馈--" + model.getD());
                    WebView mWebView = mDetailWebview.getWebView();
                    // JavaScript and wide-viewport mode are both set before loadUrl, so the first
                    // load of the page already uses them.
                    mWebView.getSettings().setUseWideViewPort(true);
                    mWebView.getSettings().setJavaScriptEnabled(true);
                    mWebView.loadUrl(model.getD());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // The handler's msg text is shown as is, and then the loading and web panels are
                // hidden.
                HnToast.showToastShort(msg);
                errorView();
            }
        });
    }

    @OnClick({R.id.login_back_img, R.id.logint_goregiter_tv})
    public void onClick(View view) {
        // Only the two ids wired by the binder arrive here. Any other id falls through and nothing
        // happens.
        switch (view.getId()) {
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.logint_goregiter_tv:
                openActivity(HnFeedBackActivty.class);
                break;
        }
    }

    @Override
    public void succeedView() {
        // The catch covers calls made after unbind, when the fields are null; in that case the
        // failure is only logged.
        try {
            mLoadLr.setVisibility(View.GONE);
            mDetailWebview.setVisibility(View.VISIBLE);
            mErrorLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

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
