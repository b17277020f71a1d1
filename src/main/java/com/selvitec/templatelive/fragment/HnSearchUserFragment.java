/*
 * Lists anchors found by a search, with a pull at the top to reload and a pull at the bottom to
 * fetch the next page. initEvent sets up the list and its refresh listener, then initData takes
 * the keyword from the arguments and asks for page 1. executeSearch posts keyword, page and a page
 * size of 20. Its success callback either replaces or extends mItemsBeen, the list the adapter
 * shows, and stores in focusPage whether more pages follow. Three view-state methods pick which of
 * the list, error and no-data layouts is visible.
 */
package com.selvitec.templatelive.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.HnSearchUserAdapter;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.HnSearchUserfgBean;
import com.selvitec.templatelive.bean.model.HnSearchUserfgMode;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnRecyclerLine;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 功 能: 搜索主播
 */
public class HnSearchUserFragment extends BaseFragment {

    /**
     * handler message that stops the spinner when a pull-up has no next page and so sends no
     * request.
     */
    private static final int REFRESH_COMPLETE = 1;

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xrefreshview)
    HnSwipeRefreshLayout xRefreshView;
    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;
    @Bind(R.id.nodata_lr)
    LinearLayout mNodataLr;
    @Bind(R.id.tv_empty_des)
    TextView mTvEmptyDes;

    private HnSearchUserAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private int mVisibleItem;
    /**
     * Page last requested: back to 1 on a pull-down and up by one on each pull-up that has more
     * pages.
     */
    private int mPage = 1;
    /**
     * Search keyword read in initData and sent as skey with each page.
     */
    private String mUserSeacher;
    /**
     * Read by hnSuccess to append on load-more or to replace the list on a first-page load.
     */
    private boolean isPullMoer = false;
    /**
     * Shared with the adapter by reference, so it is only cleared and filled, never reassigned.
     */
    private List<HnSearchUserfgBean.ItemsBean> mItemsBeen = new ArrayList<>();
    /**
     * -1 when no further page exists, otherwise the page after the last one received.
     */
    private int focusPage = -1;

    /**
     * Supplies a non-null argument bundle; initData looks for the keyword in it under
     * Constants.Intent.USER_SEARCH.
     */
    public static HnSearchUserFragment getInstance() {
        Bundle bundle = new Bundle();
        HnSearchUserFragment indexTabFragment = new HnSearchUserFragment();
        indexTabFragment.setArguments(bundle);
        return indexTabFragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_tab_user, null, false);
        return view;
    }


    @Override
    protected void initEvent() {
        initRefreshView();
    }

    @Override
    protected void initData() {
        // Must run before the first executeSearch, because the request sends this keyword.
        mUserSeacher = getArguments().getString(Constants.Intent.USER_SEARCH);
        mTvEmptyDes.setText(HnUiUtils.getString(R.string.search_not_data));
        executeSearch(mPage);
    }

    private void initRefreshView() {
        // The adapter holds mItemsBeen itself, so later updates change that list and then notify.
        mAdapter = new HnSearchUserAdapter(getContext(), mItemsBeen);
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(getContext(), LinearLayoutManager.VERTICAL));
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);
        xRefreshView.setColorSchemeResources(R.color.main_color);
        xRefreshView.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayoutDirection direction) {
                // Example: page 1 arrives with next 2, so focusPage is 2 and a pull-up requests
                // page 2; if page 2 comes back with next 2, focusPage turns -1 and further
                // pull-ups only toast.
                if (direction == SwipeRefreshLayoutDirection.TOP) {
                    mPage = 1;
                    executeSearch(mPage);
                    isPullMoer = false;
                } else if (focusPage == -1) {
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_no_more_data));
                    handler.sendEmptyMessage(REFRESH_COMPLETE);
                } else {
                    mPage += 1;
                    executeSearch(mPage);
                    isPullMoer = true;
                }
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case REFRESH_COMPLETE:
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
                break;
        }
    }

    /**
     * 搜索主播
     */
    private void executeSearch(int page) {
        RequestParams param = new RequestParams();
        param.put("skey", mUserSeacher);
        param.put("page", "" + page);
        param.put("pagesize", "20");

        // HNResponseHandler receives the fragment as well as the model class here.
        CommonUtil.requestPost(getContext(), "/app/1/searchAnchors", param, "搜索主播", new HNResponseHandler<HnSearchUserfgMode>(this, HnSearchUserfgMode.class) {
            @Override
            public void hnSuccess(String response) {
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
                // Without d, the only visible effect of the reply is the stopped spinner.
                if (model.getD() != null) {
                    // Equal page and next mark the last page.
                    if (model.getD().getPage() == model.getD().getNext()) {
                        focusPage = -1;
                    } else {
                        focusPage = model.getD().getPage() + 1;
                    }
                    List<HnSearchUserfgBean.ItemsBean> itemsBeen = model.getD().getItems();
                    // A first-page reply clears the old items and switches to the no-data layout
                    // when empty; a load-more keeps them.
                    if (!isPullMoer) {
                        if (itemsBeen.size() <= 0) {
                            emptyDataView();
                        }
                        mItemsBeen.clear();
                    }
                    // Only non-empty replies bring the list back into view and redraw it.
                    if (itemsBeen.size() > 0) {
                        succeedView();
                        mItemsBeen.addAll(itemsBeen);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Any failure, even on a load-more, replaces the list with the error layout.
                HnToast.showToastShort(msg);
                errorView();
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
            }
        });
    }

    //用于获取状态-成功
    public void succeedView() {
        // Catching NullPointerException means a call after unbind cleared the views just logs.
        try {
            mLoadLr.setVisibility(View.GONE);
            xRefreshView.setVisibility(View.VISIBLE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

    //用于获取状态-失败
    public void errorView() {
        try {
            mLoadLr.setVisibility(View.GONE);
            xRefreshView.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.VISIBLE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

    //用于获取状态-无数据
    public void emptyDataView() {
        try {
            mLoadLr.setVisibility(View.GONE);
            xRefreshView.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

}
