/*
 * Shows the signed-in user's guard list in a vertical RecyclerView with one of four states:
 * loading, list, error or no data. getInitView sets the title, reads the user id from preferences
 * and builds the list, and getInitData then fetches the guards once from "/app/1/getUserGuards".
 * The response handler fills the shared list and switches the visible panel through succeedView,
 * emptyDataView or errorView. The adapter and the request callback both work on the same mWardBeen
 * list instance.
 */
package com.selvitec.templatelive.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.HnWardAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.HnPersonWardBean;
import com.selvitec.templatelive.bean.model.HnPersonWardMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.selvitec.templatelive.widget.HnRecyclerLine1;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 我的守护
 */

public class HnNotifiActivity extends BaseActivity {
    @Bind(R.id.login_back_img)
    ImageView mLoginBackImg;
    @Bind(R.id.login_back_tv)
    TextView mLoginBackTv;
    @Bind(R.id.login_title_tv)
    TextView mLoginTitleTv;
    @Bind(R.id.logint_goregiter_tv)
    TextView mLogintGoregiterTv;
    @Bind(R.id.login_top_rela)
    RelativeLayout mLoginTopRela;
    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;
    @Bind(R.id.nodata_lr)
    LinearLayout mNodataLr;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;

    /**
     * The adapter holds this same list instance, so adding items here and calling
     * notifyDataSetChanged is how new rows appear.
     */
    private List<HnPersonWardBean> mWardBeen = new ArrayList<>();
    private HnWardAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private String mAnchorId;

    @Override
    public int getContextViewId() {
        return R.layout.activity_notifi;
    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText("我的守护");
        mLogintGoregiterTv.setVisibility(View.GONE);
        // Falls back to "0" when no user id has been stored, so the request is then sent with uid
        // "0".
        mAnchorId = PreferenceUtils.getString(Constants.SP.USER_ID, "0");
        // Builds the adapter and layout manager before getInitData starts the request, so the
        // callback always finds mAdapter set.
        initRefreshView();
    }

    @Override
    public void getInitData() {
        executeWardNet();
    }

    @OnClick({R.id.login_back_img, R.id.login_back_tv})
    public void onClick(View view) {
        // Only the back image finishes the screen; the back text also lands here but goes to
        // default.
        switch (view.getId()) {
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;
            default:
                break;
        }
    }

    private void initRefreshView() {
        mAdapter = new HnWardAdapter(this, mWardBeen);
        // The layout manager is built with the application-wide context from HnUiUtils, while the
        // adapter and divider use the activity.
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.addItemDecoration(new HnRecyclerLine1(this, LinearLayoutManager.VERTICAL));
        mRecyclerview.setLayoutManager(mLayoutManager);
        // Fixed size tells RecyclerView that content changes do not resize the list itself, so it
        // can skip re-measuring on updates.
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * 获取守护列表
     */
    private void executeWardNet() {
        // Guards against a missing id; with the "0" default in getInitView this check passes
        // whenever preferences return the default.
        if (mAnchorId != null) {
            RequestParam param = RequestParam.builder(HnUiUtils.getContext());
            param.put("uid", mAnchorId);
            CommonUtil.request(HnUiUtils.getContext(), "/app/1/getUserGuards", param, "获取用户守护", new HNResponseHandler<HnPersonWardMode>(this, HnPersonWardMode.class) {
                @Override
                public void hnSuccess(String response) {
                    // model is the parsed HnPersonWardMode filled in by HNResponseHandler before
                    // hnSuccess runs.
                    Logger.d("---有没有数据--" + model.getD().size());
                    List<HnPersonWardBean> wardBeen = model.getD();
                    // An empty result shows the no-data panel instead of an empty list; for
                    // example, zero guards leaves the recycler hidden.
                    if (wardBeen.size() > 0) {
                        succeedView();
                        // Appends rather than replaces, so each successful response adds its rows
                        // after any already shown.
                        mWardBeen.addAll(wardBeen);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        emptyDataView();
                    }
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    // The server message is toasted first, then the error panel replaces the
                    // loader.
                    HnToast.showToastShort(msg);
                    errorView();
                }
            });
        }
    }


    /**
     * Each of the three state methods hides the loader and shows exactly one of list, error panel
     * or no-data panel. The catch covers calls made after unbind has nulled the views.
     */
    @Override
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

    /**
     * Shows only the error panel.
     */
    @Override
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

    /**
     * Shows only the no-data panel.
     */
    @Override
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
