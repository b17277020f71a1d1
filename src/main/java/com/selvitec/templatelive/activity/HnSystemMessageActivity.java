/*
 * Loads system messages twenty per page into a swipe-refresh list. A pull from the top resets to
 * page 1 and replaces the list. A pull from the bottom asks for focusPage and appends, or stops at
 * once when focusPage is -1. focusPage becomes -1 when an answer's page equals its next. After
 * each answer, showOnly picks the list, empty or error view. The spinner is stopped in the
 * callbacks, or through a REFRESH_COMPLETE message when there is no further page.
 */
package com.selvitec.templatelive.activity;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.base.HnBaseAdapter;
import com.selvitec.templatelive.base.HnViewHolder;
import com.selvitec.templatelive.bean.HnSystemInfoBean;
import com.selvitec.templatelive.bean.model.HnSystemInfoMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.HnUrl;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表（私信列表头部“系统消息”进入）。
 * Written for the first commit's callers (FollowPrivateFragment, GuardPrivateFragment; no extras):
 * pages of HnUrl.SYSTEM_INFO in the app's usual paging (page, pagesize; d.page == d.next ends).
 */
public class HnSystemMessageActivity extends BaseActivity {

    private String TAG = "HnSystemMessageActivity";
    private HnSwipeRefreshLayout mRefreshView;
    private ListView mListView;
    private LinearLayout mLoadLr;
    private LinearLayout mErrorLr;
    private LinearLayout mNodataLr;

    /**
     * The what value of the message that stops the spinner in handleMsg.
     */
    private static final int REFRESH_COMPLETE = 1;
    /**
     * The page asked for last; it is 1 on start and after every top pull.
     */
    private int mPage = 1;
    /**
     * True for a bottom pull, so the answer is appended instead of replacing mItems.
     */
    private boolean isPullMore = false;
    /**
     * -1 when the server reports no further page.
     */
    private int focusPage = -1;
    /**
     * The adapter holds this same list, so it is only changed in place with clear and addAll and
     * is never reassigned.
     */
    private List<HnSystemInfoBean.ItemsBean> mItems = new ArrayList<>();
    private HnBaseAdapter<HnSystemInfoBean.ItemsBean> mAdapter;

    @Override
    public int getContextViewId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void getInitView() {
        ((TextView) findViewById(R.id.login_title_tv)).setText(HnUiUtils.getString(R.string.system_message_title));
        findViewById(R.id.logint_goregiter_tv).setVisibility(View.GONE);
        findViewById(R.id.login_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(HnSystemMessageActivity.this);
            }
        });
        mRefreshView = (HnSwipeRefreshLayout) findViewById(R.id.swiperefresh);
        mListView = (ListView) findViewById(R.id.lv_system_msg);
        mLoadLr = (LinearLayout) findViewById(R.id.load_lr);
        mErrorLr = (LinearLayout) findViewById(R.id.error_lr);
        mNodataLr = (LinearLayout) findViewById(R.id.nodata_lr);

        mAdapter = new HnBaseAdapter<HnSystemInfoBean.ItemsBean>(R.layout.item_system_info, mItems, this) {
            @Override
            public void setContent(HnViewHolder holder, HnSystemInfoBean.ItemsBean item, int position) {
                holder.setTextViewText(R.id.tv_system_info_content, item.getContent());
                holder.setTextViewText(R.id.tv_system_info_time, item.getCreate_time());
            }
        };
        mListView.setAdapter(mAdapter);

        mRefreshView.setColorSchemeResources(R.color.main_color);
        mRefreshView.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayoutDirection direction) {
                if (direction == SwipeRefreshLayoutDirection.TOP) {
                    mPage = 1;
                    isPullMore = false;
                    requestSystemMsg(mPage);
                } else {
                    // With no further page no request is made, and the spinner is stopped through
                    // the REFRESH_COMPLETE message.
                    if (focusPage == -1) {
                        CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_no_more_data));
                        handler.sendEmptyMessage(REFRESH_COMPLETE);
                    } else {
                        // focusPage already holds the page after the last one loaded: after an
                        // answer with page 2 and next 3 it is 3.
                        mPage = focusPage;
                        isPullMore = true;
                        requestSystemMsg(mPage);
                    }
                }
            }
        });
    }

    @Override
    public void getInitData() {
        requestSystemMsg(mPage);
    }

    private void requestSystemMsg(int page) {
        RequestParam param = RequestParam.builder(this);
        param.put("page", page + "");
        param.put("pagesize", "20");
        CommonUtil.request(this, HnUrl.SYSTEM_INFO, param, TAG, new HNResponseHandler<HnSystemInfoMode>(this, HnSystemInfoMode.class) {
            @Override
            public void hnSuccess(String response) {
                // The spinner stops on success here and on failure in hnErr.
                mRefreshView.setRefreshing(false);
                HnSystemInfoBean data = model.getD();
                // A missing d shows the empty view and leaves mItems and focusPage unchanged.
                if (data == null) {
                    emptyDataView();
                    return;
                }
                // Page 3 with next 3 marks the end as -1; page 2 with next 3 sets focusPage to 3.
                if (data.getPage() == data.getNext()) {
                    focusPage = -1;
                } else {
                    focusPage = data.getPage() + 1;
                }
                List<HnSystemInfoBean.ItemsBean> items = data.getItems();
                // The first load or a top pull clears the list first, so it holds just this page;
                // a bottom pull keeps the earlier pages.
                if (!isPullMore) {
                    mItems.clear();
                }
                // A null items list adds nothing; if mItems is then empty, the no-data view is
                // shown below.
                if (items != null) {
                    mItems.addAll(items);
                }
                mAdapter.notifyDataSetChanged();
                // Checks the whole list, not just this page, so an empty later page still shows
                // the earlier rows.
                if (mItems.size() > 0) {
                    succeedView();
                } else {
                    emptyDataView();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_data_load_fail));
                // The error view replaces the list, while mItems and focusPage keep their values,
                // so a later pull continues from there.
                errorView();
                mRefreshView.setRefreshing(false);
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        // Only REFRESH_COMPLETE is handled; any other what is ignored.
        switch (msg.what) {
            case REFRESH_COMPLETE:
                mRefreshView.setRefreshing(false);
                break;
        }
    }

    @Override
    public void succeedView() {
        showOnly(mRefreshView);
    }

    @Override
    public void errorView() {
        showOnly(mErrorLr);
    }

    @Override
    public void emptyDataView() {
        showOnly(mNodataLr);
    }

    /**
     * Shows one of the list, error and no-data views and hides the loading view.
     */
    private void showOnly(View shown) {
        // The loading view is hidden in every outcome, and nothing here shows it again.
        mLoadLr.setVisibility(View.GONE);
        // Each of the three views is VISIBLE only when it is the one passed in.
        mRefreshView.setVisibility(shown == mRefreshView ? View.VISIBLE : View.GONE);
        mErrorLr.setVisibility(shown == mErrorLr ? View.VISIBLE : View.GONE);
        mNodataLr.setVisibility(shown == mNodataLr ? View.VISIBLE : View.GONE);
    }
}
