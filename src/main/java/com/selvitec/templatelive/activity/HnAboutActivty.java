/*
 * Shows the app's About page. After setting the title and hiding the register link, it requests
 * "/app/1/about" and reads back a model whose d value is a page URL. That URL loads in a web view
 * wrapped with a progress display. succeedView and errorView switch between the loading, content
 * and error panels, so only one of the three shows after a reply. A failed request shows the
 * server message as a short toast and then the error panel. A success with an empty URL changes no
 * panel. The back image finishes the activity through the app's activity manager.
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
 * 功能：关于我们
 */
public class HnAboutActivty extends BaseActivity {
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
        return R.layout.activity_about;
    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.str_about));
        mLogintGoregiterTv.setVisibility(View.GONE);
    }

    @Override
    public void getInitData() {
        executeNet();
    }

    private void executeNet() {
        // The handler parses the reply as HnAboutMode, and both callbacks read the parsed result
        // through model.
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/about", null, "关于我们", new HNResponseHandler<HnAboutMode>(this,HnAboutMode.class) {
            @Override
            public void hnSuccess(String response) {
                // Only a non-empty URL switches to the content panel and loads the page; an empty
                // one leaves every panel as it was.
                if (HNUtil.isNotEmpty(model.getD())) {
                    succeedView();
                    Logger.d("--关于我们--" + model.getD());
                    WebView webView = mDetailWebview.getWebView();
                    // Settings are applied before loadUrl so the first load already uses the wide
                    // viewport and runs the page's scripts.
                    webView.getSettings().setUseWideViewPort(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl(model.getD());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
                errorView();
            }
        });
    }

    @OnClick({R.id.login_back_img, R.id.login_back_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back image id has an action; the back text also reaches this method but
            // falls to the default case.
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(HnAboutActivty.this);
                break;
            default:
                break;
        }
    }

    @Override
    public void succeedView() {
        // The catch covers panel fields that are null, for example after unbind has cleared them
        // and a network reply arrives late.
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

        // The error panel replaces both the loading panel and the web view, with the same null
        // guard as succeedView.
        try {
            mLoadLr.setVisibility(View.GONE);
            mDetailWebview.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }

    }
}
