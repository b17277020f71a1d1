/*
 * All three constructors call init, which adds a full-size WebView and then a 3 dp horizontal
 * ProgressBar. The bar is added second, so the FrameLayout draws it over the top of the page. The
 * chrome client passes each progress value to the bar and hides the bar at 100.
 */
package com.selvitec.templatelive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top edge that shows while a page loads. Links open
 * inside the view.
 */
public class HnWebViewWithProgress extends FrameLayout {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    public HnWebViewWithProgress(Context context) {
        super(context);
        init(context);
    }

    public HnWebViewWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HnWebViewWithProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // 3 dp in pixels, for example 6 px at density 2; the bar spans the full width.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // With a WebViewClient set, links load in this view instead of a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Any value below 100 shows the bar again, so each new page load brings it back.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Callers configure the WebView and load pages through it. Setting a different chrome client
     * on it would stop the progress updates.
     */
    public WebView getWebView() {
        return mWebView;
    }
}
