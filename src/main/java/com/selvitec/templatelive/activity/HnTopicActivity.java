/*
 * Shows a paged list of anchors for one topic, whose title and id arrive in the Intent.
 * topicAnchors requests 20 entries per page from the class-anchors endpoint, and its success
 * handler either replaces or extends mItemsBeen, the list the adapter displays. Pulling down from
 * the top reloads page 1. Pulling up at the bottom asks for the next page only while focusPage
 * shows that one exists. Each response switches the screen among its content, empty and error
 * layouts.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.HnTopicAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.HnTopicBean;
import com.selvitec.templatelive.bean.model.HnTopicMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnRecyclerLine;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class HnTopicActivity extends BaseActivity {

    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;
    @Bind(R.id.nodata_lr)
    LinearLayout mNodataLr;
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
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xrefreshview)
    HnSwipeRefreshLayout xRefreshView;
    @Bind(R.id.tv_empty_des)
    TextView mTvEmptyDes;

    private String mTopicInfoId;
    private HnTopicAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is only cleared and filled in place, followed by
     * notifyDataSetChanged. Assigning a new list to the field would leave the adapter showing the
     * old one.
     */
    private List<HnTopicBean.ItemsBean> mItemsBeen = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    /**
     * True while the current request is a load-more. hnSuccess then appends the new items instead
     * of clearing the list first.
     */
    private boolean isPullMoer = false;
    /**
     * Page counter of this screen instance; starts at 1 each time the screen is opened.
     */
    private int mPage = 1;//当前页
    /**
     * -1 means the last response reported no further page; otherwise it holds that response's page
     * plus one. The bottom-pull check only compares it with -1.
     */
    private int focusPage = -1;
    private static final int REFRESH_COMPLETE = 1;

    @Override
    public int getContextViewId() {
        return R.layout.activity_topic;
    }

    @Override
    public void getInitView() {
        Intent intent = getIntent();
        String topicInfo = intent.getStringExtra(Constants.Intent.TOPIC_INFO);
        mTopicInfoId = intent.getStringExtra(Constants.Intent.TOPIC_INFO_ID);
        mLoginTitleTv.setText(topicInfo);
        // The shared top bar's register text has no use on this screen, so it is hidden.
        mLogintGoregiterTv.setVisibility(View.GONE);
        mTvEmptyDes.setText(HnUiUtils.getString(R.string.home_topic_empty));
        initRefreshView();
    }

    private void initRefreshView() {
        mAdapter = new HnTopicAdapter(this, mItemsBeen);
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(this, LinearLayoutManager.VERTICAL));
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);
        xRefreshView.setColorSchemeResources(R.color.main_color);
        xRefreshView.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayoutDirection direction) {
                // A top pull resets to page 1, and the response replaces the whole list.
                if (direction == SwipeRefreshLayoutDirection.TOP) {
                    mPage = 1;
                    topicAnchors(mPage);
                    isPullMoer = false;
                } else {
                    // When there is no next page, no request is made. A message is still sent so
                    // handleMsg stops the bottom refresh spinner.
                    if (focusPage == -1) {
                        CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_no_more_data));
                        handler.sendEmptyMessage(REFRESH_COMPLETE);
                    } else {
                        mPage++;
                        topicAnchors(mPage);
                        isPullMoer = true;
                    }
                }
            }
        });
    }

    @Override
    public void getInitData() {
        topicAnchors(mPage);
    }

    private void topicAnchors(int mPage) {
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        // The page size is fixed at 20. The classid comes from the TOPIC_INFO_ID extra read in
        // getInitView.
        param.put("page", mPage + "");
        param.put("pagesize", "20");
        param.put("classid", mTopicInfoId);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getClassAnchors", param, "获取热门话题主播", new HNResponseHandler<HnTopicMode>(this, HnTopicMode.class) {
            @Override
            public void hnSuccess(String response) {
                try {
                    // The null check skips stopping the spinner if the view field has been cleared
                    // by unbind.
                    if (xRefreshView != null) {
                        xRefreshView.setRefreshing(false);
                    }
                    if (model.getD() != null) {
                        //判断有误下一页
                        //区分当前页面
                        if (model.getD().getPage() == model.getD().getNext()) {
                            focusPage = -1;
                        } else {
                            focusPage = model.getD().getPage() + 1;
                        }
                        List<HnTopicBean.ItemsBean> mItems = model.getD().getItems();
                        // On a first load or a top refresh the old items are dropped. If the page
                        // is empty, the no-data layout is shown and the list stays empty.
                        if (!isPullMoer) {
                            if (mItems.size() <= 0) {
                                emptyDataView();
                            }
                            mItemsBeen.clear();
                        }
                        // An empty page during a load-more leaves both the list and the visible
                        // layout as they were.
                        if (mItems.size() > 0) {
                            succeedView();
                            mItemsBeen.addAll(mItems);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure the items already loaded remain in mItemsBeen, but errorView hides
                // the refresh layout that holds the list.
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_data_load_fail));
                errorView();
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
            }
        });

    }

    @Override
    public void handleMsg(Message msg) {
        // Only REFRESH_COMPLETE is handled; it comes from the bottom pull when no more pages
        // remain.
        switch (msg.what) {
            case REFRESH_COMPLETE:
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
                break;
        }
    }

    @OnClick({R.id.login_back_img, R.id.login_back_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back image finishes this activity through AppManager.
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    @Override
    public void succeedView() {
        try {
            mLoadLr.setVisibility(View.GONE);
            xRefreshView.setVisibility(View.VISIBLE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }

    }

    @Override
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

    @Override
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
