/*
 * Lets the user search other users by keyword and shows the results as a paged, vertical list with
 * pull-to-refresh at the top and load-more at the bottom. A search button tap and a top pull both
 * reset to page 1 and replace the list, while a bottom pull asks for the next page and appends to
 * it. executeSearch posts the keyword, page number and a page size of ten, and its callback
 * records in focusPage whether another page exists, then picks which of four panels to show:
 * loading, list, error or no data. mPage, isPullMoer and focusPage are the state shared between
 * the refresh listener, the click handler and that callback.
 */
package com.selvitec.templatelive.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.HnAddNewCoutrsAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.HnSearchUserBean;
import com.selvitec.templatelive.bean.model.HnSearchUserMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.selvitec.templatelive.widget.HnRecyclerLine;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class HnAddNewCoutrsActivity extends BaseActivity {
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
    @Bind(R.id.coutr_search_tv)
    TextView mCoutrSearchTv;
    @Bind(R.id.coutr_addfans_tv)
    EditText mCoutrAddfansTv;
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

    /**
     * Page number sent with the next request; it is reset to 1 for a new search and incremented
     * for load-more.
     */
    private int mPage = 1;
    private HnAddNewCoutrsAdapter mAdapter;
    /**
     * Passed to the adapter at creation; search results clear it or append to it in place,
     * followed by notifyDataSetChanged.
     */
    private List<HnSearchUserBean.ItemsBean> mItemsBeen = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    /**
     * User number read from preferences ("0" if unset) and handed to the adapter before each
     * search.
     */
    private String mUserId;
    /**
     * True while the pending request is a load-more, so the callback appends instead of clearing
     * the list first.
     */
    private boolean isPullMoer = false;
    /**
     * Set to -1 when the server reports no further page, otherwise to the next page number; it
     * starts at -1, so a bottom pull before any search only shows the no-more-data toast.
     */
    private int focusPage = -1;
    private static final int REFRESH_COMPLETE = 1;

    @Override
    public int getContextViewId() {
        return R.layout.activity_addnew_coutrs;
    }

    @Override
    public void getInitView() {
        //设置标题与空数据提示
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.control_add_title));
        mTvEmptyDes.setText(HnUiUtils.getString(R.string.search_not_data));
        mLogintGoregiterTv.setVisibility(View.GONE);

        //初始化列表
        initRecycleView();
    }

    @Override
    public void getInitData() {
        // Only the stored user number is loaded here; no request is made until the user searches.
        mUserId = PreferenceUtils.getString(Constants.SP.V_NUMBER, "0");

    }

    private void initRecycleView() {
        //1.初始化
        mAdapter = new HnAddNewCoutrsAdapter(HnAddNewCoutrsActivity.this, mItemsBeen);
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        //2.设置属性信息
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(HnAddNewCoutrsActivity.this, LinearLayoutManager.VERTICAL));
        // Row size does not depend on the adapter's content, so RecyclerView can skip re-measuring
        // itself when items change.
        mRecyclerview.setHasFixedSize(true);
        //3.设置适配器
        mRecyclerview.setAdapter(mAdapter);
        //设置刷新界面
        xRefreshView.setColorSchemeResources(R.color.main_color);
        xRefreshView.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayoutDirection direction) {
                // TOP is a pull-down that restarts the search at page 1; any other direction is
                // treated as load-more.
                if (direction == SwipeRefreshLayoutDirection.TOP) {
                    //下拉刷新
                    if (mCoutrAddfansTv != null) {
                        // An empty keyword is refused, and the spinner has to be stopped by hand
                        // because no request will finish to stop it.
                        if (TextUtils.isEmpty(mCoutrAddfansTv.getText().toString())) {
                            HnToast.showToastShort(HnUiUtils.getString(R.string.control_sea_not_empty));
                            if (xRefreshView != null) {
                                xRefreshView.setRefreshing(false);
                            }
                        } else {
                            mPage = 1;
                            executeSearch(mCoutrAddfansTv.getText().toString(), mPage);
                            isPullMoer = false;
                        }
                    }
                } else {
                    //上拉加载更多
                    if (mCoutrAddfansTv != null) {
                        if (TextUtils.isEmpty(mCoutrAddfansTv.getText().toString())) {
                            HnToast.showToastShort(HnUiUtils.getString(R.string.control_sea_not_empty));
                            if (xRefreshView != null) {
                                xRefreshView.setRefreshing(false);
                            }
                        } else {
                            // With focusPage at -1 no request is made, and the refresh indicator
                            // is stopped by posting REFRESH_COMPLETE through handler.
                            if (focusPage == -1) {
                                CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_no_more_data));
                                handler.sendEmptyMessage(REFRESH_COMPLETE);
                            } else {
                                // mPage is incremented before the call so the request asks for the
                                // following page; for example after page 2 it sends page 3.
                                mPage++;
                                executeSearch(mCoutrAddfansTv.getText().toString(), mPage);
                                isPullMoer = true;
                            }
                        }
                    }
                }

            }
        });
    }


    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            // REFRESH_COMPLETE is the code the load-more branch posts when there are no more
            // pages; handling it only hides the refresh indicator.
            case REFRESH_COMPLETE:
                //  设置刷新完成
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
                break;
        }
    }

    @OnClick({R.id.coutr_search_tv, R.id.login_back_img, R.id.login_back_tv})
    public void onClick(View view) {
        // The keyword is read before the switch, so mCoutrAddfansTv must already be bound for any
        // click.
        String mSkeyStr = mCoutrAddfansTv.getText().toString();
        switch (view.getId()) {
            case R.id.coutr_search_tv:
                // A button search always starts fresh: page 1, replace rather than append.
                isPullMoer = false;
                mPage = 1;
                if (HNUtil.isNotEmpty(mSkeyStr)) {
                    executeSearch(mSkeyStr, mPage);
                } else {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.control_input_keyword));
                }
                //取消键盘
                HNUtil.hideSoftKeyBoard(this);
                break;
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(HnAddNewCoutrsActivity.this);
                break;
        }
    }

    //执行用户搜索
    private void executeSearch(String skey, int page) {
        RequestParams param = new RequestParams();
        // The adapter gets the current user number before the request is sent.
        mAdapter.setHnHomeRoomId(mUserId);
        param.put("skey", skey);
        param.put("page", "" + page);
        param.put("pagesize", "10");
        CommonUtil.requestPost(this, "/app/1/searchUser", param, "搜索用户", new HNResponseHandler<HnSearchUserMode>(this, HnSearchUserMode.class) {
            @Override
            public void hnSuccess(String response) {
                // The spinner is stopped first, so it also stops when the response has no data
                // object.
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
                if (model.getD() != null) {
                    // page equal to next means the last page: for page 3 with next 3, focusPage
                    // becomes -1, while page 2 with next 3 gives focusPage 3 and load-more stays
                    // enabled.
                    if (model.getD().getPage() == model.getD().getNext()) {
                        focusPage = -1;
                    } else {
                        focusPage = model.getD().getPage() + 1;
                    }
                    List<HnSearchUserBean.ItemsBean> itemsBeen = model.getD().getItems();
                    // For a new search an empty result shows the no-data panel and the old rows
                    // are cleared; for load-more the list is kept as it is.
                    if (!isPullMoer) {
                        if (itemsBeen.size() <= 0) {
                            emptyDataView();
                        }
                        mItemsBeen.clear();
                    }
                    // Only a non-empty page switches to the list panel and adds rows, so an empty
                    // load-more leaves both the list and the panels unchanged.
                    if (itemsBeen.size() > 0) {
                        succeedView();
                        mItemsBeen.addAll(itemsBeen);
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // The server's message is shown and the error panel replaces the list, for a new
                // search and for load-more alike.
                HnToast.showToastShort(msg);
                errorView();
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
            }
        });

    }


    //成功时控件显示
    @Override
    public void succeedView() {
        // Shows only the refresh layout holding the list and hides the loading, error and no-data
        // panels; the catch covers views that have already been nulled by unbind.
        try {
            mLoadLr.setVisibility(View.GONE);
            xRefreshView.setVisibility(View.VISIBLE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

    //2.获取网络失败
    @Override
    public void errorView() {
        // Shows only the error panel and hides the list together with its refresh layout.
        try {
            mLoadLr.setVisibility(View.GONE);
            xRefreshView.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.VISIBLE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

    //3.空数据时
    @Override
    public void emptyDataView() {
        // Shows only the no-data panel; the list is hidden, so a later non-empty result must call
        // succeedView to bring it back.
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
