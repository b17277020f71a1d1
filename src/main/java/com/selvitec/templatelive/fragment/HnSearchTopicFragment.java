/*
 * Shows topic search results in a list that refreshes on a pull at the top and loads the next page
 * on a pull at the bottom. initEvent builds the list and the refresh listener, and initData reads
 * the keyword from the arguments and requests page 1. executeSearch posts the keyword, page and a
 * page size of 20. Its success callback replaces or extends mItemsBeen, the list the adapter
 * holds, and records in focusPage whether another page exists. The three view-state methods choose
 * which of the list, error and no-data layouts is shown.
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
import com.selvitec.templatelive.adapter.HnSearchTopicAdapter;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.HnSearchTopicfgBean;
import com.selvitec.templatelive.bean.model.HnSearchTopicfgMode;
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
 * 功 能: 搜索话题
 */
public class HnSearchTopicFragment extends BaseFragment {

    /**
     * Sent to handler when a pull-up finds no further page, so handleMsg stops the spinner that no
     * request will stop.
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

    private HnSearchTopicAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private final int mPinnedTime = 1000;
    /**
     * Keyword sent as skey in every request, read once in initData.
     */
    private String mUserSeacher;
    /**
     * Page last requested: reset to 1 on a pull-down and raised by one on a pull-up that has a
     * next page.
     */
    private int mPage = 1;
    /**
     * Tells hnSuccess whether the reply is a load-more, which is appended, or a first page, which
     * replaces the list.
     */
    private boolean isPullMoer = false;
    /**
     * The same list object the adapter was built with, so it is cleared and filled in place and
     * never reassigned.
     */
    private List<HnSearchTopicfgBean.ItemsBean> mItemsBeen = new ArrayList<>();
    /**
     * -1 means no further page, otherwise the page after the last one received; only the -1 test
     * is read.
     */
    private int focusPage = -1;

    /**
     * The empty bundle makes getArguments() non-null in initData, and the keyword is read from it
     * under Constants.Intent.USER_SEARCH.
     */
    public static HnSearchTopicFragment getInstance() {
        Bundle bundle = new Bundle();
        HnSearchTopicFragment indexTabFragment = new HnSearchTopicFragment();
        indexTabFragment.setArguments(bundle);
        return indexTabFragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_tab_topic, null, false);
        return view;
    }


    @Override
    protected void initEvent() {
        initRefreshView();
    }

    @Override
    protected void initData() {
        // The keyword has to be set before the first executeSearch, because every request sends
        // it.
        mUserSeacher = getArguments().getString(Constants.Intent.USER_SEARCH);
        mTvEmptyDes.setText(HnUiUtils.getString(R.string.search_not_data));
        Logger.d("---关键字22--" + mUserSeacher);
        executeSearch(mPage);
    }

    private void initRefreshView() {
        // The adapter wraps mItemsBeen directly, which is why hnSuccess only mutates that list and
        // then notifies.
        mAdapter = new HnSearchTopicAdapter(getContext(), mItemsBeen);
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
                // Example: page 2 arrives with next 3, so focusPage is 3 and a pull-up requests
                // page 3; if page 3 arrives with next 3, focusPage becomes -1 and the next pull-up
                // only shows the no-more-data toast.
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
     * 搜索
     */
    private void executeSearch(int page) {
        RequestParams param = new RequestParams();
        param.put("skey", mUserSeacher);
        param.put("page", "" + page);
        param.put("pagesize", "20");

        CommonUtil.requestPost(getContext(), "/app/1/searchLiveclass", param, "话题", new HNResponseHandler<HnSearchTopicfgMode>(HnSearchTopicfgMode.class) {
            @Override
            public void hnSuccess(String response) {
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
                // A reply without d changes nothing beyond stopping the spinner.
                if (model.getD() != null) {
                    // The server marks the last page by returning next equal to page.
                    if (model.getD().getPage() == model.getD().getNext()) {
                        focusPage = -1;
                    } else {
                        focusPage = model.getD().getPage() + 1;
                    }
                    List<HnSearchTopicfgBean.ItemsBean> itemsBeen = model.getD().getItems();
                    // On a first-page load the old items are cleared, and an empty reply also
                    // switches to the no-data layout; on a load-more the old items are kept.
                    if (!isPullMoer) {
                        if (itemsBeen.size() <= 0) {
                            emptyDataView();
                        }
                        mItemsBeen.clear();
                    }
                    // notifyDataSetChanged redraws every row, not just the appended ones.
                    if (itemsBeen.size() > 0) {
                        succeedView();
                        mItemsBeen.addAll(itemsBeen);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Any failure, including one during a load-more, hides the list and shows the
                // error layout.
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
        // The catch turns a call made after unbind nulled the views into a log line.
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
