/*
 * Shows the fans contribution ranking for one user in a RecyclerView, with loading, error and
 * no-data panels around it. getInitView sets the title and connects the adapter to contribuBean.
 * getInitData reads the user id from the intent and calls executeNet. executeNet shows the loading
 * panel, requests /app/1/getRankTotal and then moves to the empty, list or error state depending
 * on the reply.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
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
import com.selvitec.templatelive.adapter.HnRankingAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.Contribu;
import com.selvitec.templatelive.bean.model.ContriModel;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class FansContributionActivity extends BaseActivity {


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
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.load_lr)
    LinearLayout mProgressLr;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;
    @Bind(R.id.nodata_lr)
    LinearLayout mNodataLr;
    private LinearLayoutManager mLayoutManager;

    /**
     * Handed to HnRankingAdapter when the view is built; each successful reply appends to it.
     */
    private List<Contribu> contribuBean = new ArrayList<>();
    private HnRankingAdapter mAdapter;
    private String mUserId;

    @Override
    public int getContextViewId() {
        return R.layout.activity_fans_contribution;
    }

    @Override
    public void getInitView() {

        mLoginTitleTv.setText(HnUiUtils.getString(R.string.homepage_fans_contribution_list));
        mLogintGoregiterTv.setVisibility(View.GONE);
        initRecycleView();


    }

    @Override
    public void getInitData() {
        Intent intent = getIntent();
        mUserId = intent.getStringExtra(Constants.Intent.USER_ID);

        executeNet();
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mAdapter = new HnRankingAdapter(this, contribuBean);
        mRecyclerview.setAdapter(mAdapter);


    }

    private void executeNet() {

        loadView();

        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        // Without a user id, the rid parameter is left out.
        if (mUserId!=null){
            param.put("rid",mUserId);

        }
        // Only the first page of ten entries is requested; nothing here asks for later pages.
        param.put("page", "1");
        param.put("pagesize", "10");

        CommonUtil.request(this, "/app/1/getRankTotal", param, "粉丝贡献榜", new HNResponseHandler<ContriModel>(this, ContriModel.class) {
            @Override
            public void hnSuccess(String response) {
                Logger.d("--粉丝贡献榜数据--" + model.getD().size());

                // An empty reply shows the no-data panel and returns before the list is touched.
                // Otherwise the list becomes visible, and then the rows are appended and the
                // adapter notified.
                if (model.getD().size() <= 0) {
                    // 空数据
                    emptyDataView();
                    return;
                } else {
                    succeedView();

                    contribuBean.addAll(model.getD());
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void hnErr(int errCode, String msg) {

                errorView();
                HnToast.showToastShort( msg);

            }
        });
    }

    @OnClick({R.id.login_back_img, R.id.login_back_tv})
    public void onClick(View view) {
        switch (view.getId()) {

            // 返回
            case R.id.login_back_img:
                // Only the image's id has a case; it closes this activity through AppManager.
                AppManager.getInstance().finishActivity(this);
                break;

        }
    }

    @Override
    public void loadView() {
        // Hides the list while the progress panel shows; the error and no-data panels are not
        // touched here.
        mRecyclerview.setVisibility(View.GONE);
        mProgressLr.setVisibility(View.VISIBLE);
    }

    @Override
    public void succeedView() {
        // The null check skips both calls once the views have been cleared, for example after
        // unbind.
        if (mProgressLr != null) {
            mProgressLr.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void errorView() {
        // Unlike emptyDataView, this leaves mNodataLr as it was.
        mRecyclerview.setVisibility(View.GONE);
        mProgressLr.setVisibility(View.GONE);
        mErrorLr.setVisibility(View.VISIBLE);
    }

    @Override
    public void emptyDataView() {
        // Hides every other panel, including the error one, before showing the no-data panel.
        mRecyclerview.setVisibility(View.GONE);
        mProgressLr.setVisibility(View.GONE);
        mErrorLr.setVisibility(View.GONE);
        mNodataLr.setVisibility(View.VISIBLE);

    }
}
