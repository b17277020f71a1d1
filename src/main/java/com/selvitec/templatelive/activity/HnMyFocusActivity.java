/*
 * Shows a paged list fetched from /app/1/getUserFollowings for the user id passed in the launching
 * intent. getInitView sets up the RecyclerView and its adapter around mItemsBeen, the one list
 * that the response callback clears and fills, and getInitData starts the first request for page
 * 1. After that, the HnSwipeRefreshLayout listener drives every request: a pull from the top
 * reloads page 1, and a pull from the bottom asks for the next page unless focusPage shows there
 * is none. Each response ends by showing either the list, the empty layout or the error layout.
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
import com.selvitec.templatelive.adapter.HnMyFocusAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.HnMyFocusBean;
import com.selvitec.templatelive.bean.model.HnMyFocusMode;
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

//关注列表列表页面
public class HnMyFocusActivity extends BaseActivity {

    //下拉刷新
    @Bind(R.id.xrefreshview)
    HnSwipeRefreshLayout xRefreshView;

    //加载失败
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;

    //无数据
    @Bind(R.id.nodata_lr)
    LinearLayout mNodataLr;

    //数据加载中
    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;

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


    //列表
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;


    //列表适配器
    private HnMyFocusAdapter mAdapter;

    //下拉刷新时间
    private final int mPinnedTime = 1000;

    //列表布局管理器
    private LinearLayoutManager mLayoutManager;

    //刷新完成标识
    private static final int REFRESH_COMPLETE = 1;

    //页码
    private int mPage = 1;

    //用户ID
    private String mUserId;

    //列表数据
    private List<HnMyFocusBean.ItemsBean> mItemsBeen = new ArrayList<>();

    @Override
    public int getContextViewId() {
        return R.layout.activity_myfocus;
    }

    @Override
    public void getInitView() {

        mLoginTitleTv.setText(HnUiUtils.getString(R.string.mine_my_follow));

        mLogintGoregiterTv.setVisibility(View.GONE);
        // initRefreshView creates mAdapter and registers the refresh listener, and hnSuccess calls
        // notifyDataSetChanged on mAdapter, so it has to run before any response arrives.
        initRefreshView();

    }

    @Override
    public void getInitData() {
        //加载中
        loadView();

        //用户ID
        Intent intent = getIntent();
        // The same id is sent as uid on every later page request, including refreshes.
        mUserId = intent.getStringExtra(Constants.Intent.USER_ID);

        Logger.d("--page--" + mPage);
        // The list request runs only when HNUtil.isNotEmpty returns true for the user id; otherwise
        // the error layout is shown and nothing is fetched.
        if (HNUtil.isNotEmpty(mUserId)) {
            executeFocus(mPage);
        } else {
            errorView();
        }
    }

    //下拉刷新
    private void initRefreshView() {
        //适配器
        mAdapter = new HnMyFocusAdapter(this, mItemsBeen);

        //初始化
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());

        //设置方向布局
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //添加分割线
        mRecyclerview.addItemDecoration(new HnRecyclerLine(this, LinearLayoutManager.VERTICAL));


        mRecyclerview.setLayoutManager(mLayoutManager);

        //性能提升
        mRecyclerview.setHasFixedSize(true);

        // mAdapter was given mItemsBeen; hnSuccess changes that same list object in place and then
        // calls notifyDataSetChanged, and no new adapter is ever set.
        mRecyclerview.setAdapter(mAdapter);

        //设置刷新颜色
        xRefreshView.setColorSchemeResources(R.color.main_color);

        // The direction tells which edge was pulled: TOP restarts from page 1, and any other
        // direction is treated as a request for more.
        xRefreshView.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final SwipeRefreshLayoutDirection direction) {

                //下拉刷新
                if (direction == SwipeRefreshLayoutDirection.TOP) {
                    mPage = 1;
                    executeFocus(mPage);
                    // hnSuccess reads isPullMoer to decide between replacing the list and
                    // appending to it, so false here means the next response replaces the items.
                    isPullMoer = false;

                } else if (focusPage == -1) {
                    //没有更多数据
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_no_more_data));
                    // No request is made in this branch, so this message is the only thing that
                    // stops the bottom spinner; handleMsg turns refreshing off when it gets
                    // REFRESH_COMPLETE.
                    handler.sendEmptyMessage(REFRESH_COMPLETE);

                } else {
                    // mPage goes up by one from the last page requested, and focusPage only
                    // decides whether this branch is reached. Example: after pages 1 and 2 have
                    // loaded, mPage is 2 and the next bottom pull asks for page 3.
                    mPage++;
                    executeFocus(mPage);
                    // true makes hnSuccess keep the current items and add the new page after them.
                    isPullMoer = true;
                }
            }
        });

    }


    @Override
    public void handleMsg(Message msg) {

        switch (msg.what) {
            case REFRESH_COMPLETE:
                // The binder's unbind sets xRefreshView to null, so the message can arrive when
                // there is no view left to update.
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
                break;

        }
    }

    //判断是否是上拉加载
    private boolean isPullMoer = false;

    /**
     * 记录下一页
     */
    private int focusPage = -1;

    //获取关注列表
    private void executeFocus(int page) {
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("page", "" + page);
        // Pages hold 20 items; whether another page exists comes from the page and next fields in
        // the reply.
        param.put("pagesize", "20");
        param.put("uid", mUserId);

        Logger.d("---参数--" + param);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getUserFollowings", param, "获取关注列表", new HNResponseHandler<HnMyFocusMode>(this, HnMyFocusMode.class) {


            @Override
            public void hnSuccess(String response) {
                try {
                    if (xRefreshView != null) {
                        xRefreshView.setRefreshing(false);
                    }
                    if (model.getD() != null) {

                        // When next equals page there is nothing further, so focusPage becomes -1
                        // and the next bottom pull only shows the no-more toast. Otherwise
                        // focusPage is page plus one. Example: page 2 with next 3 gives 3, and
                        // page 3 with next 3 gives -1.
                        if (model.getD().getPage() == model.getD().getNext()) {
                            focusPage = -1;
                        } else {
                            focusPage = model.getD().getPage();
                            focusPage++;
                        }

                        //列表数据
                        List<HnMyFocusBean.ItemsBean> itemsBeen = model.getD().getItems();

                        //不是上拉，刷新就清空数据，也要做判断如果是空的就显示空数据界面
                        if (!isPullMoer) {

                            // On a fresh load, an empty page switches to the empty layout, and the
                            // old items are cleared either way before any new ones are added. On a
                            // load-more, an empty page adds nothing and leaves the screen as it
                            // was.
                            if (itemsBeen.size() > 0) {

                            } else {
                                emptyDataView();
                            }
                            //清空数据
                            mItemsBeen.clear();
                        }

                        //不为空显示成功界面
                        if (itemsBeen.size() > 0) {

                            //成功界面
                            succeedView();

                            //数据加入到总条目里
                            mItemsBeen.addAll(itemsBeen);

                            //刷新列表
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                } catch (NullPointerException e) {
                    // A NullPointerException in this block, for example from a null item list, is
                    // only printed. The list and the layouts stay as they were, and the spinner
                    // has already been stopped above.
                    e.printStackTrace();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Any failure, including a failed load-more, replaces the list with the error
                // layout.
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_data_load_fail));
                errorView();
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
            }
        });
    }

    @OnClick({R.id.login_back_img, R.id.login_back_tv})
    public void onClick(View view) {
        // Both back views are bound to this method, but only the image has a case, which passes
        // this activity to AppManager's finishActivity; a click on the back text matches no case.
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

        // Shows the refresh layout that holds the list and hides the loading, error and empty
        // layouts. A NullPointerException from a view cleared by unbind is printed, and the
        // remaining changes are skipped.
        try {

            mLoadLr.setVisibility(View.GONE);
            xRefreshView.setVisibility(View.VISIBLE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorView() {

        // Shows only the error layout and hides the list along with the other states; a null view
        // is handled as in succeedView.
        try {
            mLoadLr.setVisibility(View.GONE);
            xRefreshView.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.VISIBLE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void emptyDataView() {
        // Shows only the empty layout; both fresh loads that return no items and the null-view
        // case end up here as in the other state methods.
        try {
            mLoadLr.setVisibility(View.GONE);
            xRefreshView.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
