/*
 * Lists playback entries in a vertical RecyclerView and switches between the normal, error and
 * no-data panels according to the outcome of one request. initData wires up the list and the pull
 * listener, then fetches right away. A top pull fetches again, and other pull directions are
 * ignored. Each successful response replaces mItemsBeen with the new entries and notifies the
 * adapter. A failure keeps the old entries and shows the error panel.
 */
package com.selvitec.templatelive.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.HnHomeBackAListdapter;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.HnHomeBackListBean;
import com.selvitec.templatelive.bean.model.HnHomeBackListMode;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnRecyclerLine;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * HnHomePBackFragment:首页-回放
 *
 */

public class HnHomePBackFragment extends BaseFragment {

    @Bind(R.id.xrefreshview)
    HnSwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;
    @Bind(R.id.nodata_lr)
    LinearLayout mNodataLr;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private final int mPinnedTime = 1000;
    private HnHomeBackAListdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private boolean isPullMoer = false;
    private List<HnHomeBackListBean> mItemsBeen = new ArrayList<>();

    public static HnHomePBackFragment getInstance() {
        Bundle bundle = new Bundle();
        HnHomePBackFragment pBackFragment = new HnHomePBackFragment();
        pBackFragment.setArguments(bundle);
        return pBackFragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.home_back_fragment, null);
        return rootView;
    }


    @Override
    protected void initData() {
        initRefreshView();
        executeBgNet();
    }


    @Override
    protected void initEvent() {

    }

    private void initRefreshView() {
        mAdapter = new HnHomeBackAListdapter(getContext(), mItemsBeen);
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(getContext(), LinearLayoutManager.VERTICAL)); //添加分割线带边距
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.main_color);//设置循环顺时针颜色
        mRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayoutDirection direction) {
                // Only a top pull triggers a reload; a bottom pull leaves the list as it is.
                if (direction == SwipeRefreshLayoutDirection.TOP) {
                    executeBgNet();
                    isPullMoer = false;
                }
            }
        });

    }

    private void executeBgNet() {
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getHomePlayBackList", null, "获取回放",
                new HNResponseHandler<HnHomeBackListMode>(this, HnHomeBackListMode.class) {

                    @Override
                    public void hnSuccess(String response) {
                        // A null payload leaves the panels, the list and the refresh indicator as
                        // they were.
                        List<HnHomeBackListBean> homeBackList = model.getD();
                        if(homeBackList == null){
                            return;
                        }

                        // The null check covers responses that arrive after unbind has cleared the
                        // bound views.
                        if(mRefreshLayout != null){
                            mRefreshLayout.setRefreshing(false);
                        }
                        // isPullMoer starts false and the top pull sets it false, so on this path
                        // old entries are dropped before new ones are added.
                        if(!isPullMoer){
                            // Example: an empty response shows the no-data panel and clears the
                            // list. A response with 5 entries hides both panels, and the list
                            // becomes exactly those 5.
                            if(homeBackList.size() == 0){
                                emptyDataView();
                            }
                           mItemsBeen.clear();
                        }
                        if(homeBackList.size() > 0){
                            succeedView();
                            mItemsBeen.addAll(homeBackList);
                        }
                        // Notifies in every non-null case, including an emptied list, so the list
                        // on screen matches mItemsBeen.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if(mRefreshLayout != null){
                            mRefreshLayout.setRefreshing(false);
                        }
                        // Existing entries are kept; only the panels change.
                        errorView();
                    }
                });

    }



    /**
     * Each of the three panel methods sets both overlay panels, so exactly one state holds at a
     * time; here both panels are hidden.
     */
    public void succeedView() {
        // The catch covers calls made after unbind, when the bound panels are null; the state
        // change is then logged and dropped.
        try {
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

    public void errorView() {
        try {
            mErrorLr.setVisibility(View.VISIBLE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

    public void emptyDataView() {
        try {
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

}
