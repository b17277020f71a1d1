/*
 * Lists the gifts the user has sent, ten per request, with pull-to-refresh and load-more. initView
 * sets up the list, adapter and empty-state text. fetchData shows the spinner, sends the first
 * request and then registers for refresh gestures. onRefresh chooses refresh, next page or a
 * no-more-data toast. The reply handler stores the server's next page in nextPagerIndex and clears
 * or appends the list that the adapter reads.
 */
package com.selvitec.templatelive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.BillSendAdapter;
import com.selvitec.templatelive.base.HnViewPagerBaseFragment;
import com.selvitec.templatelive.bean.model.SendGiftLogModel;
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

/**
 * 账单:送出的礼物记录
 */
public class HnBillSendFragment extends HnViewPagerBaseFragment implements HnSwipeRefreshLayout.OnRefreshListener {

    private String TAG = this.getClass().getSimpleName();

    @Bind(R.id.swipe_refresh_bill)
    HnSwipeRefreshLayout mSwipeRefresh;//下拉刷新
    @Bind(R.id.lv_bill)
    ListView mLvBillRec;//账单条目
    @Bind(R.id.tv_no_data)
    TextView mNoData;//无数据提示蒙板

    private int mPosition = 0;
    /**
     * Never changed in the shown code, so fetchData always runs operation 0.
     */
    private int mOpera = 0;//0:第一次加载,1:下拉刷新,2:上拉加载

    /**
     * Shared with the adapter by reference. Replies clear or extend it, then call
     * notifyDataSetChanged.
     */
    private List<SendGiftLogModel.DEntity.ItemsEntity> mReceiveLists;
    /**
     * -1 until a reply reports a further page. A bottom pull checks it before requesting.
     */
    private int nextPagerIndex = -1;//用于翻页
    private BillSendAdapter mSendAdapter;

    public static HnBillSendFragment newInstance() {

        Bundle args = new Bundle();
        HnBillSendFragment fragment = new HnBillSendFragment();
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
        // This must happen before the adapter is built, since the adapter is handed this list.
        mReceiveLists = new ArrayList<>();
        //赋予布局
        mSendAdapter = new BillSendAdapter(R.layout.item_bill_send_gift, mReceiveLists, mActivity);
        mLvBillRec.setAdapter(mSendAdapter);
        // The text is set once. Visibility is decided per reply.
        mNoData.setText(HnUiUtils.getString(R.string.bill_no_send_data));
    }

    @Override
    public void fetchData() {
        HNUtil.log(TAG, "进度Fragment数据初始化");
        // Both reply callbacks stop this spinner.
        HNUtil.setRefreshing(mSwipeRefresh, true);
        getData4Net(mOpera);
        mSwipeRefresh.setColorSchemeResources(R.color.main_color);
        mSwipeRefresh.setOnRefreshListener(this);
    }


    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {

        // The top edge reloads from the start. Other directions try the next page.
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            HNUtil.log(TAG, "下拉刷新");
            getData4Net(1);
        } else {
            // No next page is known, so the gesture's spinner is stopped and a toast is shown
            // instead of a request.
            if (nextPagerIndex == -1) {
                if (mSwipeRefresh != null) {

                    mSwipeRefresh.setRefreshing(false);
                }
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_no_more_data));
            } else {
                //去上拉加载
                getData4Net(2);
            }
        }
    }

    /**
     * 加载账单数据
     *
     * @param Opera 0:第一次加载,1:下拉刷新,2:上拉加载
     */
    private void getData4Net(final int Opera) {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("pagesize", "10");
        // Initial load and refresh omit the page. Load-more sends the stored next page.
        if (Opera == 2 && nextPagerIndex != -1) {
            //只有上拉加载才加页码
            param.put("page", "" + nextPagerIndex);
        }
        CommonUtil.request(mActivity, "/app/1/getSendGiftLogs", param, TAG, new HNResponseHandler<SendGiftLogModel>(SendGiftLogModel.class) {

            @Override
            public void hnSuccess(String response) {

                HNUtil.log(TAG, "--123hnSuccess---" + response);
                // The field may already be null from unbind when the reply comes.
                if (mSwipeRefresh != null) {

                    mSwipeRefresh.setRefreshing(false);
                }
                SendGiftLogModel.DEntity d = model.d;
                // A null payload leaves the list and nextPagerIndex as they were.
                if (d == null) return;

                List<SendGiftLogModel.DEntity.ItemsEntity> items = d.items;

                //判断是否需要翻页
                if (d.page < d.pagetotal) {
                    nextPagerIndex = d.next;
                } else {
                    nextPagerIndex = -1;
                }
                HNUtil.log(TAG, " nextPagerIndex=" + nextPagerIndex);

                // A refresh starts from an empty list. If nothing comes back, the list is redrawn
                // and the no-data text is shown.
                if (Opera == 1) {//下拉刷新
                    mReceiveLists.clear();
                    if (items.size() == 0) {
                        mSendAdapter.notifyDataSetChanged();
                        mNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                }

                // An empty first load shows the no-data text. Otherwise the text is hidden and
                // items are appended, even when a load-more page is empty.
                if (Opera == 0 && items.size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    mNoData.setVisibility(View.GONE);
                    mReceiveLists.addAll(items);
                    mSendAdapter.notifyDataSetChanged();
                }


            }

            // A failed load changes no data. It stops the spinner and shows the load-failed toast.
            @Override
            public void hnErr(int errCode, String msg) {

                if (mSwipeRefresh != null) {

                    mSwipeRefresh.setRefreshing(false);
                }
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_data_load_fail));
            }
        });

    }
}
