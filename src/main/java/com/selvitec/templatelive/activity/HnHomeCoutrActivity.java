/*
 * Shows a paged list fetched from /app/1/getRoomAdmins for the stored user id. Pulling down
 * reloads the list and pulling up loads the next page. extendsInfo sends the request. On reply it
 * records in focusPage whether another page exists, and it replaces or appends items in mItemsBeen
 * depending on isPullMore. It then switches among the loading, list, empty and error panels.
 * mItemsBeen is the same list instance the adapter holds, so it is changed in place and the
 * adapter is then notified. onRestart reloads from page 1. A REFRESH_COMPLETE message stops the
 * spinner when there is nothing more to load.
 */
package com.selvitec.templatelive.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.HnHomeCoutrAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.HnHomeCoutrBean;
import com.selvitec.templatelive.bean.model.HnHomeCoutrMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.selvitec.templatelive.widget.HnRecyclerLine;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class HnHomeCoutrActivity extends BaseActivity {

    /**
     * This message code is posted to the inherited handler and handled in handleMsg.
     */
    private final static int REFRESH_COMPLETE = 1;

    private final int mPinnedTime = 1000;
    /**
     * Holds the page number of the latest request. It is reset to 1 for a full reload and raised
     * by one for each pull-up that finds more data.
     */
    private int mPage = 1;
    private HnHomeCoutrAdapter mAdapter;
    /**
     * This list is shared with the adapter and never reassigned. Only clear and addAll change its
     * contents.
     */
    private List<HnHomeCoutrBean.ItemsBean> mItemsBeen = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    @Bind(R.id.login_back_tv)
    TextView mLoginBackTv;
    @Bind(R.id.login_title_tv)
    TextView mLoginTitleTv;
    @Bind(R.id.logint_goregiter_tv)
    TextView mLogintGoregiterTv;
    @Bind(R.id.login_top_rela)
    RelativeLayout mLoginTopRela;
    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;
    @Bind(R.id.tv_empty_des)
    TextView mTvEmptyDes;
    @Bind(R.id.nodata_lr)
    LinearLayout mNodataLr;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xrefreshview)
    HnSwipeRefreshLayout xRefreshView;
    /**
     * True while the latest request is a pull-up, so its items are appended instead of replacing
     * the list.
     */
    private boolean isPullMore = false;
    /**
     * A value of -1 means the last reply was the final page. Otherwise it holds that reply's page
     * plus one.
     */
    private int focusPage = -1;
    private String mUserId;

    @Override
    public int getContextViewId() {
        return R.layout.activity_homecoutr;

    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.str_my_control));
        mLogintGoregiterTv.setText(HnUiUtils.getString(R.string.add));
        initRecycleView();

    }

    @Override
    public void getInitData() {
        // Falls back to "0" when no id is stored. The same id is sent as rid and passed to the
        // adapter.
        mUserId = PreferenceUtils.getString(Constants.SP.V_NUMBER, "0");
        extendsInfo(mPage);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The list is cleared and page 1 is fetched again, so it reflects changes made while the
        // activity was stopped, such as after returning from the add screen.
        mItemsBeen.clear();
        mPage = 1;
        extendsInfo(mPage);
    }

    private void initRecycleView() {
        mAdapter = new HnHomeCoutrAdapter(this, mItemsBeen);
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(this, LinearLayoutManager.VERTICAL));
        mRecyclerview.setAdapter(mAdapter);
        xRefreshView.setColorSchemeResources(R.color.main_color); //设置下拉刷新动画颜色
        xRefreshView.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayoutDirection direction) {
                // A pull-down reloads page 1 and replaces the list. A pull-up only requests the
                // next page when focusPage shows more data exists; for example, mPage 2 with
                // focusPage 3 sends page 3.
                if (direction == SwipeRefreshLayoutDirection.TOP) {
                    mPage = 1;
                    extendsInfo(mPage);
                    isPullMore = false;
                } else {
                    // With no next page, no request is sent. The spinner is therefore stopped by
                    // posting REFRESH_COMPLETE instead of waiting for a reply.
                    if (focusPage == -1) {
                        CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_no_more_data));
                        handler.sendEmptyMessage(REFRESH_COMPLETE);
                    } else {
                        mPage++;
                        extendsInfo(mPage);
                        isPullMore = true;
                    }
                }
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case REFRESH_COMPLETE:
                // The view may already be unbound when the message arrives, which is why it is
                // null-checked.
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
                break;
        }
    }

    private void extendsInfo(final int page) {
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        // The first call relies on getInitView having already built mAdapter in initRecycleView.
        mAdapter.setHnHomeRoomId(mUserId);

        param.put("rid", "" + mUserId);
        param.put("page", "" + page);
        // Each page asks for twenty items.
        param.put("pagesize", "20");
        CommonUtil.request(this, "/app/1/getRoomAdmins", param, "我的控场", new HNResponseHandler<HnHomeCoutrMode>(HnHomeCoutrActivity.this, HnHomeCoutrMode.class) {
            @Override
            public void hnSuccess(String response) {
                // The spinner is stopped on every successful reply, including one whose d is null.
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
                if (model.getD() != null) {
                    // For example, page 2 with next 3 sets focusPage to 3. Page 3 with next 3
                    // means there is no further page, so focusPage becomes -1.
                    if (model.getD().getPage() == model.getD().getNext()) {
                        focusPage = -1;
                    } else {
                        focusPage = model.getD().getPage() + 1;
                    }
                    List<HnHomeCoutrBean.ItemsBean> itemsBeen = model.getD().getItems();
                    // A full load replaces the list: an empty first page shows the empty panel,
                    // and the old items are cleared either way. An empty pull-up page leaves the
                    // list and the panels as they were.
                    if (!isPullMore) {
                        if (itemsBeen.size() <= 0) {
                            emptyDataView();
                        }
                        mItemsBeen.clear();
                    }
                    if (itemsBeen.size() > 0) {
                        succeedView();
                        mItemsBeen.addAll(itemsBeen);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // The server's msg is not shown here. A fixed failure text is used instead, and
                // the error panel replaces the list.
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_data_load_fail));
                errorView();
                if (xRefreshView != null) {
                    xRefreshView.setRefreshing(false);
                }
            }
        });
    }

    @OnClick({R.id.login_back_img, R.id.logint_goregiter_tv, R.id.login_back_tv})
    public void onClick(View view) {
        // Only the back image and the add text have cases here; any other id does nothing.
        switch (view.getId()) {
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.logint_goregiter_tv:
                openActivity(HnAddNewCoutrsActivity.class);
                break;
        }
    }

    @Override
    public void succeedView() {
        // Exactly one of the four panels is left visible. The catch handles fields that unbind has
        // set to null.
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
