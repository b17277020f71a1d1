/*
 * Shows a web page whose URL and title come from the launching intent. getContextViewId supplies
 * the layout. getInitView reads both intent extras into fields and uses the title to choose
 * between the success and error layouts. getInitData then loads the stored URL into the embedded
 * WebView with wide viewport and JavaScript enabled. getInitData reads mCatouseUrl, which only
 * getInitView sets, so getInitView has to run first.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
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
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.widget.HnWebViewWithProgress;
import com.orhanobut.logger.Logger;

public class HnCarouselActivity extends BaseActivity {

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

    /**
     * Filled from the intent in getInitView; the URL is read again in getInitData and the title is
     * shown in the top bar.
     */
    private String mCatouseUrl;
    private String mCatouseTitle;

    @Override
    public int getContextViewId() {
        return R.layout.activity_carouse;
    }

    @Override
    public void getInitView() {
        // The title is cleared first, so it stays blank when the error layout is chosen below.
        mLoginTitleTv.setText("");
        // This text view in the top bar is hidden, and nothing in this class shows it again.
        mLogintGoregiterTv.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Both extras may be absent, and getStringExtra then returns null; the branches below
        // depend on how HNUtil.isNotEmpty treats that.
        mCatouseUrl = intent.getStringExtra(Constants.Intent.CATOUSE_URL);
        mCatouseTitle = intent.getStringExtra(Constants.Intent.CATOUSE_TITLE);
        // The success layout and the title are applied only when HNUtil.isNotEmpty returns true for
        // the title; otherwise the error layout shows.
        if (HNUtil.isNotEmpty(mCatouseTitle)) {
            succeedView();
            mLoginTitleTv.setText(mCatouseTitle);
        } else {
            errorView();
        }


    }

    @Override
    public void getInitData() {
        // getWebView returns the WebView inside the progress wrapper. Both settings are applied
        // before loadUrl, so the first load already uses them. A wide viewport lets the page take
        // its width from its viewport meta tag.
        WebView mWebView = mDetailWebview.getWebView();
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The page is loaded only when HNUtil.isNotEmpty returns true for the URL.
        if (HNUtil.isNotEmpty(mCatouseUrl)) {
            mWebView.loadUrl(mCatouseUrl);
        }
    }


    @OnClick({R.id.login_back_img, R.id.login_back_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back_img:
                // The back image closes this screen through
                // AppManager.getInstance().finishActivity rather than by calling finish directly.
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    /**
     * Hides the loading and error layouts and shows the web view. If a bound field is null, for
     * example after unbind, the NullPointerException is only logged and later steps are skipped.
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
     * The reverse of succeedView: the loading layout and web view are hidden and the error layout
     * is shown, with the same NullPointerException handling.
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
