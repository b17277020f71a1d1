/*
 * Shows a search box above a two-column grid of items fetched from the server once the view is set
 * up. getInitView first builds the grid and adapter over the shared mTopicBeen list, then sends
 * the request, so the callback can append to that list and notify the adapter. The outcome picks
 * one of three panels (content, error or empty); each hides the loading panel and the other two.
 * Tapping search opens HnSearchActivity with the trimmed query; the back image hides the keyboard
 * and closes this screen.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.HnHomeNewGridAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.HnObtainTopicBean;
import com.selvitec.templatelive.bean.model.HnObtainTopicMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.DividerGridItemDecoration;
import com.selvitec.templatelive.widget.HnEditTextNoImg;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class HnHomeSearchActivity extends BaseActivity {

    @Bind(R.id.search_back_img)
    ImageView mSearchBackImg;
    @Bind(R.id.search_tv)
    TextView mSearchTv;
    @Bind(R.id.search_et)
    HnEditTextNoImg mSearchEt;
    @Bind(R.id.search_top_re)
    RelativeLayout mSearchToRe;
    @Bind(R.id.recyclerview)
    RecyclerView mNewRecycle;
    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;
    @Bind(R.id.nodata_lr)
    LinearLayout mNodataLr;
    @Bind(R.id.homesearch_rl)
    LinearLayout mHomesearchRl;

    /**
     * Backing list shared with mGridAdapter; the request callback fills it in place instead of
     * replacing it, so the adapter keeps seeing the same instance.
     */
    private List<HnObtainTopicBean> mTopicBeen = new ArrayList<>();
    private HnHomeNewGridAdapter mGridAdapter;
    /**
     * One column count feeds both the layout manager and the divider decoration, so the dividers
     * line up with the two columns.
     */
    private int spanCountGd2 = 2;
    private GridLayoutManager mLayoutManager;

    @Override
    public int getContextViewId() {
        return R.layout.activity_homesearch;
    }

    @Override
    public void getInitView() {
        // initTopic must run first because the request callback calls
        // mGridAdapter.notifyDataSetChanged, which needs the adapter to exist.
        initTopic();
        obtainTopic();
    }

    private void initTopic() {
        mLayoutManager = new GridLayoutManager(this, spanCountGd2);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mNewRecycle.setLayoutManager(mLayoutManager);
        // Declares that item changes do not alter the RecyclerView's own size, letting it skip a
        // full relayout when data is added.
        mNewRecycle.setHasFixedSize(true);
        mNewRecycle.addItemDecoration(new DividerGridItemDecoration(this, spanCountGd2));

        mGridAdapter = new HnHomeNewGridAdapter(HnUiUtils.getContext(), mTopicBeen);
        mNewRecycle.setAdapter(mGridAdapter);

        // The search field takes focus as soon as the screen opens, so typing goes straight into
        // it.
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocus();
    }

    @Override
    public void getInitData() {
    }

    /**
     * 获取热门话题
     */
    private void obtainTopic() {


        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getLiveclass", null, "获取热门话题", new HNResponseHandler<HnObtainTopicMode>(this, HnObtainTopicMode.class) {
            @Override
            public void hnSuccess(String response) {

                // model is the handler's parsed HnObtainTopicMode; a list from model.getD() with
                // entries shows the grid and is appended, while an empty one shows the empty
                // panel.
                Logger.d("---热门话题--" + model.getD().size());
                if (model.getD().size() > 0) {
                    succeedView();
                    mTopicBeen.addAll(model.getD());
                    mGridAdapter.notifyDataSetChanged();
                } else {
                    emptyDataView();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {

                // Any request failure switches to the error panel and shows the message passed to
                // hnErr as a short toast.
                errorView();
                HnToast.showToastShort(msg);
            }
        });
    }

    @OnClick({R.id.search_back_img, R.id.search_tv})
    public void onClick(View view) {
        // The text is read once, before the switch, and trimmed: "  cat " becomes "cat", and "   "
        // becomes empty and is rejected below.
        String seachEt = mSearchEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.search_back_img:
                hideKeyBoard();
                AppManager.getInstance().finishActivity(HnHomeSearchActivity.class);
                break;
            case R.id.search_tv:
                // Only a non-empty query starts HnSearchActivity, passed under
                // Constants.Intent.USER_SEARCH; otherwise a toast asks for input and the screen
                // stays open.
                if (HNUtil.isNotEmpty(seachEt)) {
                    Intent intent = new Intent(this, HnSearchActivity.class);
                    intent.putExtra(Constants.Intent.USER_SEARCH, seachEt);
                    startActivity(intent);
                    break;
                } else {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.search_not_empty));
                }

        }
    }

    /**
     * 数据成功加载
     */
    @Override
    public void succeedView() {
        // The catch turns a NullPointerException into a log line, for example when a request
        // callback arrives after unbind has nulled the view fields.
        try {
            mLoadLr.setVisibility(View.GONE);
            mHomesearchRl.setVisibility(View.VISIBLE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

    /**
     * 加载错误或网络异常
     */
    @Override
    public void errorView() {
        try {
            // Error state: only mErrorLr stays visible; the grid container is hidden along with
            // the loading and empty panels.
            mLoadLr.setVisibility(View.GONE);
            mHomesearchRl.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.VISIBLE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

    /**
     * 暂无数据
     */
    @Override
    public void emptyDataView() {
        try {
            // Empty state: only mNodataLr is visible.
            mLoadLr.setVisibility(View.GONE);
            mHomesearchRl.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);

        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the default back handling has run.
        super.onBackPressed();
        hideKeyBoard();
    }

    public void hideKeyBoard() {
        HNUtil.hideSoftKeyBoard(HnHomeSearchActivity.this);
    }
}
