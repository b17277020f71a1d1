/*
 * Shows, in a vertical RecyclerView, the list returned by /app/1/getUserGuards for a uid taken
 * from the stored cookies, with separate layouts for loading, error and no data. initData reads
 * the cookies and starts the request. On success the handler appends the beans to mWardBeen, the
 * list given to HnWardAdapter in initRefreshView, and switches which view is visible. succeedView,
 * errorView and emptyDataView each show exactly one of the other three views and hide the rest;
 * none of them shows the loading layout, they only hide it.
 */
package com.selvitec.templatelive.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.HnWardAdapter;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.HnPersonWardBean;
import com.selvitec.templatelive.bean.model.HnPersonWardMode;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnRecyclerLine;
import com.loopj.android.http.PersistentCookieStore;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.ArrayList;
import java.util.List;

public class HnWardFragment extends BaseFragment {

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;
    @Bind(R.id.nodata_lr)
    LinearLayout mNodataLr;


    private List<HnPersonWardBean> mWardBeen = new ArrayList<HnPersonWardBean>();
    private HnWardAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private String mAnchorId;

    /**
     * The arguments Bundle is empty; the fragment reads no arguments and gets its uid from cookies
     * instead.
     */
    public static HnWardFragment getInstance() {
        Bundle bundle = new Bundle();
        HnWardFragment f = new HnWardFragment();
        f.setArguments(bundle);
        return f;
    }


    @Override
    public View initView(LayoutInflater inflater) {
        // The layout is inflated with a null parent, so its root's layout_ attributes are not
        // applied against any container.
        View v = inflater.inflate(R.layout.layout_tab_ward, null);

        return v;
    }

    @Override
    protected void initData() {
        // Whatever CommonUtil.getCookieUid returns for these cookies becomes mAnchorId; when it is
        // null, executeWardNet sends nothing.
        PersistentCookieStore myCookieStore = new PersistentCookieStore(HnUiUtils.getContext());
        List<Cookie> cookies = myCookieStore.getCookies();

        mAnchorId = CommonUtil.getCookieUid(cookies);
        executeWardNet();
    }

    @Override
    protected void initEvent() {

        initRefreshView();
    }


    private void initRefreshView() {

        // The adapter is given mWardBeen, the list that hnSuccess appends to before it calls
        // notifyDataSetChanged.
        mAdapter = new HnWardAdapter(getContext(), mWardBeen);
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(getContext(), LinearLayoutManager.VERTICAL));
        mRecyclerview.setLayoutManager(mLayoutManager);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so it
        // can skip relayout of itself on updates.
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);


    }

    //执行获取用户守护列表的网络请求
    private void executeWardNet() {
        // With no uid, no request is made and none of the state views is switched.
        if (mAnchorId != null) {
            RequestParam param = RequestParam.builder(HnUiUtils.getContext());
            param.put("uid", mAnchorId);
            CommonUtil.request(HnUiUtils.getContext(), "/app/1/getUserGuards", param, "获取用户守护",
                    new HNResponseHandler<HnPersonWardMode>(this, HnPersonWardMode.class) {
                        @Override
                        public void hnSuccess(String response) {
                            Logger.d("---有没有数据--" + model.getD().size());
                            List<HnPersonWardBean> wardBeen = model.getD();
                            // A non-empty list shows the RecyclerView and is appended to the
                            // existing entries rather than replacing them, so a second successful
                            // call would list both results; an empty list shows the no-data layout
                            // instead.
                            if (wardBeen.size() > 0) {
                                succeedView();
                                mWardBeen.addAll(wardBeen);
                                mAdapter.notifyDataSetChanged();

                            } else {
                                emptyDataView();
                            }
                        }

                        @Override
                        public void hnErr(int errCode, String msg) {
                            // On error, the message passed to hnErr is shown as a short toast and
                            // the error layout replaces the others.
                            HnToast.showToastShort(msg);
                            errorView();
                        }
                    });
        }
    }


    /**
     * The catch handles a call made while the bound fields are null, for example after unbind; in
     * that case the call is only logged.
     */
    public void succeedView() {
        try {
            mLoadLr.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

    public void errorView() {
        try {
            mLoadLr.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.VISIBLE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }


    }

    public void emptyDataView() {
        try {
            mLoadLr.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }

    }

}
