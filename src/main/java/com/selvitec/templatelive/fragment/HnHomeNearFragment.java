/*
 * Shows the home page's nearby tab: a two-column grid of anchors fetched page by page from
 * /app/1/nearAnchor. The request sends the device coordinates when location sharing is on, and
 * zeros when it is off. initData builds the grid and its refresh listener, registers for events,
 * then reads the sharing preference. With sharing on, it starts a one-shot AMap location request
 * whose listener fires the first fetch; with sharing off, it fetches at once. The pull listener,
 * the location listener and the share-location event all share mPage and isPullMoer, and the
 * response callback uses isPullMoer to decide whether to replace or append mItemsBeen.
 */
package com.selvitec.templatelive.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.HnHomeNearListdapter;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.NearAnchor;
import com.selvitec.templatelive.bean.model.NearAnchorModel;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.eventbus.ShareLocationEvent;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页--附近
 */

public class HnHomeNearFragment extends BaseFragment {

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xrefreshview)
    HnSwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;
    @Bind(R.id.nodata_lr)
    LinearLayout mNodataLr;
    private final int mPinnedTime = 1000;
    /**
     * Set only by a successful location fix. Until then they keep their default 0.0, which
     * executeBgNet still sends when sharing is on.
     */
    private double mLatitude;
    private double mLongitude;
    private HnHomeNearListdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    private String mAnchorId;
    /**
     * Read from preferences with a default of true and overwritten by ShareLocationEvent; it
     * decides both whether a fix is taken and which coordinates are sent.
     */
    private boolean mIsShareLocation;
    /**
     * Page to request next: 1 at start, on a top pull or on a share-location event, and raised by
     * one on each bottom pull.
     */
    private int mPage = 1;
    /**
     * True when the latest request came from a bottom pull, telling the callback to append and
     * check for the last page.
     */
    private boolean isPullMoer = false;
    /**
     * The adapter holds this same list, so it is only cleared and refilled in place.
     */
    private List<NearAnchor.ItemsBean> mItemsBeen = new ArrayList<>();
    private int spanCountGd2 = 20;
    private int mSize = spanCountGd2;
    private String TAG = "HnHomeNearFragment";

    public static HnHomeNearFragment getInstance() {
        Bundle bundle = new Bundle();
        HnHomeNearFragment fragment = new HnHomeNearFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.home_near_fragment, null);
        return rootView;
    }


    @Override
    protected void initData() {
        // Runs before any request, so mAdapter and mRefreshLayout exist when the first response
        // arrives.
        initRefreshView();
        EventBus.getDefault().register(this);
        // Falls back to 0 when no user id is stored.
        mAnchorId = PreferenceUtils.getString(Constants.SP.USER_ID, "0");
        mIsShareLocation = PreferenceUtils.getBoolean(Constants.SHARE_LOCATION, true);
        HNUtil.log(TAG, "是否开始位置分享：" + mIsShareLocation);
        // With sharing on, the first page is fetched by the location listener once the fix
        // arrives; with sharing off, it is fetched straight away with zero coordinates.
        if (mIsShareLocation) {
            initLocation();
        } else {
            executeBgNet(mPage);
        }
    }

    @Override
    protected void initEvent() {

    }

    private void initLocation() {
        HNUtil.log(TAG, "开始定位");
        locationClient = new AMapLocationClient(this.getActivity().getApplicationContext());
        //设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        //开启定位
        locationClient.startLocation();

    }


    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            HNUtil.log(TAG, "定位完成-->" + loc.toString());
            // Error code zero means a fix: the coordinates are stored and the current page is
            // fetched. Any other code still fetches the page with whatever coordinates were stored
            // before, and error code 12 also shows the main_lov_close string as a toast.
            if (null != loc) {
                //解析定位结果
                if (loc.getErrorCode() == 0) {
                    mLongitude = loc.getLongitude();
                    mLatitude = loc.getLatitude();
                    HNUtil.log(TAG, "经度：" + mLongitude + "纬度：" + mLatitude);
                    executeBgNet(mPage);
                } else {
                    //定位失败
                    if (loc.getErrorCode() == 12) {
                        CommonUtil.ToastShow(HnUiUtils.getString(R.string.main_lov_close));
                    }
                    executeBgNet(mPage);
                    HNUtil.log(TAG, "定位错误码：" + loc.getErrorCode() + "错误信息：" + loc.getErrorInfo());
                }
            }
        }
    };


    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        // One fix per startLocation call is enough, because every listener call triggers a fetch
        // of mPage.
        mOption.setOnceLocation(true);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // This is a static setter on the option class, not a setting on mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        return mOption;
    }

    //RecyclerView下拉刷新
    private void initRefreshView() {
        mAdapter = new HnHomeNearListdapter(getContext(), mItemsBeen);
        // Two columns per row.
        mLayoutManager = new GridLayoutManager(HnUiUtils.getContext(), 2);
        //设置方向,纵向
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeResources(R.color.main_color);
        mRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayoutDirection direction) {
                // A top pull restarts at page 1 and replaces the list; otherwise the page number
                // goes up by one and the result is appended. For example, after page 2 a bottom
                // pull asks for page 3.
                if (direction == SwipeRefreshLayoutDirection.TOP) {
                    // refresh
                    mPage = 1;
                    executeBgNet(mPage);
                    isPullMoer = false;
                } else {
                    mPage++;
                    // load more
                    executeBgNet(mPage);
                    isPullMoer = true;
                }
            }
        });
    }

    private void executeBgNet(final int page) {
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        // Coordinates are sent as decimal strings, such as 0.0 until a fix arrives; with sharing
        // off, the fixed value 0 is sent.
        if (mIsShareLocation) {
            HNUtil.log(TAG, "有开启位置分享");
            param.put("sta_lat", mLatitude + "");
            param.put("sta_lng", mLongitude + "");
        } else {
            HNUtil.log(TAG, "没有开启位置分享");
            param.put("sta_lat", "0");
            param.put("sta_lng", "0");
        }
        param.put("page", page + "");
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/nearAnchor", param, TAG, new HNResponseHandler<NearAnchorModel>(this, NearAnchorModel.class) {
            @Override
            public void hnSuccess(String response) {
                // model is the parsed NearAnchorModel; its d field carries items, page and total.
                final List<NearAnchor.ItemsBean> listBeen = model.getD().items;

                // The refresh spinner is stopped only while the layout is still bound.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }

                if (listBeen != null) {
                    // A fresh load drops the old rows and shows the no-data layout when the result
                    // is empty. A bottom pull shows the no-more-data toast when page equals total,
                    // for example page 3 of total 3.
                    if (isPullMoer == false) {
                        if (listBeen.size() == 0) {
                            //没有数据
                            emptyDataView();
                        }
                        mItemsBeen.clear();
                    } else {
                        if (model.getD().page == model.getD().total) {
                            CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_no_more_data));
                        }
                    }
                    // Only a non-empty result hides the error and no-data layouts and is appended.
                    if (listBeen.size() > 0) {
                        succeedView();
                        mItemsBeen.addAll(listBeen);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                // A failure shows the error layout rather than a toast, and the list keeps its
                // rows.
                errorView();
            }
        });
    }


    @Subscribe
    public void shareLocationEvent(ShareLocationEvent event) {
        // Both turns start again from page 1: turning sharing on takes a new fix, which then
        // requests mPage; turning it off requests page 1 at once.
        mIsShareLocation = event.isShareLocation();
        mPage = 1;
        isPullMoer = false;
        if (mIsShareLocation) {
            initLocation();
        } else {
            executeBgNet(1);
        }
    }

    /**
     * 显示成功界面
     */
    public void succeedView() {
        // Hides both placeholder layouts and leaves the grid itself as it is; a
        // NullPointerException from unbound views is only logged.
        try {
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }

    }

    /**
     * 显示错误界面
     */
    public void errorView() {
        // 显示"数据加载失败"画面
        try {
            // Shows the error layout and hides the no-data layout, so at most one placeholder is
            // visible.
            mErrorLr.setVisibility(View.VISIBLE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }

    }

    /**
     * 显示空界面
     */
    public void emptyDataView() {
        // 显示"暂无数据"画面
        try {
            // Shows only the no-data layout; the response callback calls this when a fresh load
            // returns no items.
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, balancing the register call in initData.
        EventBus.getDefault().unregister(this);
    }


}
