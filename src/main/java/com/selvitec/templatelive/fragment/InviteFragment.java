/*
 * Shows a paged list of a user's followings or followers, chosen by the tab position given to
 * newInstance, and switches between loading, list, error and no-data panels. initData sets up the
 * RecyclerView and requests page 1. Pulling down at the top resets to page 1 and replaces the
 * list. Pulling up at the bottom asks for the next page and appends it, unless the last response
 * reported no further page. Each response callback updates mItemsBeen, the list handed to the
 * adapter, and then notifies the adapter.
 */
package com.selvitec.templatelive.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.InviteListAdapter;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.model.HnMyFansBean;
import com.selvitec.templatelive.bean.model.HnMyFansMode;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnRecyclerLine;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InviteFragment extends BaseFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * strings.
     */
    private static String TAB_POSITION = "position";
    private static String ID = "id";
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xrefreshview)
    HnSwipeRefreshLayout mXrefreshview;
    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;
    @Bind(R.id.nodata_lr)
    LinearLayout mNodataLr;
    private static final int REFRESH_COMPLETE = 1;
    private LinearLayoutManager mLayoutManager;
    private int mPosition;
    private View mRootView;
    private int mPage = 1;
    private boolean isRefresh = false;
    private List<HnMyFansBean.ItemsBean> mItemsBeen = new ArrayList<>();
    private InviteListAdapter mAdapter;
    private String TAG = "InviteFragment";
    /**
     * -1 means the last response reported no next page; otherwise it holds the page after the one
     * just loaded. Only the -1 test is read, and mPage decides which page is requested.
     */
    private int focusPage = -1;
    private String id;
    private String URL;

    /**
     * 新建一个带参数的fragment的方式
     */
    public static Fragment newInstance(int position, String id) {
        InviteFragment fragment = new InviteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_POSITION, position);
        bundle.putString(ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when no arguments were set, so the fragment needs to be
        // built through newInstance.
        mPosition = getArguments().getInt(TAB_POSITION);
        id = getArguments().getString(ID);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.invite_fragment,null);
        return mRootView;
    }

    @Override
    protected void initData() {
        initRecycleView();
        // Position 0 lists followings, and any other position lists followers.
        if(mPosition == 0){
            request(mPage,"follow");
        }else{
            request(mPage,"fans");
        }

    }

    /**
     * Requests one page of 20 entries for the user id from the arguments. The flag "follow" picks
     * the followings endpoint and any other flag picks the followers endpoint. The chosen path is
     * kept in the URL field before the call.
     */
    private void request(int page,String flag) {
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("page",""+page);
        param.put("pagesize","20");
        param.put("uid",id);
        if(flag.equals("follow")){
            URL = "/app/1/getUserFollowings";
        }else {
            URL = "/app/1/getUserFollowers";
        }

        CommonUtil.request(HnUiUtils.getContext(),URL,param,"获取粉丝列表",new HNResponseHandler<HnMyFansMode>(this,HnMyFansMode.class) {
            @Override
            public void hnSuccess(String response) {

                // The view may have been unbound, with its fields nulled, before the response
                // arrives, so the spinner is only stopped while the field is still set.
                if (mXrefreshview != null) {
                    mXrefreshview.setRefreshing(false);
                }
                if (model.getD() != null){
                    // Example: page 3 with next 3 means nothing more, so focusPage becomes -1;
                    // page 3 with next 4 sets focusPage to 4.
                    if (model.getD().getPage() == model.getD().getNext()) {
                        focusPage = -1;
                    } else {
                        focusPage = model.getD().getPage() + 1;
                    }
                    // On a refresh the old items are dropped before appending, so page 1 replaces
                    // the list. An empty page 1 shows the no-data panel instead.
                    if (isRefresh) {
                        if (model.getD().getItems().size() <= 0) {
                            emptyDataView();
                        }
                        mItemsBeen.clear();
                    }
                    // 添加数据
                    if (model.getD().getItems().size() > 0) {
                        // Only a non-empty page reveals the list panel and adds rows; an empty
                        // load-more page leaves the list as it was.
                        succeedView();
                        mItemsBeen.addAll(model.getD().getItems());
                        mAdapter.notifyDataSetChanged();
                    }
                    // 重置所有条目的选中状态
                    for (int i = 0; i < mItemsBeen.size(); i++) {
                        // Covers the whole list, including rows from earlier pages, after every
                        // successful response.
                        mItemsBeen.get(i).setChecked(false);
                    }
                }

            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure the error panel replaces the whole list area, even if earlier pages
                // were already showing.
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_data_load_fail));
                errorView();
                if (mXrefreshview != null) {
                    mXrefreshview.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            // Sent by the load-more path when there is nothing more to load; it stops the spinner
            // through the handler.
            case REFRESH_COMPLETE:
                if (mXrefreshview != null) {
                    mXrefreshview.setRefreshing(false);
                }
                break;
        }
    }

    private void initRecycleView() {
        // The adapter gets mItemsBeen, the same list that request() clears and fills.
        mAdapter = new InviteListAdapter(getActivity(),mItemsBeen);
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(getActivity(), LinearLayoutManager.VERTICAL));
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);
        mXrefreshview.setColorSchemeColors(R.color.main_color);
        mXrefreshview.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayoutDirection direction) {
                // TOP is the pull-down refresh; any other direction is treated as load-more at the
                // bottom.
                if (direction == SwipeRefreshLayoutDirection.TOP) {//刷新
                    isRefresh = true;
                    mPage = 1;
                    if(mPosition == 0){
                        request(mPage,"follow");
                    }else{
                        request(mPage,"fans");
                    }
                } else {//加载
                    // No request is sent when the previous response had no next page; the user
                    // gets a message and the spinner is stopped.
                    if (focusPage == -1) {
                        CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_no_more_data));
                        handler.sendEmptyMessage(REFRESH_COMPLETE);
                    } else {
                        isRefresh = false;
                        // mPage moves forward before the request. Example: with page 2 shown, a
                        // pull-up asks for page 3 with isRefresh false, so the results are
                        // appended.
                        mPage += 1;
                        if(mPosition == 0){
                            request(mPage,"follow");
                        }else{
                            request(mPage,"fans");
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    /**
     * 显示列表内容
     */
    public void succeedView() {
        // The panels are bound fields and are null after unbind. Here and in the two methods
        // below, the NullPointerException is caught and logged, so a late callback changes
        // nothing.
        try {
            mLoadLr.setVisibility(View.GONE);
            mXrefreshview.setVisibility(View.VISIBLE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }


    /**
     * 显示加载失败视图
     */
    public void errorView() {
        try {
            mLoadLr.setVisibility(View.GONE);
            // The list is hidden together with its refresh layout, leaving only the error panel
            // visible.
            mXrefreshview.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.VISIBLE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

    /**
     * 空数据错误处理
     */
    public void emptyDataView() {
        try {
            mLoadLr.setVisibility(View.GONE);
            // Same as the error case, but with the no-data panel as the only one shown.
            mXrefreshview.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter registered itself for the invite event; a new one comes with the next view.
        if (mAdapter != null) {
            EventBus.getDefault().unregister(mAdapter);
        }
    }
}
