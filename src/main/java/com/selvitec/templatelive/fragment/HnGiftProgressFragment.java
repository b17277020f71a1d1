/*
 * Displays gift progress figures for one room, identified by the rid passed to newInstance. The id
 * travels through the fragment arguments and is read into mRid in getContentViewId, so the
 * fragment must be created through newInstance before its layout is requested. initView builds a
 * list shared with the adapter, and fetchData starts the spinner and requests the rates for that
 * room. A response either appends the rows or shows a failure toast, and in both cases the swipe
 * layout is stopped and then disabled.
 */
package com.selvitec.templatelive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.LiveGiftProgressAdapter;
import com.selvitec.templatelive.base.HnViewPagerBaseFragment;
import com.selvitec.templatelive.bean.GiftProgress;
import com.selvitec.templatelive.bean.model.GifttProgressModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HnGiftProgressFragment extends HnViewPagerBaseFragment {

    @Bind(R.id.lv_Progress)
    ListView mProgressListView;
    @Bind(R.id.swipe_refresh_progress)
    HnSwipeRefreshLayout mSwipeRefresh;

    private String TAG = this.getClass().getSimpleName();
    private List<GiftProgress> mProgressLists;
    private LiveGiftProgressAdapter mGiftProgressAdapter;
    private int mPosition = 0;
    private String mRid;

    public HnGiftProgressFragment() {

    }

    public static HnGiftProgressFragment newInstance(String rid) {
        Bundle args = new Bundle();
        HnGiftProgressFragment fragment = new HnGiftProgressFragment();
        args.putString("rid", rid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentViewId() {
        // This depends on newInstance having set the arguments; a bundle without the key leaves
        // mRid null.
        mRid = getArguments().getString("rid");
        return R.layout.framgnet_live_gift_progress;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mProgressLists = new ArrayList<>();
        mGiftProgressAdapter = new LiveGiftProgressAdapter(R.layout.item_gift_progress, mProgressLists, mActivity);
        mProgressListView.setAdapter(mGiftProgressAdapter);
    }

    @Override
    public void fetchData() {
        HnUiUtils.setRefreshing(mSwipeRefresh, true);
        getData4Net();
    }

    private void getData4Net() {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", mRid);
        CommonUtil.request(mActivity, "/app/1/getGiftRatesFromRoom", param, TAG, new HNResponseHandler<GifttProgressModel>(this,GifttProgressModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (mSwipeRefresh != null) {
                            mSwipeRefresh.setRefreshing(false);
                            // Disabling the layout after this single load means the user cannot
                            // pull to refresh this list again.
                            mSwipeRefresh.setEnabled(false);
                        }

                        List<GiftProgress> giftProgressList = model.getD();
                        // Rows are appended without clearing, so each successful call adds to what
                        // is already listed; an empty result leaves the list as it is.
                        if (giftProgressList.size() != 0) {
                            mProgressLists.addAll(giftProgressList);
                            mGiftProgressAdapter.notifyDataSetChanged();//更新数据、刷新adapter
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (mSwipeRefresh != null) {
                            // The toast sits inside the null check, so it only appears while the
                            // swipe layout is still bound.
                            HnToast.showToastShort("数据加载失败");
                            mSwipeRefresh.setRefreshing(false);
                            mSwipeRefresh.setEnabled(false);
                        }
                    }
                }

        );

    }

}
