/*
 * Lists the user's participation records ten per request, with pull-down to reload, pull-up to
 * fetch the next page, and a detail screen for a tapped record. getInitView ties the adapter to
 * mReceiveLists, the one list that the network callback clears and appends to, so changes show
 * after notifyDataSetChanged. getData4Net takes an operation code (0 first load, 1 refresh, 2 load
 * more), and the shared nextPagerIndex decides whether another page exists. A tapped row's
 * union_id is handed to JoinRecordDetailActivity through start.
 */
package com.selvitec.templatelive.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.JoinRecordAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.JoinLogsModel;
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
 * 参与记录列表界面
 */
public class JoinRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener, HnSwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_no_data)
    TextView mNoData;
    @Bind(R.id.lv_join)
    ListView mLvJoin;
    @Bind(R.id.swipe_refresh_join)
    HnSwipeRefreshLayout mSwipeRefresh;
    private String TAG = getClass().getSimpleName();
    private List<JoinLogsModel.DEntity.ItemsEntity> mReceiveLists;
    private JoinRecordAdapter mJoinAdapter;
    /**
     * Operation code of the first load; later calls pass 1 or 2 directly.
     */
    private int mOpera = 0;
    /**
     * Page number for the next load-more, or -1 when the server reported the last page or no
     * response has arrived yet.
     */
    private int nextPagerIndex = -1;

    @Override
    public int getContextViewId() {
        return R.layout.activity_participate_record;
    }

    @Override
    public void getInitView() {
        mReceiveLists = new ArrayList<>();
        mJoinAdapter = new JoinRecordAdapter(R.layout.item_join_record, mReceiveLists, this);
        mLvJoin.setAdapter(mJoinAdapter);
        mLvJoin.setOnItemClickListener(this);
    }

    @Override
    public void getInitData() {
        // The indicator is turned on by hand for the first load because no pull started it; each
        // callback turns it off.
        HnUiUtils.setRefreshing(mSwipeRefresh, true);
        getData4Net(mOpera);
        mSwipeRefresh.setOnRefreshListener(this);
    }


    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            // A refresh sends no page parameter, and its result replaces the list instead of
            // extending it.
            getData4Net(1);
        } else {
            // With -1 no request is made: the indicator started by the pull is stopped and a toast
            // says there is no more data.
            if (nextPagerIndex == -1) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                HnToast.showToastShort("没有更多数据了！");
            } else {
                getData4Net(2);
            }
        }
    }


    /**
     * 获取数据  列表
     *
     * @param Opera 0 默认 1 刷新 2加载更多
     */

    private void getData4Net(final int Opera) {
        RequestParam params = RequestParam.builder(this);
        params.put("pagesize", "10");
        if (Opera == 2) {
            if (nextPagerIndex != -1) {
                // Example: after a response with page 1, pagetotal 3 and next 2, this sends page
                // 2; only load-more sends a page at all.
                params.put("page", "" + nextPagerIndex);
            }
        }
        CommonUtil.request(this, "/app/1/getJoinLogs", params, TAG, new HNResponseHandler<JoinLogsModel>(JoinRecordActivity.this, JoinLogsModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (mSwipeRefresh != null)
                    mSwipeRefresh.setRefreshing(false);
                JoinLogsModel.DEntity d = model.d;
                List<JoinLogsModel.DEntity.ItemsEntity> lists = d.getItems();
                // A null item list leaves the rows, the empty-state text and nextPagerIndex as
                // they were.
                if (null != lists) {
                    // Once page reaches pagetotal, for example page 3 of 3, the -1 below turns
                    // further load-more pulls into the no-more-data toast.
                    if (d.getPage() < d.getPagetotal()) {
                        nextPagerIndex = d.getNext();
                    } else {
                        nextPagerIndex = -1;
                    }
                    // A refresh empties the list first; if the new page is empty, the cleared list
                    // is shown with the empty-state text and nothing is appended.
                    if (Opera == 1) {
                        mReceiveLists.clear();
                        if (lists.size() == 0) {
                            mJoinAdapter.notifyDataSetChanged();
                            mNoData.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    // Only the first load shows the empty-state text for an empty page. An empty
                    // load-more page hides it and appends nothing, so the existing rows stay.
                    if (Opera == 0 && lists.size() == 0) {
                        mNoData.setVisibility(View.VISIBLE);
                    } else {
                        mNoData.setVisibility(View.GONE);
                        mReceiveLists.addAll(lists);
                        mJoinAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // A failure keeps pull gestures enabled so the user can try again.
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                    mSwipeRefresh.setEnabled(true);
                }
                HnToast.showToastShort("数据加载失败！");
            }
        });
    }


    @OnClick(R.id.iv_back)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions map straight onto mReceiveLists because the adapter was built on that same
        // list.
        JoinLogsModel.DEntity.ItemsEntity itemsEntity = mReceiveLists.get(position);
        String union_id = itemsEntity.getUnion_id();
        start(this, union_id);
    }

    /**
     * Needs only a context and the record's union_id, which the detail screen receives as the
     * "union_id" extra.
     */
    public static void start(Context context, String union_id) {
        Intent starter = new Intent(context, JoinRecordDetailActivity.class);
        starter.putExtra("union_id", union_id);
        context.startActivity(starter);
    }
}
