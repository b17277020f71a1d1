/*
 * Shows the followers of the user whose id arrives in the launching intent's USER_ID extra. It
 * requests them twenty per page from /app/1/getUserFollowers. Pulling down resets to page 1 and
 * replaces the list. Pulling up asks for the next page and appends it, unless the last response
 * reported no next page, in which case a toast and a REFRESH_COMPLETE message stop the spinner.
 * mPage, isPullMoer and focusPage are shared between the refresh listener and the response
 * callback. The listener sets isPullMoer after calling executeFans, so the callback sees the new
 * value only if the response arrives after the listener returns.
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
import com.selvitec.templatelive.adapter.HnMyFansAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.model.HnMyFansBean;
import com.selvitec.templatelive.bean.model.HnMyFansMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnRecyclerLine;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的 - 我的粉丝类
 */

public class HnMyFansActivity extends BaseActivity {
    //刷新控制
    private final int mPinnedTime = 1000;//更新时间
    /**
     * Message code for the activity's handler. handleMsg matches it to stop the refresh spinner.
     */
    private static final int REFRESH_COMPLETE = 1;
    /**
     * Pull-down sets this to 1 and pull-up adds one before each request, so it holds the page last
     * asked for.
     */
    private int mPage = 1;//当前页默认为第一页

    @Bind(R.id.load_lr) LinearLayout mLoadLr;
    @Bind(R.id.error_lr) LinearLayout mErrorLr;
    @Bind(R.id.nodata_lr) LinearLayout mNodataLr;
    @Bind(R.id.login_back_img) ImageView mLoginBackImg;
    @Bind(R.id.login_back_tv) TextView mLoginBackTv;
    @Bind(R.id.login_title_tv) TextView mLoginTitleTv;
    @Bind(R.id.logint_goregiter_tv) TextView mLogintGoregiterTv;
    @Bind(R.id.login_top_rela) RelativeLayout mLoginTopRela;
    @Bind(R.id.recyclerview) RecyclerView mRecyclerview;
    @Bind(R.id.xrefreshview) HnSwipeRefreshLayout xRefreshView;

    private HnMyFansAdapter mAdapter;//我的粉丝适配器
    private LinearLayoutManager mLayoutManager;//布局管理器
    private String mUserId;//用户ID

    /**
     * Handed to the adapter by reference. A refresh clears it and later responses append to it.
     */
    private List<HnMyFansBean.ItemsBean> mItemsBeen = new ArrayList<>();//抽取出Bean的集合
    private boolean isPullMoer = false;//是否加载更多
    /**
     * Read only by the pull-up path as a flag against -1. The page actually requested still comes
     * from mPage.
     */
    private int focusPage = -1;//下一页页码，-1表示没有更多

    @Override
    public int getContextViewId() {
        return R.layout.activity_myfans;
    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.mine_my_fans));
        mLogintGoregiterTv.setVisibility(View.GONE);

        initRefreshView();//初始化布局控件
    }

    @Override
    public void getInitData() {
        loadView();//进度

        Intent intent = getIntent();
        mUserId = intent.getStringExtra(Constants.Intent.USER_ID);

        // Fans are requested only when HNUtil.isNotEmpty returns true for the intent's user ID.
        // Otherwise the error view is shown and no request is made.
        if (HNUtil.isNotEmpty(mUserId)) {//判断当前用户ID是否为空
            Logger.d("--page--" + mPage);
            // The first load runs with isPullMoer false, so its results replace the list.
            executeFans(mPage);
        } else {
            errorView();
        }
    }

    /**
     * 获取粉丝列表数据
     *
     * @param page 当前页数
     */
    private void executeFans(final int page) {
        // page is sent as a string and pagesize is always 20, together with the user id from the
        // intent.
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("page", page + "");
        param.put("pagesize", "20");
        param.put("uid", mUserId);
        Logger.d("---参数--" + param);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getUserFollowers", param, "获取粉丝列表", new HNResponseHandler<HnMyFansMode>(this, HnMyFansMode.class) {
            @Override
            public void hnSuccess(String response) {
                try {
                    // The spinner stops on every successful response, before the data is checked.
                    if (xRefreshView != null) {
                        xRefreshView.setRefreshing(false);
                    }

                    // When the payload is null, only the spinner stops and the panels stay as they
                    // were.
                    if (model.getD() != null) {
                        // Equal page and next means there are no more pages. For example, page 3
                        // with next 3 sets -1, while page 2 with next 3 sets 3.
                        if (model.getD().getPage() == model.getD().getNext()) {//判断是否还有下一页
                            focusPage = -1;//没有下一页，则设为-1
                        } else {
                            focusPage = model.getD().getPage() + 1;
                        }

                        List<HnMyFansBean.ItemsBean> itemsBeen = model.getD().getItems();

                        // On a pull-down or first load the old rows are cleared before any new
                        // ones are added, so the list is replaced. An empty result there also
                        // switches to the no-data panel.
                        if (!isPullMoer) {
                            if (itemsBeen.size() <= 0) {
                                emptyDataView();
                            }
                            mItemsBeen.clear();
                        }

                        // Only a non-empty page changes what is shown. On a pull-up, an empty page
                        // leaves both the panels and the rows unchanged.
                        if (itemsBeen.size() > 0) {
                            succeedView();
                            mItemsBeen.addAll(itemsBeen);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (NullPointerException e) {
                    Logger.d("---请求--" + e);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Shows a fixed load-failure text rather than the server message, switches to the
                // error panel and stops the spinner.
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_data_load_fail));
                errorView();
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 初始化布局控件
     */
    private void initRefreshView() {
        mAdapter = new HnMyFansAdapter(this, mItemsBeen);
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(this, LinearLayoutManager.VERTICAL));
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);


        //刷新样式
        xRefreshView.setColorSchemeResources(R.color.main_color);
        //上下拉刷新监听
        xRefreshView.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayoutDirection direction) {

                // TOP is the pull-down gesture. Any other direction is treated as pull-up to load
                // more.
                if (direction == SwipeRefreshLayoutDirection.TOP) {//下拉刷新
                    mPage = 1;
                    executeFans(mPage);
                    isPullMoer = false;
                } else {//上拉加载更多
                    // For example, after a response with page 4 and next 4, focusPage is -1. A
                    // pull-up then only toasts and ends the spinner through the handler, without
                    // any request.
                    if (focusPage == -1) {
                        CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_no_more_data));
                        //发送一条刷新结束的消息
                        handler.sendEmptyMessage(REFRESH_COMPLETE);
                    } else {
                        // The increment happens before the request and is kept even if the request
                        // fails.
                        ++mPage;
                        executeFans(mPage);
                        isPullMoer = true;
                    }
                }
            }
        });
    }

    /**
     * 主线程处理handler更新UI操作
     */
    @Override
    public void handleMsg(Message msg) {
        // Codes other than REFRESH_COMPLETE are ignored. The null check covers the layout being
        // cleared by unbind.
        switch (msg.what) {
            case REFRESH_COMPLETE:
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
                break;
        }
    }

    /**
     * ButterKnife控件点击回调事件
     */
    @OnClick({R.id.login_back_img, R.id.login_back_tv})
    public void onClick(View view) {
        // Only the back image has a case. It closes the screen through AppManager's
        // finishActivity.
        switch (view.getId()) {
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    @Override
    public void loadView() {

    }

    @Override
    public void succeedView() {
        // These state methods switch the refresh layout's visibility rather than the
        // RecyclerView's. A null panel field is logged and skips the rest of the block.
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
