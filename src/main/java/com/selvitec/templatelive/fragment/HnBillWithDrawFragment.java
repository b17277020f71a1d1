/*
 * Shows the user's withdrawal log as a paged list that can be refreshed by pulling down and
 * extended by pulling up. mReceiveLists and mSendAdapter share one list, so each response changes
 * that list and then notifies the adapter. fetchData starts the first load with operation 0.
 * onRefresh maps a top pull to operation 1, which replaces the rows, and a bottom pull to
 * operation 2, which appends the next page. Each response updates nextPagerIndex, which the next
 * bottom pull depends on.
 */
package com.selvitec.templatelive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.BillWithDrawAdapter;
import com.selvitec.templatelive.base.HnViewPagerBaseFragment;
import com.selvitec.templatelive.bean.model.WithdrawLogModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class HnBillWithDrawFragment extends HnViewPagerBaseFragment implements AdapterView.OnItemClickListener, HnSwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.lv_bill)
    ListView mLvBillRec;
    @Bind(R.id.swipe_refresh_bill)
    HnSwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.tv_no_data)
    TextView mNoData;

    private String TAG = this.getClass().getSimpleName();
    private BillWithDrawAdapter mSendAdapter;
    private List<WithdrawLogModel.DEntity.ItemsEntity> mReceiveLists;
    private int mPosition = 0;
    /**
     * Operation code that fetchData passes on; 0 marks the first load, as distinct from 1
     * (pull-down) and 2 (pull-up) in getData4Net.
     */
    private int mOpera = 0;
    /**
     * Page to request on the next pull-up, or -1 when the last response reported no further pages.
     * It starts at -1, so a pull-up before any response only shows the no-more-data toast.
     */
    private int nextPagerIndex = -1;//获取数据加载页数


    public HnBillWithDrawFragment() {
    }

    public static HnBillWithDrawFragment newInstance() {
        Bundle args = new Bundle();
        HnBillWithDrawFragment fragment = new HnBillWithDrawFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.framgnet_bill_info;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HNUtil.log(TAG, mPosition + " HnRankInfoFragment 初始化界面");

        mReceiveLists = new ArrayList<>();
        // The adapter keeps this same list, so later clear and addAll calls on mReceiveLists are
        // what it displays after notifyDataSetChanged.
        mSendAdapter = new BillWithDrawAdapter(R.layout.item_bill_withdraw_info, mReceiveLists, mActivity);
        mLvBillRec.setAdapter(mSendAdapter);
        mLvBillRec.setOnItemClickListener(this);
        mNoData.setText(HnUiUtils.getString(R.string.bill_no_withdraw_data));
    }

    @Override
    public void fetchData() {
        HNUtil.log(TAG, "进度Fragment数据初始化");
        // The spinner is turned on here and turned off by either callback in getData4Net.
        HNUtil.setRefreshing(mSwipeRefresh, true);
        mSwipeRefresh.setColorSchemeResources(R.color.main_color);
        getData4Net(mOpera);

        mSwipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            HNUtil.log(TAG, "下拉刷新");
            getData4Net(1);

        } else {
            // No known next page: stop the spinner that the pull started and tell the user instead
            // of sending a request.
            if (nextPagerIndex == -1) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }

                HnToast.showToastShort(HnUiUtils.getString(R.string.home_no_more_data));
            } else {
                getData4Net(2);
            }
        }
    }

    /**
     * 获取提现记录
     */
    private void getData4Net(final int Opera) {
        // Operations 0 and 1 send only pagesize; only operation 2 with a known next page adds
        // page, e.g. nextPagerIndex 3 sends page=3.
        RequestParam param = RequestParam.builder(mActivity);
        param.put("pagesize", "10");

        if (Opera == 2) {//上拉加载
            if (nextPagerIndex != -1) {
                param.put("page", nextPagerIndex + "");
            }
        }

        CommonUtil.request(mActivity, "/app/1/getCashLog", param, TAG, new HNResponseHandler<WithdrawLogModel>(WithdrawLogModel.class) {
            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "--123hnSuccess---" + response);
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }

                // HNResponseHandler fills model from WithdrawLogModel.class; a null d leaves the
                // rows, the empty text and nextPagerIndex untouched.
                WithdrawLogModel.DEntity d = model.d;
                if (d != null) {
                    List<WithdrawLogModel.DEntity.ItemsEntity> items = d.items;
                    // Example: page 1 of pagetotal 3 with next 2 stores 2 for the next pull-up;
                    // page 3 of 3 stores -1, so the following pull-up only shows the toast.
                    if (d.page < d.pagetotal) {
                        nextPagerIndex = d.next;
                    } else {
                        nextPagerIndex = -1;
                    }

                    HNUtil.log(TAG, " nextPagerIndex=" + nextPagerIndex);

                    // A pull-down discards the shown rows first; if the server returns none, the
                    // emptied list is redrawn and the empty text is shown before returning.
                    if (Opera == 1) {//当下拉刷新数据时,清空数据
                        mReceiveLists.clear();
                        if (items.size() == 0) {
                            mSendAdapter.notifyDataSetChanged();//更新数据、刷新adapter
                            mNoData.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    // An empty first load only shows the empty text. A pull-up that returns no
                    // rows falls through to the else branch, which hides the empty text and
                    // appends nothing.
                    if (Opera == 0 && items.size() == 0) {
                        mNoData.setVisibility(View.VISIBLE);
                    } else {
                        mNoData.setVisibility(View.GONE);
                        mReceiveLists.addAll(items);
                        mSendAdapter.notifyDataSetChanged();//更新数据、刷新adapter

                    }

                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure the spinner stops and a toast appears, while the rows and
                // nextPagerIndex keep their previous values.
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_data_load_fail));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
