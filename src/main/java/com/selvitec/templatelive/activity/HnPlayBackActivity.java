/*
 * Shows one user's playback entries in a pull-to-refresh RecyclerView, loading 20 entries per page
 * from the getUserPlayBackList endpoint. getInitView sets the titles and builds the list, adapter
 * and refresh listener. getInitData reads the user id from the Intent and loads page 1. A top pull
 * reloads page 1, and a bottom pull requests the next page only while focusPage says one exists.
 * The response handler either replaces or appends to mItemsBeen, chosen by isPullMoer, refreshes
 * the adapter and switches between the list, empty and error layouts.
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
import com.selvitec.templatelive.adapter.HnHomePBackAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.HnHomePBackBean;
import com.selvitec.templatelive.bean.model.HnHomePBackMode;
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

public class HnPlayBackActivity extends BaseActivity {
    /**
     * The error, no-data and loading layouts are switched by succeedView, errorView and
     * emptyDataView, which each set exactly one of these or the refresh layout visible.
     */
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;

    @Bind(R.id.nodata_lr)
    LinearLayout mNodataLr;

    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;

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

    /**
     * The response handler changes mItemsBeen and then calls notifyDataSetChanged on this adapter.
     */
    private HnHomePBackAdapter mAdapter;
    /**
     * 请求的page下标
     */
    private int mPage = 1;
    /**
     * 刷新完成
     */
    private static final int REFRESH_COMPLETE = 1;

    private final int mPinnedTime = 1000;
    /**
     * Created once with the field and never reassigned; responses only clear it or add to it.
     */
    private List<HnHomePBackBean.ItemsBean> mItemsBeen = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;

    /**
     * Sent as the "uid" parameter; it is null if the starting Intent carried no USER_ID extra.
     */
    private String mUserId;
    /**
     * Read by the response handler: false means the response replaces the list, true means it is
     * appended.
     */
    private boolean isPullMoer = false;//是否是上拉加载更多    true 是
    /**
     * Stays -1 until a response reports a further page, and becomes -1 again on the last page;
     * while it is -1, including before the first response, bottom pulls send no request.
     */
    private int focusPage = -1;


    @Override
    public int getContextViewId() {
        // The layout must hold every id the binder requires, or binding fails.
        return R.layout.activity_playbacks;
    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.black_title));
        mTvEmptyDes.setText(HnUiUtils.getString(R.string.black_live_empty_data));
        // The extra text view in the title bar is hidden on this screen.
        mLogintGoregiterTv.setVisibility(View.GONE);
        initRefreshView();
    }


    @Override
    public void getInitData() {
        /** 获取传递过来的 Intent */
        Intent intent = getIntent();
        /** 获取 用户ID*/
        mUserId = intent.getStringExtra(Constants.Intent.USER_ID);
        // The first load asks for page 1 with isPullMoer still false, so its result replaces the
        // empty list.
        executeFocus(mPage);
    }

    @OnClick({R.id.login_back_img, R.id.login_back_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back image finishes the screen, through AppManager.
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }


    /**
     * 初始刷新相关控件
     */
    private void initRefreshView() {
        mAdapter = new HnHomePBackAdapter(this, mItemsBeen);
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        /**添加分隔线*/
        mRecyclerview.addItemDecoration(new HnRecyclerLine(this, LinearLayoutManager.VERTICAL));
        mRecyclerview.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that content changes do not resize it, so notifyDataSetChanged does
        // not force a relayout of the view itself.
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);
        xRefreshView.setColorSchemeResources(R.color.main_color);
        xRefreshView.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayoutDirection direction) {
                // A top pull resets mPage to 1 and marks the response as a replace, so older pages
                // are dropped.
                if (direction == SwipeRefreshLayoutDirection.TOP) {
                    mPage = 1;
                    executeFocus(mPage);
                    isPullMoer = false;
                } else {
                    // No request is made here, so the spinner is stopped by posting
                    // REFRESH_COMPLETE, which handleMsg turns into setRefreshing(false).
                    if (focusPage == -1){
                        CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_no_more_data));
                        handler.sendEmptyMessage(REFRESH_COMPLETE);
                    }else{
                        // For example, mPage goes from 1 to 2, page 2 is requested, and isPullMoer
                        // set to true makes its items append.
                        mPage++;
                        executeFocus(mPage);
                        isPullMoer = true;
                    }
                }
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case REFRESH_COMPLETE:
                // Null-checked because unbind may already have cleared the view when the message
                // arrives.
                if (xRefreshView != null){
                    xRefreshView.setRefreshing(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取回放列表
     * @param page  请求的page下标
     */
    private void executeFocus(int page) {
        // Page travels as a string, so page 1 is sent as "1"; the page size is fixed at "20".
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("uid", mUserId);
        param.put("page", page + "");
        param.put("pagesize", "20");

        // model is read as an HnHomePBackMode, the type passed to the handler.
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getUserPlayBackList", param, "获取回放",
                new HNResponseHandler<HnHomePBackMode>(HnPlayBackActivity.this, HnHomePBackMode.class) {
            @Override
            public void hnSuccess(String response) {
                try {
                    // The spinner is stopped first, so it stops even if the code below throws.
                    if (xRefreshView != null){
                        xRefreshView.setRefreshing(false);
                    }
                    if (model.getD() != null){
                        // Equal page and next mark the last page: page 3 with next 3 gives
                        // focusPage -1, while page 1 with next 2 gives focusPage 2.
                        if (model.getD().getPage() == model.getD().getNext()){
                            focusPage = -1;
                        }else{
                            focusPage = model.getD().getPage() + 1;
                        }
                        List<HnHomePBackBean.ItemsBean> itemsBeen = model.getD().getItems();
                        // On a replace, the list is cleared, and an empty page switches to the
                        // no-data layout.
                        if (!isPullMoer){
                            if (itemsBeen.size() <= 0){
                                emptyDataView();
                            }
                            mItemsBeen.clear();
                        }
                        // Items are added only when the page has any, so an empty page from a
                        // bottom pull leaves both the list and the current layout unchanged.
                        if (itemsBeen.size() > 0){
                            succeedView();
                            mItemsBeen.addAll(itemsBeen);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (NullPointerException e) {
                    // A null item list makes itemsBeen.size() throw; the exception is logged and
                    // the list stays as it was.
                    Logger.d("--请求--" + e);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure a toast is shown, the error layout replaces the list, and the spinner
                // is stopped.
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_data_load_fail));
                errorView();
                if (xRefreshView != null){
                    xRefreshView.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void succeedView() {
        // A NullPointerException from views already cleared by unbind is caught and only logged.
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
