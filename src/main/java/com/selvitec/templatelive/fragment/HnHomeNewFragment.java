/*
 * Shows a two-column grid of topics and a three-column grid of newest anchors. Each RecyclerView
 * has its own adapter over a list that the request callbacks fill in place. initData builds both
 * grids and the pull listener, and initEvent then fetches the topics once and the anchors page
 * held in mPage. The pull listener and the anchor callback share mPage and mNewAnchors: a top pull
 * clears the list and restarts at page 1, a bottom pull asks for the next page, and each
 * successful response appends and notifies the adapter. The callbacks rely on the adapters that
 * initData creates.
 */
package com.selvitec.templatelive.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.HnHomeNewGridAdapter;
import com.selvitec.templatelive.adapter.HnNewAnchorsAdapter;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.HnNewAnchorsBean;
import com.selvitec.templatelive.bean.HnObtainTopicBean;
import com.selvitec.templatelive.bean.model.HnNewAnchorsMode;
import com.selvitec.templatelive.bean.model.HnObtainTopicMode;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.DividerGridItemDecoration;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * HnHomeNewFragment: topic grid and newest anchors, with paged pull-to-refresh.
 */

public class HnHomeNewFragment extends BaseFragment {

    @Bind(R.id.new_recycle_gv)
    RecyclerView mNewRecycleGv;
    @Bind(R.id.xrefreshview)
    HnSwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.new_recycle)
    RecyclerView mNewRecycle;
    private int spanCountGd2 = 2;
    private int spanCountGd3 = 3;
    private GridLayoutManager mLayoutManager;
    private HnHomeNewGridAdapter mGridAdapter;
    private HnNewAnchorsAdapter mNewAnchorsAdapter;
    private List<HnObtainTopicBean> mTopicBeen = new ArrayList<>();
    private List<HnNewAnchorsBean.ItemsBean> mNewAnchors = new ArrayList<>();

    /**
     * Per instance, so a recreated fragment starts again from the first page.
     * It starts at 1. With mPageSize 20, page 3 asks for the third block of 20
     * anchors.
     */
    private int mPage = 1;
    /**
     * Sent as the pagesize parameter of every anchors request, and shared by all instances because
     * it is static.
     */
    private static int mPageSize = 20;

    public static HnHomeNewFragment getInstance() {
        Bundle bundle = new Bundle();
        HnHomeNewFragment mHomeNewFragment = new HnHomeNewFragment();
        mHomeNewFragment.setArguments(bundle);
        return mHomeNewFragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.home_new_fragment, null);
        return rootView;
    }


    @Override
    protected void initData() {
        // Topics are set up before anchors, so mLayoutManager ends up holding the three-column
        // anchors manager. Each RecyclerView still keeps its own manager.
        initTopic();
        initNewAnchors();
        initRefreshView();

    }

    private void initNewAnchors() {
        mLayoutManager = new GridLayoutManager(getContext(), spanCountGd3);
        mNewRecycleGv.setLayoutManager(mLayoutManager);
        mNewRecycleGv.setHasFixedSize(true);
        // Nested scrolling is turned off for the anchors grid only; the topic grid keeps the
        // default.
        mNewRecycleGv.setNestedScrollingEnabled(false);
        mNewAnchorsAdapter = new HnNewAnchorsAdapter(HnUiUtils.getContext(), mNewAnchors);
        mNewRecycleGv.setAdapter(mNewAnchorsAdapter);
    }


    private void initTopic() {
        mLayoutManager = new GridLayoutManager(getContext(), spanCountGd2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mNewRecycle.setLayoutManager(mLayoutManager);
        mNewRecycle.setHasFixedSize(true);
        mNewRecycle.addItemDecoration(new DividerGridItemDecoration(getContext(), spanCountGd2));
        mGridAdapter = new HnHomeNewGridAdapter(HnUiUtils.getContext(), mTopicBeen);
        mNewRecycle.setAdapter(mGridAdapter);
    }

    private void initRefreshView() {
        mRefreshLayout.setColorSchemeResources(R.color.main_color);
        // pulling from the top reloads the first page, pulling from the bottom loads the next one
        mRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayoutDirection direction) {
                // Example: starting from the first load on page 1, two bottom pulls request pages
                // 2 and 3. A top pull then empties mNewAnchors and requests page 1 again, so the
                // list holds only the new results.
                if (direction == SwipeRefreshLayoutDirection.TOP) {
                    mNewAnchors.clear();
                    mPage = 1;
                    newAnchors(mPage);
                } else {
                    // mPage is raised before the request and is not lowered on failure or on an
                    // empty page, so the next bottom pull asks for the page after that one.
                    mPage++;
                    newAnchors(mPage);
                }
            }
        });

    }

    @Override
    protected void initEvent() {
        obtainTopic();
        newAnchors(mPage);
    }

    private void newAnchors(int page) {
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        // Both paging values go out as strings; with mPage 3 the request carries page "3" and
        // pagesize "20".
        param.put("page", "" + page);
        param.put("pagesize", "" + mPageSize);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getNewAnchors", param, "获取最新主播信息", new HNResponseHandler<HnNewAnchorsMode>(this, HnNewAnchorsMode.class) {

            @Override
            public void hnSuccess(String response) {
                // A null payload leaves the list, the adapter and the refresh indicator unchanged.
                HnNewAnchorsBean newAnchors = model.getD();
                if (newAnchors == null) {
                    return;
                }
                // The binder's unbind sets mRefreshLayout to null, so a response that arrives
                // after the view is released skips the indicator.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                // An empty page is treated as the end of the data: nothing is added, and mPage
                // keeps the number that came back empty.
                if (newAnchors.getItems().size() == 0) {
                    mNewAnchorsAdapter.notifyDataSetChanged();
                    Logger.d("---最新主播信息--没有更多数据");
                    return;
                }
                // Appends after any earlier pages. After a top pull the list was already cleared,
                // so page 1 starts it afresh.
                mNewAnchors.addAll(newAnchors.getItems());
                mNewAnchorsAdapter.notifyDataSetChanged();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Shows the server's message and stops the indicator; mNewAnchors keeps what it
                // already had.
                HnToast.showToastShort(msg);
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void obtainTopic() {
        // Sends no parameters and runs only from initEvent, so pulls to refresh never reload the
        // topics.
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getLiveclass", null, "获取热门话题", new HNResponseHandler<HnObtainTopicMode>(this, HnObtainTopicMode.class) {
            @Override
            public void hnSuccess(String response) {
                List<HnObtainTopicBean> obtainTopics = model.getD();
                if (obtainTopics == null) {
                    return;
                }
                // Appends to mTopicBeen rather than replacing its contents.
                mTopicBeen.addAll(obtainTopics);
                mGridAdapter.notifyDataSetChanged();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });

    }
}
