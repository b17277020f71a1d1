/*
 * Loads the live topic list once from /app/1/getLiveclass, with no parameters, and shows it in a
 * vertical RecyclerView. getInitView sets the title, hides the header's right-hand text and builds
 * the adapter over the shared mTopicBean list. getInitData then sends the request. On success the
 * callback appends the topics to that same list and notifies the adapter, so the adapter must
 * exist before any response arrives. Each of the three state methods makes exactly one of the
 * list, error and no-data panels visible and hides the loading panel.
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
import com.selvitec.templatelive.adapter.HnMoreTopicAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.HnObtainTopicBean;
import com.selvitec.templatelive.bean.model.HnObtainTopicMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnRecyclerLine1;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 直播 - 更多话题类
 */

public class HnMoreTopicActivity extends BaseActivity {
    @Bind(R.id.login_back_img) ImageView mLoginBackImg;
    @Bind(R.id.login_back_tv) TextView mLoginBackTv;
    @Bind(R.id.login_title_tv) TextView mLoginTitleTv;
    @Bind(R.id.logint_goregiter_tv) TextView mLogintGoregiterTv;
    @Bind(R.id.login_top_rela) RelativeLayout mLoginTopRela;
    @Bind(R.id.recycler_rv) RecyclerView mRecyclerview;
    @Bind(R.id.load_lr) LinearLayout mLoadLr;
    @Bind(R.id.error_lr) LinearLayout mErrorLr;
    @Bind(R.id.nodata_lr) LinearLayout mNodataLr;

    private HnMoreTopicAdapter mAdapter;//更多话题适配器
    private LinearLayoutManager mLayoutManager;//布局管理器

    /**
     * Handed to the adapter by reference and only ever appended to here, so whatever is added to
     * it is what the list shows after a notify.
     */
    private List<HnObtainTopicBean> mTopicBean = new ArrayList<>();

    @Override
    public int getContextViewId() {
        return R.layout.activity_more_topic;
    }

    @Override
    public void getInitView() {
        //标题数据
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.home_more_topic_title));
        // The shared header's right-hand text has no use on this screen.
        mLogintGoregiterTv.setVisibility(View.GONE);

        initRefreshView();
    }

    @Override
    public void getInitData() {
        obtainTopic();//获取更多话题方法
    }

    /**
     * 布局刷新加载布局
     */
    private void initRefreshView() {
        // The adapter gets mTopicBean itself rather than a copy, so the addAll in the success
        // callback changes its data directly.
        mAdapter = new HnMoreTopicAdapter(this, mTopicBean);
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a vertical divider between rows.
        mRecyclerview.addItemDecoration(new HnRecyclerLine1(this, LinearLayoutManager.VERTICAL));
        mRecyclerview.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter updates won't change its own size, so
        // notifyDataSetChanged doesn't force the view to re-measure.
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * 获取更多话题
     */
    private void obtainTopic() {
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getLiveclass", null, "获取更多话题", new HNResponseHandler<HnObtainTopicMode>(this, HnObtainTopicMode.class) {
            @Override
            public void hnSuccess(String response) {
                // model is the handler's parsed response. getD() is used here and below without a
                // null check, so a response must carry a list.
                Logger.d("---获取更多话题--" + model.getD().size());
                List<HnObtainTopicBean> topicBeen = model.getD();

                // A non-empty list switches to the list panel, then appends and notifies. For
                // example, 5 topics show the list with 5 rows. An empty list switches to the
                // no-data panel and leaves the list unchanged.
                if (topicBeen.size() > 0) {
                    succeedView();
                    mTopicBean.addAll(topicBeen);
                    mAdapter.notifyDataSetChanged();
                } else {
                    emptyDataView();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Shows the error panel and toasts the server's own message.
                errorView();
                HnToast.showToastShort(msg);
            }
        });
    }

    /**
     * ButterKnife控件点击回调事件
     */
    @OnClick({R.id.login_back_img, R.id.login_title_tv})
    public void onClick(View view) {
        // Only the back image has a case. It closes this screen through AppManager's
        // finishActivity.
        switch (view.getId()) {
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    @Override
    public void loadView() {

    }

    @Override
    public void succeedView() {
        // If a panel field is null, as it is after unbind, the exception is logged and the
        // remaining setVisibility calls in this block are skipped.
        try {
            mLoadLr.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Logger.d("--空对象--" + e);
        }
    }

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
