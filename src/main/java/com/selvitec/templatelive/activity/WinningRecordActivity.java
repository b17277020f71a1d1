/*
 * Shows the user's prize-win records in a paged list. getInitView registers with EventBus and
 * attaches an adapter over mRecordLists, and getInitData fires the first request. Pulls on the
 * swipe layout then reload page one (top) or fetch the page stored in nextPagerIndex (bottom).
 * Each request posts to /app/1/getPrizeLogs with six rows per page, and the success callback
 * appends rows or clears them depending on the operation code. Tapping a row opens
 * AddressActivity, a WinRecordEvent reloads the list, and onDestroy unregisters from EventBus.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.WinRecordAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.PrizeLogsModel;
import com.selvitec.templatelive.eventbus.WinRecordEvent;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 中奖记录
 */
public class WinningRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener, HnSwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.lv_win)
    ListView mLvWin;
    @Bind(R.id.tv_no_data)
    TextView mNoData;
    @Bind(R.id.swipe_refresh_win)
    HnSwipeRefreshLayout mSwipeRefresh;

    private WinRecordAdapter mWinAdapter;
    private List<PrizeLogsModel.DEntity.ItemsEntity> mRecordLists;

    /**
     * mOpera is never reassigned, so the first load always runs with code 0. That path appends
     * rows without clearing and only reacts to an empty page by showing the no-data text.
     */
    private int mOpera = 0;  //操作（1-加载数据，2-加载更多）
    /**
     * Holds -1 when the server reports no later page; otherwise it holds the server's next page
     * number for the following bottom pull.
     */
    private int nextPagerIndex = -1;


    @Override
    public int getContextViewId() {
        return R.layout.activity_winning_record;
    }

    @Override
    public void getInitView() {

        // Registration has to happen before a WinRecordEvent can reach onWindEvent, and it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        mRecordLists = new ArrayList<>();
        // The adapter reads mRecordLists directly. Rows are changed by mutating this list and
        // calling notifyDataSetChanged, so the list must not be replaced by a new one.
        mWinAdapter = new WinRecordAdapter(R.layout.item_win_record, mRecordLists, this);

        mLvWin.setAdapter(mWinAdapter);
        mLvWin.setOnItemClickListener(this);

        mSwipeRefresh.setOnRefreshListener(this);


    }

    @Override
    public void getInitData() {
        initData(mOpera);
    }


    /**
     * @param Opera 1-加载数据，2-加载更多
     */
    protected void initData(final int Opera) {

        // The spinner started here is stopped in both the error and the success callback.
        HnUiUtils.setRefreshing(mSwipeRefresh, true);

        RequestParam param = RequestParam.builder(this);

        // Page defaults to 1. Only a load-more with a known next page overrides it; for example,
        // nextPagerIndex 3 sends page "3".
        param.put("page", "1");
        param.put("pagesize", "6");
        if (Opera == 2 && nextPagerIndex != -1) {
            param.put("page", nextPagerIndex + "");
        }

        //新请求
        CommonUtil.request(this, "/app/1/getPrizeLogs", param, "", new HNResponseHandler<PrizeLogsModel>(this, PrizeLogsModel.class) {

            @Override
            public void hnErr(int errCode, String msg) {
                // The null check covers the case where the view field has already been cleared
                // when the response arrives.
                if (mSwipeRefresh != null) mSwipeRefresh.setRefreshing(false);

                HnToast.showToastShort("数据加载失败！");
            }

            @Override
            public void hnSuccess(String response) {
                if (mSwipeRefresh != null) mSwipeRefresh.setRefreshing(false);

                // When page equals next, the server has no later page. For example, page 2 with
                // next 2 sets -1, while page 2 with next 3 stores 3.
                PrizeLogsModel.DEntity detail = model.d;
                List<PrizeLogsModel.DEntity.ItemsEntity> items = detail.items;
                if (items != null) {
                    if (detail.page == detail.next) {
                        nextPagerIndex = -1;
                    } else {
                        nextPagerIndex = detail.next;
                    }

                    // A reload (code 1) drops the old rows before new ones are added, so page one
                    // replaces the list instead of extending it.
                    if (Opera == 1) {
                        mRecordLists.clear();
                    }

                    if (Opera == 1) {
                        mRecordLists.clear();

                        // When a reload returns no rows, the adapter is notified of the emptied
                        // list and the no-data text is shown before returning.
                        if (items.size() == 0) {
                            mWinAdapter.notifyDataSetChanged();
                            mNoData.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    if (Opera == 0) {
                        if (items.size() == 0) {
                            mNoData.setVisibility(View.VISIBLE);
                            return;
                        }
                    }

                    // Any non-empty page hides the no-data text and appends. For a load-more (code
                    // 2), the new rows go below the ones already shown.
                    if (items != null && items.size() != 0) {
                        mNoData.setVisibility(View.GONE);
                        mRecordLists.addAll(items);
                        mWinAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    void onClick(View view) {
        // Only the back button is handled here, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:

                finish();

                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes mRecordLists directly, which is the same list the adapter
        // shows.
        PrizeLogsModel.DEntity.ItemsEntity entity = mRecordLists.get(position);
        Intent intent = new Intent(this, AddressActivity.class);

        // An empty addr sends only the win id with isSelected false, so an address can be entered.
        // Otherwise the stored name, phone and address go along with isSelected true. A missing id
        // stops with a toast and no navigation.
        if (TextUtils.isEmpty(entity.addr)) {
            String winning_id = entity.id;

            if (TextUtils.isEmpty(winning_id)) {
                HnToast.showToastShort("礼物信息错误!");
                return;
            }

            intent.putExtra("isSelected", false);
            intent.putExtra("winning_id", winning_id);
        } else {
            intent.putExtra("isSelected", true);
            intent.putExtra("name", entity.name); //姓名
            intent.putExtra("phone", entity.phone); //手机号
            intent.putExtra("address", entity.address); //地址
        }
        startActivity(intent);
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // A top pull always reloads page one. A bottom pull requests more only when nextPagerIndex
        // is not -1; otherwise it stops the spinner and shows a toast.
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            initData(1);
        } else {
            if (nextPagerIndex == -1) {
                if (mSwipeRefresh != null) mSwipeRefresh.setRefreshing(false);
                HnToast.showToastShort("没有跟多数据了！");
            } else {
                initData(2);
            }
        }
    }

    @Subscribe
    public void onWindEvent(WinRecordEvent event) {
        // Any non-null event reloads page one, which clears the current rows first.
        if (event != null) {
            //重新加载数据
            initData(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering after super.onDestroy keeps EventBus from delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
