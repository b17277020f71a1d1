/*
 * Shows the lucky-rank list for one rid. newInstance stores the rid in the arguments,
 * getContentViewId reads it back, and initView attaches an adapter over mLuckyRankLists. fetchData
 * passes true to HnUiUtils.setRefreshing and then requests the ranks. A successful response
 * appends the ranks and notifies the adapter. Either outcome calls setRefreshing(false) and
 * disables the swipe layout, so the user cannot pull to load again.
 */
package com.selvitec.templatelive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.LiveLuckyRankAdapter;
import com.selvitec.templatelive.base.HnViewPagerBaseFragment;
import com.selvitec.templatelive.bean.model.LuckyRank;
import com.selvitec.templatelive.bean.model.LuckyRankModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

// -------------------------------
// 幸运榜页面
// -------------------------------
public class HnLuckyRankFragment extends HnViewPagerBaseFragment {

    @Bind(R.id.lv_Progress)
    ListView mLuckyRankListView;
    @Bind(R.id.swipe_refresh_progress)
    HnSwipeRefreshLayout mSwipeRefresh;

    private List<LuckyRank> mLuckyRankLists;// 幸运榜的数据
    private LiveLuckyRankAdapter mLuckyRankAdapter;
    private String TAG = getClass().getSimpleName();
    private int mPosition = 0;
    private String mRid;

    public static HnLuckyRankFragment newInstance(String rid) {
        Bundle args = new Bundle();
        HnLuckyRankFragment fragment = new HnLuckyRankFragment();
        args.putString("rid", rid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        // Needs the arguments bundle that newInstance sets. A fragment built any other way has
        // null arguments, and this call throws.
        mRid = this.getArguments().getString("rid");
        return R.layout.framgnet_live_gift_progress;
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLuckyRankLists = new ArrayList<>();
        mLuckyRankAdapter = new LiveLuckyRankAdapter(R.layout.item_lucky_rank, mLuckyRankLists, mActivity);
        mLuckyRankListView.setAdapter(mLuckyRankAdapter);
    }

    @Override
    public void fetchData() {
        HnUiUtils.setRefreshing(mSwipeRefresh, true);
        getData4Net();
    }

    /**
     * 与服务器交互
     */
    private void getData4Net() {
        RequestParam params = RequestParam.builder(mActivity);
        params.put("rid", mRid);
        // TAG, the class's simple name, is passed as the request's description.
        CommonUtil.request(mActivity, "/app/1/getWinningRanks", params, TAG,
                new HNResponseHandler<LuckyRankModel>(this, LuckyRankModel.class) {

                    @Override
                    public void hnSuccess(String response) {
                        List<LuckyRank> luckyRankList = model.getD();

                        if (mSwipeRefresh != null) {
                            mSwipeRefresh.setRefreshing(false);
                            // Disabling the layout after the first response leaves no pull gesture
                            // that could fetch again.
                            mSwipeRefresh.setEnabled(false);
                        }
                        // An empty rank list adds nothing and skips the notify.
                        if (luckyRankList.size() != 0) {
                            mLuckyRankLists.addAll(luckyRankList);
                            mLuckyRankAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        // The toast and the indicator change happen only while the view is still
                        // bound.
                        if (mSwipeRefresh != null) {
                            HnToast.showToastShort("数据加载失败");
                            mSwipeRefresh.setRefreshing(false);
                            mSwipeRefresh.setEnabled(false);
                        }
                    }
                });

    }

}
