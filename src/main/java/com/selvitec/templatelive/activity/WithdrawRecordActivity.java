/*
 * Shows the user's withdrawal history in a RecyclerView with pull-to-refresh at the top and paging
 * at the bottom. initRecycleView wires an adapter over mItemsBeen and a refresh listener that
 * calls extendsInfo. extendsInfo posts a page number and a page size of 20 to /app/1/getCashLog.
 * The success callback sets focusPage from the server's page and next fields, then replaces or
 * appends rows depending on isPullMoer. The three view methods at the end switch between the list,
 * the empty panel and the error panel, and handleMsg stops the spinner when no further page
 * exists.
 */
package com.selvitec.templatelive.activity;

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
import com.selvitec.templatelive.adapter.WithdrawRecordAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.HnRecordListBean;
import com.selvitec.templatelive.bean.model.HnRecordListMode;
import com.selvitec.templatelive.config.AppManager;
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

/**
 * 提现记录
 */
public class WithdrawRecordActivity extends BaseActivity {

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

    private WithdrawRecordAdapter mAdapter;
    private List<String> mData;
    private LinearLayoutManager mLayoutManager;//线性布局管理器
    /**
     * The message code sent when a bottom pull finds no more pages; handleMsg reacts to it by
     * stopping the spinner.
     */
    private static final int REFRESH_COMPLETE = 1;
    private final int mPinnedTime = 1000;
    /**
     * The page most recently requested: reset to 1 on a top pull and incremented on a bottom pull.
     */
    private int mPage = 1;//用来控制分页
    /**
     * The adapter reads this list, so rows change by mutating it and notifying the adapter.
     */
    private List<HnRecordListBean.ItemsBean> mItemsBeen = new ArrayList<HnRecordListBean.ItemsBean>();
    /**
     * Set to true after a bottom-pull request and false after a top-pull request; the success
     * callback appends when it is true and replaces when it is false.
     */
    private boolean isPullMoer = false;
    /**
     * Only the -1 test is used. The page actually sent comes from incrementing mPage.
     */
    private int focusPage = -1; //加载更多页 -1代表没有

    @Override
    public int getContextViewId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void getInitView() {
        // Sets the screen title and hides the extra title-bar text view.
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.profit_present_record));
        mLogintGoregiterTv.setVisibility(View.GONE);
        initRecycleView();

    }

    private void initRecycleView() {
        mAdapter = new WithdrawRecordAdapter(this, mItemsBeen);
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a divider between rows and lays them out in one vertical column.
        mRecyclerview.addItemDecoration(new HnRecyclerLine(this, LinearLayoutManager.VERTICAL));
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);

        xRefreshView.setColorSchemeResources(R.color.main_color);
        xRefreshView.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayoutDirection direction) {
                // A top pull restarts at page 1. A bottom pull with focusPage -1 shows a toast and
                // posts REFRESH_COMPLETE instead of requesting. Otherwise it moves on; for
                // example, mPage 1 becomes 2 and page 2 is requested.
                if (direction == SwipeRefreshLayoutDirection.TOP) {
                    mPage = 1;
                    extendsInfo(mPage);
                    isPullMoer = false;
                } else {
                    if (focusPage == -1) {
                        CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_no_more_data));
                        handler.sendEmptyMessage(REFRESH_COMPLETE);
                    } else {
                        mPage++;
                        extendsInfo(mPage);
                        isPullMoer = true;
                    }
                }
            }
        });
    }

    //刷新完成
    @Override
    public void handleMsg(Message msg) {
        // Only REFRESH_COMPLETE is handled, and the null check covers a refresh layout that is no
        // longer bound.
        switch (msg.what) {
            case REFRESH_COMPLETE:
                if (xRefreshView != null)
                    xRefreshView.setRefreshing(false);
                break;
        }
    }


    //获取提现记录
    private void extendsInfo(final int page) {
        // The page number is sent as a decimal string, with 20 rows per page.
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("page", page + "");
        param.put("pagesize", "20");
        CommonUtil.request(this, "/app/1/getCashLog", param, "获取提现记录", new HNResponseHandler<HnRecordListMode>(this, HnRecordListMode.class) {
            @Override
            public void hnSuccess(String response) {
                try {
                    if (xRefreshView != null)
                        xRefreshView.setRefreshing(false);
                    // Null data returns with the spinner stopped and nothing else changed. Page
                    // equal to next sets focusPage to -1; for example, page 3 with next 4 sets
                    // focusPage to 4.
                    if (model.getD() == null)
                        return;
                    //1.判断是否还有下一页
                    if (model.getD().getPage() == model.getD().getNext()) {
                        //不需要下拉加载更多
                        focusPage = -1;
                    } else {
                        //需要下拉加载更多
                        focusPage = model.getD().getPage() + 1;
                    }
                    //2.判断是否需要刷新
                    List<HnRecordListBean.ItemsBean> itemsBeen = model.getD().getItems();
                    // For a top pull or the first load, an empty result shows the empty panel and
                    // the old rows are cleared either way.
                    if (!isPullMoer) {
                        if (itemsBeen.size() <= 0)
                            emptyDataView();
                        mItemsBeen.clear();
                    }
                    // Rows are only added when the page has some. The list view is then shown and
                    // the adapter notified, which for a bottom pull appends below the earlier
                    // pages.
                    if (itemsBeen.size() > 0) {
                        succeedView();
                        mItemsBeen.addAll(itemsBeen);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (NullPointerException e) {
                    // A missing items list throws here, and the exception is printed while the
                    // panels and rows stay as they were.
                    e.printStackTrace();
                }

            }

            @Override
            public void hnErr(int errCode, String msg) {
                // A failed request shows a toast, switches to the error panel and stops the
                // spinner.
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_data_load_fail));
                errorView();
                if (xRefreshView != null)
                    xRefreshView.setRefreshing(false);
            }
        });
    }


    @Override
    public void getInitData() {
        // The first load uses mPage 1 with isPullMoer false, so its rows replace the empty list.
        extendsInfo(mPage);
    }

    @OnClick({R.id.login_back_img, R.id.logint_goregiter_tv})
    public void onClick(View view) {
        // Only the back image closes the screen, through AppManager; other ids reaching here do
        // nothing.
        switch (view.getId()) {
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    @Override
    public void succeedView() {
        // Each of the three panel methods hides the loading panel and shows exactly one of the
        // list, the error panel or the empty panel.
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
