/*
 * Shows the user's blacklist as a paged list with pull-to-refresh. Pulling from the top reloads
 * page 1 and replaces the items; pulling from the bottom asks for the next page and appends it,
 * unless the last reply marked the end. Each reply sets focusPage to the next page number or -1,
 * and fills the shared itemBean list that the adapter shows. The three state methods switch among
 * the list, error and no-data panels. getInitView must run before getInitData, because the adapter
 * created in initRefreshView is used there.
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
import com.selvitec.templatelive.adapter.HnBlackListAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.HnBlackListBean;
import com.selvitec.templatelive.bean.model.HnBlackListMode;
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

public class HnBlackListActivity extends BaseActivity {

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
     * The page last requested. It starts at 1 and is reset to 1 on a top pull.
     */
    private int mPage = 1;
    private HnBlackListAdapter mAdapter;
    // 刷新
    private static final int REFRESH_COMPLETE = 1;
    private LinearLayoutManager mLayoutManager;

    /**
     * This same list object is handed to the adapter, so it is cleared and extended in place,
     * never replaced, to keep the adapter showing current data.
     */
    List<HnBlackListBean.ItemsBean> itemBean = new ArrayList<>();
    /**
     * True when the latest pull came from the bottom; the reply is then appended instead of
     * replacing the items.
     */
    private boolean isPullMoer = false;
    /**
     * -1 means there is no further page; otherwise it holds the page after the one just received.
     * Because it starts at -1, a bottom pull before the first reply only shows a toast and stops.
     */
    private int focusPage = -1;

    @Override
    public int getContextViewId() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.str_black_list));
        mTvEmptyDes.setText(HnUiUtils.getString(R.string.str_pull_black_list));
        mLogintGoregiterTv.setVisibility(View.GONE);
        initRefreshView();
    }

    @Override
    public void getInitData() {
        extendsInfo(mPage);
        // The adapter reports a count; at 1 or below, the no-data panel is shown.
        mAdapter.setOnBlackSizeListener(new HnBlackListAdapter.onBlackListSizeListener() {
            @Override
            public void onBlackListSize(int position) {
                Logger.d("--黑名单个数-->" + position);
                if (position <= 1) {
                    emptyDataView();
                }
            }
        });
    }

    /**
     * 刷新初始化
     */
    private void initRefreshView() {
        mAdapter = new HnBlackListAdapter(this, itemBean);
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(this,
                LinearLayoutManager.VERTICAL));
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);
        xRefreshView.setColorSchemeResources(R.color.main_color);
        xRefreshView
                .setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(
                            SwipeRefreshLayoutDirection direction) {
                        if (direction == SwipeRefreshLayoutDirection.TOP) {
                            mPage = 1;
                            extendsInfo(mPage);
                            isPullMoer = false;
                        } else {
                            // 如果是最后一页
                            if (focusPage == -1) {
                                CommonUtil.ToastShow(HnUiUtils
                                        .getString(R.string.home_no_more_data));
                                // No request is started on this path, so the spinner is stopped
                                // through the handler instead of a response callback.
                                handler.sendEmptyMessage(REFRESH_COMPLETE);
                                return;
                            }
                            // Example: after page 2 arrives with next 3, focusPage is 3; a bottom
                            // pull then raises mPage from 2 to 3 and requests page 3.
                            mPage++;
                            extendsInfo(mPage);
                            isPullMoer = true;
                        }
                    }
                });
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case REFRESH_COMPLETE:
                // The null check covers a message handled after unbind has cleared the field.
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 黑名单数据请求
     */
    private void extendsInfo(final int page) {
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        // The page number is sent as text, and every request asks for 10 items.
        param.put("page", "" + page);
        param.put("pagesize", "10");
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getBlacklist", param, "获取系统消息", new HNResponseHandler<HnBlackListMode>(this, HnBlackListMode.class) {
            @Override
            public void hnSuccess(String response) {
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
                if (model.getD() != null) {
                    // The server marks the last page by returning next equal to page. For example,
                    // page 3 with next 3 sets focusPage to -1, while page 2 with next 3 sets it to
                    // 3.
                    if (model.getD().getPage() == model.getD().getNext()) {
                        // 上拉刷新时判断如果已经是最后一页
                        focusPage = -1;
                    } else {
                        focusPage = model.getD().getPage() + 1;
                    }
                    List<HnBlackListBean.ItemsBean> itemsBeen = model.getD().getItems();
                    // On a top pull, an empty reply shows the no-data panel, and the old items are
                    // cleared either way. On a bottom pull, existing items stay and an empty page
                    // changes nothing.
                    if (!isPullMoer) {
                        if (itemsBeen.size() <= 0) {
                            emptyDataView();
                        }
                        itemBean.clear();
                    }
                    if (itemsBeen.size() > 0) {
                        succeedView();
                        // Adds the items from a second getItems() call. The succeedView call just
                        // before brings back the list panel, undoing an earlier empty or error
                        // view.
                        itemBean.addAll(model.getD().getItems());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_data_load_fail));
                // Any failure, including a failed next-page load, hides the list behind the error
                // panel.
                errorView();
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
            }
        });
    }

    @OnClick({R.id.login_back_img, R.id.login_back_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back_img:
                // Finishes this instance through AppManager.
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    /**
     * Each of the three state methods shows exactly one of the list, error and no-data panels and
     * hides the loading panel. A NullPointerException from fields cleared after unbind is only
     * logged.
     */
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
