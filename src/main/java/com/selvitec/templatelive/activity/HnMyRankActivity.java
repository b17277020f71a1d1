/*
 * Shows a level page for the user id in the launching intent by asking /app/1/level and loading
 * the returned string into a web view. getInitData sends the request with the id as uid. On
 * success the payload is treated as a URL and loaded with wide viewport and JavaScript enabled. On
 * failure the message passed to hnErr is toasted, and the error layout replaces the web view.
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
import com.selvitec.templatelive.bean.model.HnUserRankMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnWebViewWithProgress;
import com.orhanobut.logger.Logger;

//我的等级页面
public class HnMyRankActivity extends BaseActivity {

    //返回键
    @Bind(R.id.login_back_img)
    ImageView mLoginBackImg;

    //返回
    @Bind(R.id.login_back_tv)
    TextView mLoginBackTv;

    //中间主题内容
    @Bind(R.id.login_title_tv)
    TextView mLoginTitleTv;

    //右侧按钮
    @Bind(R.id.logint_goregiter_tv)
    TextView mLogintGoregiterTv;

    //标题
    @Bind(R.id.login_top_rela)
    RelativeLayout mLoginTopRela;

    //等级网页
    @Bind(R.id.detail_webview)
    HnWebViewWithProgress mDetailWebview;

    //数据加载中
    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;

    //加载失败
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;

    @Override
    public int getContextViewId() {
        return R.layout.activity_myrank;
    }

    @Override
    public void getInitView() {

        mLoginTitleTv.setText(HnUiUtils.getString(R.string.mine_my_grade));
        // The right-hand title button is hidden on this screen.
        mLogintGoregiterTv.setVisibility(View.GONE);
    }

    @Override
    public void getInitData() {

        Intent intent = getIntent();
        String userId = intent.getStringExtra(Constants.Intent.USER_ID);
        // The level request runs only when HNUtil.isNotEmpty returns true for the user id; otherwise
        // the error layout is shown.
        if (HNUtil.isNotEmpty(userId)) {
            executeNet(userId);
        } else {
            errorView();
        }

    }

    //等级请求
    private void executeNet(String userId) {
        RequestParam requestParam = RequestParam.builder(HnUiUtils.getContext());
        // uid is the only parameter sent; this request has no paging.
        requestParam.put("uid", userId);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/level", requestParam, "我的等级", new HNResponseHandler<HnUserRankMode>(this, HnUserRankMode.class) {
            @Override
            public void hnSuccess(String response) {
                // The page is loaded only when HNUtil.isNotEmpty returns true for the payload and the
                // web view is still bound; otherwise nothing changes on screen.
                if (HNUtil.isNotEmpty(model.getD()) && mDetailWebview != null) {
                    Logger.d("--我的等级连接--" + model.getD());
                    // succeedView runs before loadUrl, so the web view is shown and the loading
                    // and error layouts are hidden while the page itself is still loading.
                    succeedView();
                    WebView mWebView = mDetailWebview.getWebView();
                    // Wide viewport makes the WebView follow the page's viewport meta tag instead
                    // of a fixed width. JavaScript has to be enabled before loadUrl for the page's
                    // scripts to run.
                    mWebView.getSettings().setUseWideViewPort(true);
                    mWebView.getSettings().setJavaScriptEnabled(true);

                    mWebView.loadUrl(model.getD());
                }

            }

            @Override
            public void hnErr(int errCode, String msg) {
                // The toast shows the msg passed to hnErr, not a fixed string.
                HnToast.showToastShort(msg);
                errorView();
            }
        });


    }

    @OnClick({R.id.login_back_img, R.id.login_back_tv})
    public void onClick(View view) {
        // Only the back image has a case; a click on the back text reaches this switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;


        }
    }

    @Override
    public void succeedView() {

        // A NullPointerException from a view cleared by unbind is logged, and any visibility
        // changes after it are skipped.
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

        // Hides the loading layout and the web view and shows the error layout; a null view only
        // logs, as in succeedView.
        try {
            mLoadLr.setVisibility(View.GONE);
            mDetailWebview.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }
}
