/*
 * Shows the home page's hot tab: a vertical list of anchors fetched page by page from
 * /app/1/getHotAnchors, topped by a banner header filled from /app/1/getHome. initData registers
 * for events, builds the list and its banner header, then starts both requests. initEvent wires
 * the refresh layout so that a top pull reloads page 1 and a bottom pull asks for the next page.
 * The pull handler and the audience-close event share mPage and isPullMoer, and the anchor
 * callback reads isPullMoer to choose between replacing and appending mItemsBean, the list the
 * adapter shows.
 */
package com.selvitec.templatelive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnCarouselActivity;
import com.selvitec.templatelive.adapter.HnHomeHotAdapter;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.HnAnchorBean;
import com.selvitec.templatelive.bean.HotBannerBean;
import com.selvitec.templatelive.bean.model.HnAnchorModel;
import com.selvitec.templatelive.bean.model.HotBannerModel;
import com.selvitec.templatelive.config.BannerConfig;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.eventbus.AudienceCloseEvent;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.Banner;
import com.selvitec.templatelive.widget.HnRecyclerLine;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页--热门
 */

public class HnHomeHotFragment extends BaseFragment implements HnSwipeRefreshLayout.OnRefreshListener {



    @Bind(R.id.hot_recyclerview)
    RecyclerView mHotRecyclerview;
    @Bind(R.id.hot_recyclerView)
    HnSwipeRefreshLayout mRefreshView;
    @Bind(R.id.nodata_lr)
    RelativeLayout mNodataLr;
    private LinearLayoutManager mLayoutManager;
    private HnHomeHotAdapter mAdapter;
    /**
     * The adapter is built over this same list object, so the list is only cleared and refilled in
     * place, and notifyDataSetChanged then shows the change.
     */
    private List<HnAnchorBean.ItemsBean> mItemsBean = new ArrayList<>();    //主播数据数组
    private Banner mHotBanner;  //轮播图控件
    /**
     * Page to request next: reset to 1 on a top pull or an audience-close event, and raised by one
     * on each bottom pull.
     */
    private int mPage = 1;
    /**
     * Sent as pagesize with every anchor request.
     */
    private int mSize = 20;
    /**
     * True when the latest request came from a bottom pull; the response callback then appends
     * instead of replacing and checks for the last page.
     */
    private boolean isPullMoer = false;


    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static HnHomeHotFragment getInstance() {
        Bundle bundle = new Bundle();
        HnHomeHotFragment fragment = new HnHomeHotFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View initView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.home_hot_fragment, null);
        return rootView;
    }


    @Override
    protected void initData() {
        // Registration is undone in onDestroyView.
        EventBus.getDefault().register(this);
        initRecyclerview();
        // initRecyclerview must run before either request, because both callbacks write to
        // mAdapter or mHotBanner, which it creates.
        requestHotAnchor(mPage);
        goNetBannder();
    }

    @Override
    protected void initEvent() {
        mRefreshView.setColorSchemeResources(R.color.main_color);
        // This fragment handles both pull directions itself in onRefresh.
        mRefreshView.setOnRefreshListener(this);
    }


    /**
     * 加载热播主播RecyclerView
     */
    private void initRecyclerview() {
        // The adapter wraps mItemsBean directly, so later changes to that list reach the screen
        // after notifyDataSetChanged.
        mAdapter = new HnHomeHotAdapter(getContext(), mItemsBean);
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHotRecyclerview.addItemDecoration(new HnRecyclerLine(getContext(), 1));
        mHotRecyclerview.setLayoutManager(mLayoutManager);
        mHotRecyclerview.setHasFixedSize(true);
        mHotRecyclerview.setAdapter(mAdapter);
        // The banner layout is attached as the adapter's header, and mHotBanner is looked up
        // inside it; initViewpager fills this view later.
        View headerView = mAdapter.setHeaderView(R.layout.bannerview, mHotRecyclerview);
        mHotBanner = (Banner) headerView.findViewById(R.id.hot_banner);
    }


    /**
     * 刷新加载
     *
     * @param direction
     */
    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // A top pull restarts from page 1 and marks the response to replace the list; any other
        // direction asks for mPage + 1 and marks it to append. For example, after pages 1 and 2
        // have loaded, a bottom pull requests page 3.
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            mPage = 1;
            requestHotAnchor(mPage);
            isPullMoer = false;
        } else {
            mPage++;
            requestHotAnchor(mPage);
            isPullMoer = true;
        }
    }

    /**
     * 加载轮播图
     */
    private void goNetBannder() {
        //封装请求参数
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        //请求
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getHome", param, "热门--轮播图", new HNResponseHandler<HotBannerModel>(this, HotBannerModel.class) {

            @Override
            public void hnSuccess(String response) {
                // The handler has already parsed the response into model as a HotBannerModel.
                final HotBannerModel model = (HotBannerModel) this.model;
                //初始化轮播图
                List<HotBannerBean> bannerBeen = model.getD();
                // A null banner list leaves the header banner unconfigured.
                if (bannerBeen != null) {
                    initViewpager(bannerBeen, model);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });
    }

    /**
     * 初始化轮播图
     *
     * @param bannerBeen
     * @param model
     */
    private void initViewpager(final List<HotBannerBean> bannerBeen, final HotBannerModel model) {
        Logger.d("--轮播图--" + bannerBeen);
        //设置图片集合
        List<String> imgUrl = new ArrayList<>();
        // Each banner's logo name is appended to a fixed upload path to form an image URL, in list
        // order, so entry i of imgUrl matches entry i of model.getD().
        for (int i = 0; i < bannerBeen.size(); i++) {
            Logger.d("--链接-->http://media.example/upload/" + bannerBeen.get(i).getLogo());
            imgUrl.add("http://media.example/upload/" + bannerBeen.get(i).getLogo());
        }
        //设置banner样式
        mHotBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE);
        //设置指示器位置（当banner模式中有指示器时）
        mHotBanner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片集合
        mHotBanner.setImages(imgUrl);
        //设置轮播时间
        mHotBanner.setDelayTime(BannerConfig.TIME);
        // A click opens HnCarouselActivity with the tapped banner's link and title.
        mHotBanner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int position) {
                // The click position is reduced by one before indexing the banner list, so
                // position 1 maps to the first banner. A NullPointerException from the lookup or
                // from building the intent is caught and only printed.
                try {
                    //根据链接跳转

                    HotBannerBean hotBannerBean = model.getD().get(position - 1);
                    final String href = hotBannerBean.getHref();
                    Logger.d("--轮播图链接--" + href);
                    Intent intent = new Intent(getContext(), HnCarouselActivity.class);
                    intent.putExtra(Constants.Intent.CATOUSE_URL, href);
                    intent.putExtra(Constants.Intent.CATOUSE_TITLE, hotBannerBean.getTitle());
                    startActivity(intent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求热门主播
     */
    private void requestHotAnchor(final int page) {
        //封装请求参数
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        // Page and size are sent as decimal strings, for example page=2 and pagesize=20.
        param.put("page", "" + page);
        param.put("pagesize", "" + mSize);
        //请求热门主播列表
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getHotAnchors", param, "热门主播信息", new HNResponseHandler<HnAnchorModel>(this, HnAnchorModel.class) {
            @Override
            public void hnSuccess(String response) {
                // model is the parsed HnAnchorModel; getD holds the page number, the total and the
                // item list.
                final HnAnchorBean hotAnchorBean = model.getD();
                //获取主播信息
                List<HnAnchorBean.ItemsBean> itemsBean = hotAnchorBean.getItems();

                // mRefreshView is null once unbind has cleared it, so the spinner is only stopped
                // while the view is still bound.
                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(false);
                }

                // A null item list leaves the current list and views untouched.
                if (itemsBean != null) {
                    // A fresh load drops the old rows and shows the no-data layout when the result
                    // is empty. A bottom pull whose page equals total shows a no-more-data toast,
                    // for example page 5 of total 5.
                    if (isPullMoer == false) {
                        if (itemsBean.size() <= 0) {
                            emptyDataView();
                        }
                        mItemsBean.clear();
                    } else {
                        if (model.getD().getPage() == model.getD().getTotal()) {
                            HnToast.showToastShort("没有更多数据！");
                        }
                    }
                    // Only a non-empty page hides the no-data layout and is added, so an empty
                    // bottom-pull page adds nothing.
                    if (itemsBean.size() > 0) {
                        succeedView();
                        mItemsBean.addAll(itemsBean);
                    }
                    // This runs even when nothing was added, so a cleared list is redrawn empty.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure the list keeps its rows, and a fixed failure toast is shown instead
                // of the server message.
                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(false);
                }
                HnToast.showToastShort("数据加载失败！");
            }
        });
    }

    @Subscribe
    public void receiveAudienceCloseLive(AudienceCloseEvent audienceCloseLiveEvent) {
        // Reloads page 1 and replaces the list. mPage is reset to 1 as well.
        mPage = 1;
        isPullMoer = false;
        requestHotAnchor(mPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示成功界面
     */
    public void succeedView() {
        // Keeps the refresh layout visible and hides the no-data layout; a NullPointerException
        // from unbound views is only logged.
        try {
            mRefreshView.setVisibility(View.VISIBLE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }

    }


    /**
     * 显示空界面
     */
    public void emptyDataView() {
        // Shows the no-data layout and leaves the refresh layout visible, so both are on screen at
        // once.
        try {
            mRefreshView.setVisibility(View.VISIBLE);
            mNodataLr.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }

    }


}
