/*
 * Shows one paged list on a profile page, either contributions when the position is 0 or shares
 * for any other position, loaded from the server for the given id. newInstance stores the position
 * and id as arguments, onCreate reads them back, initView inflates the layout, and initData sets
 * up the RecyclerView and swipe layout before requesting page 1. Each response either fills the
 * matching backing list and notifies its adapter, or switches the screen to the error or empty
 * state. Four sibling containers (loading, list, error, empty) are toggled so that one is visible
 * at a time, and a pull from the top resets the page to 1 and reloads.
 */
package com.selvitec.templatelive.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.ContriListAdapter;
import com.selvitec.templatelive.adapter.ShareListAdapter;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.Contribu;
import com.selvitec.templatelive.bean.Share;
import com.selvitec.templatelive.bean.model.ContriModel;
import com.selvitec.templatelive.bean.model.ShareModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnRecyclerLine;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人详情--贡献||分享
 */
public class ContriFragment extends BaseFragment {

    /**
     * Filled by the generated binder, which assigns these fields directly; they are null before
     * binding and after unbind.
     */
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
    private LinearLayoutManager mLayoutManager;
    /**
     * Page size sent as "pagesize" with every request, for example "10".
     */
    private int mLimit = 10;
    private boolean isRefresh = false;
    private ContriListAdapter mContriAdapter;
    private ShareListAdapter mShareAdapter;
    /**
     * Backing list passed to the contribution adapter; responses clear or append to this same list
     * and then notify the adapter.
     */
    private List<Contribu> mContriItemsBeen = new ArrayList<>();
    /**
     * Backing list for the share adapter, handled the same way as the contribution list.
     */
    private List<Share.ItemsBean> mShareItemsBeen = new ArrayList<>();
    private View mRootView;
    private final int mPinnedTime = 1000;
    /**
     * Argument keys shared by newInstance and onCreate, so both sides read and write the same
     * entries.
     */
    private static String TAB_POSITION = "position";
    private static String ID = "id";
    /**
     * Tab index: 0 selects the contribution list, and any other value selects the share list.
     */
    private int mPosition;
    /**
     * Current page for each list; both start at 1 and are reset to 1 by a pull from the top.
     */
    private int fansPage = 1;
    private int sharePage = 1;
    private String id;
    /**
     * While false, a successful response replaces the list instead of appending to it; the refresh
     * listener sets it to false.
     */
    private boolean isPullMoer = false;
    /**
     * Endpoint path of the most recent request.
     */
    private String URL;

    /**
     * onCreate reads these arguments back, so a fragment built without them gets a null
     * getArguments() and throws in onCreate.
     */
    public static Fragment newInstance(int position, String id) {
        ContriFragment fragment = new ContriFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_POSITION, position);
        bundle.putString(ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPosition = getArguments().getInt(TAB_POSITION);
        id = getArguments().getString(ID);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with no parent view, so layout params on the layout's root element are not
        // resolved against a container here.
        mRootView = inflater.inflate(R.layout.contri_fragment, null);
        return mRootView;
    }

    @Override
    protected void initData() {
        // The adapters are created here before the first request, so the response callback finds
        // them assigned when it notifies.
        initRefreshView();
        if (mPosition == 0) {
            requestContribution(fansPage);
        } else {
            requestShare(sharePage);
        }

    }

    @Override
    protected void initEvent() {

    }

    /**
     * @Title: initRefreshView
     * @Description: 初始化RecyclerView
     */
    private void initRefreshView() {
        // Both adapters are built, but only the one matching mPosition is attached below.
        mContriAdapter = new ContriListAdapter(getContext(), mContriItemsBeen);
        mShareAdapter = new ShareListAdapter(getContext(), mShareItemsBeen);
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(getContext(), LinearLayoutManager.VERTICAL));
        mRecyclerview.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that adapter changes do not change its own size.
        mRecyclerview.setHasFixedSize(true);
        mXrefreshview.setColorSchemeResources(R.color.main_color);
        if (mPosition == 0) {
            mRecyclerview.setAdapter(mContriAdapter);
        } else {
            mRecyclerview.setAdapter(mShareAdapter);
        }
        mXrefreshview.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayoutDirection direction) {
                // Only a pull from the top is handled: it resets the active list's page to 1 and
                // reloads it; other directions do nothing here.
                if (direction == SwipeRefreshLayoutDirection.TOP) {
                    if (mPosition == 0) {
                        fansPage = 1;
                        requestContribution(fansPage);
                    } else {
                        sharePage = 1;
                        requestShare(sharePage);
                    }
                    isPullMoer = false;
                }
            }
        });
    }


    /**
     * @Title: succeedView
     * @Description: 加载成功
     */
    public void succeedView() {
        // Shows the list container and hides the loading, error and empty containers; once the
        // views are unbound they are null, so a late call logs the exception instead of crashing.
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
     * @Title: errorView
     * @Description: 加载失败
     */
    public void errorView() {
        // Shows only the error container, with the same guard against unbound views.
        try {
            mLoadLr.setVisibility(View.GONE);
            mXrefreshview.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.VISIBLE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }

    }

    /**
     * @Title: emptyDataView
     * @Description: 加载成功, 无数据
     */
    public void emptyDataView() {
        // Shows only the empty container, with the same guard against unbound views.
        try {
            mLoadLr.setVisibility(View.GONE);
            mXrefreshview.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

    /**
     * @param page
     * @Title: requestContribution
     * @Description: 贡献
     */
    private void requestContribution(int page) {
        // rid is the profile id, while page and pagesize are sent as decimal strings; for example,
        // page 1 with mLimit 10 sends "1" and "10".
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("rid", id);
        param.put("page", page + "");
        param.put("pagesize", mLimit + "");
        URL = "/app/1/getRankTotal";
        // The response is parsed as ContriModel, and hnSuccess reads it through the model field
        // inherited from HNResponseHandler.
        CommonUtil.request(HnUiUtils.getContext(), URL, param, "获取贡献列表", new HNResponseHandler<ContriModel>(this, ContriModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The spinner is stopped first whatever the data, and only if the view still
                // exists.
                if (mXrefreshview != null) {
                    mXrefreshview.setRefreshing(false);
                }
                // A null payload leaves both the list and the visible state unchanged.
                if (model.getD() != null) {
                    List<Contribu> contribuItems = model.getD();
                    // For a fresh load, an empty result shows the empty view and the old rows are
                    // cleared; for example, a refresh that returns 0 items empties
                    // mContriItemsBeen and shows nodata_lr.
                    if (!isPullMoer) {
                        if (contribuItems.size() <= 0) {
                            emptyDataView();
                        }
                        mContriItemsBeen.clear();
                    }

                    // A non-empty page switches to the list, appends the items and notifies the
                    // adapter; because a fresh load has just cleared the list, the append amounts
                    // to a replace.
                    if (contribuItems.size() > 0) {
                        succeedView();
                        mContriItemsBeen.addAll(contribuItems);
                        mContriAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Any failure shows a toast, switches to the error container whatever was visible
                // before, and stops the spinner.
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_data_load_fail));
                errorView();
                if (mXrefreshview != null) {
                    mXrefreshview.setRefreshing(false);
                }
            }
        });
    }

    /**
     * @param page
     * @Title: requestShare
     * @Description: 分享列表
     */
    private void requestShare(int page) {
        // Built like the contribution request, but for the share endpoint; its items sit nested
        // under getD().getItems() instead of forming a flat list.
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("rid", id);
        param.put("page", page + "");
        param.put("pagesize", mLimit + "");
        URL = "/app/1/shareList";
        CommonUtil.request(HnUiUtils.getContext(), URL, param, "获取分享列表", new HNResponseHandler<ShareModel>(this, ShareModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (mXrefreshview != null) {
                    mXrefreshview.setRefreshing(false);
                }
                if (model.getD() != null) {
                    List<Share.ItemsBean> items = model.getD().getItems();
                    Logger.d("---分享数据--" + items.size());
                    // Uses the same replace-or-append rule as the contribution list, including the
                    // empty view on a fresh empty load.
                    if (!isPullMoer) {
                        if (items.size() <= 0) {
                            emptyDataView();
                        }
                        mShareItemsBeen.clear();
                    }

                    if (items.size() > 0) {
                        succeedView();
                        mShareItemsBeen.addAll(items);
                        mShareAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_data_load_fail));
                errorView();
                if (mXrefreshview != null) {
                    mXrefreshview.setRefreshing(false);
                }
            }
        });
    }
}
