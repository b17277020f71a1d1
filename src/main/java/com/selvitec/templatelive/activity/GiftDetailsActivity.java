/*
 * Shows a gift's description page in a web view. The gift id arrives as the "gift_id" intent extra
 * and is appended to a fixed base URL, which loads with JavaScript on and caching off. A progress
 * bar tracks the page load and fades out once it completes. getInitData builds its URL from the id
 * that getInitView stores, so it must run after getInitView. The back button just finishes the
 * activity.
 */
package com.selvitec.templatelive.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.config.HnUrl;

/**
 * 功能：礼物详情
 */

public class GiftDetailsActivity extends BaseActivity {
    @Bind(R.id.wv_gift_introduce)
    WebView mWvIntro;
    @Bind(R.id.pb_recharge)
    ProgressBar pb;
    private String mGiftId;

    @Override
    public int getContextViewId() {
        return R.layout.activity_gift_detail;
    }

    @Override
    public void getInitView() {
        mGiftId = getIntent().getStringExtra("gift_id");
        if (TextUtils.isEmpty(mGiftId)) {
        }
    }

    @Override
    public void getInitData() {
        mWvIntro.getSettings().setJavaScriptEnabled(true);
        mWvIntro.getSettings().setUseWideViewPort(true);
        // LOAD_NO_CACHE makes each visit fetch the page from the network instead of a stored copy.
        mWvIntro.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWvIntro.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // unbind sets pb to null, so a progress callback that arrives after that is
                // ignored.
                if (pb != null) {
                    pb.setProgress(newProgress);
                    if (newProgress == 100) {
                        // At 100 the bar fades from full to zero opacity over 2000 ms;
                        // setFillAfter keeps it transparent when the animation ends, and it is
                        // also marked invisible.
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                        alphaAnimation.setDuration(2000);
                        alphaAnimation.setFillAfter(true);
                        pb.startAnimation(alphaAnimation);
                        pb.setVisibility(View.INVISIBLE);
                    }else {
                        // A later load, such as following a link, reports progress below 100
                        // again, so the hidden bar is shown once more.
                        if (pb.getVisibility() == View.INVISIBLE) {
                            pb.setVisibility(View.VISIBLE);
                        }
                        pb.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            }
        });
        // For example, an id of 12 gives the base URL directly followed by 12; no separator is
        // added here.
        String url = HnUrl.GET_GIFT_DET + mGiftId;
        mWvIntro.loadUrl(url);
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
