/*
 * Shows a list of exchange options with the user's two balances, and turns a tapped option into a
 * conversion request. getInitView sets the title and builds the RecyclerView around coinListBeen.
 * getInitData then fills the balances from intent extras, loads the options from
 * /app/1/exchangeList and links the adapter's money click to executeConvert. The list reply picks
 * one of three panels through succeedView, emptyDataView or errorView, while a conversion reply
 * only rewrites the balance texts.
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
import com.selvitec.templatelive.adapter.ExchangeAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.HnCoinListBean;
import com.selvitec.templatelive.bean.HnConvertBean;
import com.selvitec.templatelive.bean.model.HnCoinListMode;
import com.selvitec.templatelive.bean.model.HnConvertMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnRecyclerLine1;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends BaseActivity {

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
    @Bind(R.id.recharge_list)
    RecyclerView mRecyclerview;
    @Bind(R.id.user_money_tv)
    TextView mUserMoneyTv;
    @Bind(R.id.v_zuan_img)
    ImageView mVZuanImg;
    @Bind(R.id.v_zuan_tv)
    TextView mVZuanTv;
    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;
    @Bind(R.id.nodata_lr)
    LinearLayout mNodataLr;
    @Bind(R.id.exchange_lr)
    LinearLayout mExchangeLr;
    private LinearLayoutManager mLayoutManager;
    private ExchangeAdapter mAdapter;
    /**
     * Created up front so that the adapter built in initRecycleView gets a non-null list before
     * any rows arrive; executeNet appends to it.
     */
    private List<HnCoinListBean> coinListBeen = new ArrayList<>();

    @Override
    public int getContextViewId() {
        return R.layout.activity_exchange;
    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.exchange_title));
        mLogintGoregiterTv.setVisibility(View.GONE);
        // mAdapter is created here and getInitData calls setOnMoneyClickListener on it, so this
        // has to run first.
        initRecycleView();

    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.addItemDecoration(new HnRecyclerLine1(this, LinearLayoutManager.VERTICAL));
        mRecyclerview.setHasFixedSize(true);
        mAdapter = new ExchangeAdapter(this,coinListBeen);
        mRecyclerview.setAdapter(mAdapter);


    }

    @Override
    public void getInitData() {
        Intent intent = getIntent();
        // A missing silver extra falls back to 0, while a missing or empty money string leaves
        // that text view as it was.
        int userSilver = intent.getIntExtra(Constants.Intent.USER_SILVER, 0);
        String userVMoney = intent.getStringExtra(Constants.Intent.USER_MONEY);
        if (HNUtil.isNotEmpty(userVMoney)&&mVZuanTv!=null){
            mVZuanTv.setText(userVMoney);
        }
        // Appending an empty string turns the int into text, so 250 becomes "250"; setText with a
        // bare int would be read as a string resource id.
        mUserMoneyTv.setText(userSilver+"");

        executeNet();


        mAdapter.setOnMoneyClickListener(new ExchangeAdapter.OnMoneyClickListener() {
            @Override
            public void onMoneyClick(int coin, int dot) {

                // Only the dot amount is sent; the coin value from the adapter is not used here.
                executeConvert(dot);
            }
        });

    }

    /**
     * 网络请求
     */
    private void executeNet() {
        CommonUtil.request(this, "/app/1/exchangeList", null, "兑换", new HNResponseHandler<HnCoinListMode>(this, HnCoinListMode.class) {
            @Override
            public void hnSuccess(String response) {
                Logger.d("---兑换数据--" + model.getD().size());
                // A non-empty list reveals the content panel and appends the rows before notifying
                // the adapter; an empty one shows the no-data panel instead.
                if (model.getD().size() > 0) {
                    succeedView();
                    coinListBeen.addAll(model.getD());
                    mAdapter.notifyDataSetChanged();


                } else {
                    emptyDataView();
                }


            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
                errorView();
            }

        });

    }

    /**
     * 网络请求 兑换
     *
     * @param dot 兑换的V银
     */
    private void executeConvert(int dot) {
        RequestParam param = RequestParam.builder(this);
        // The amount goes as text, so a dot of 100 is sent as "100".
        param.put("dot",dot+"");
        CommonUtil.request(this, "/app/1/doctocoin", param, "V银兑换V钻", new HNResponseHandler<HnConvertMode>(this, HnConvertMode.class) {

            @Override
            public void hnSuccess(String response) {

                HnConvertBean convertBean = model.getD();

                String dot = convertBean.getDot();
                String coin = convertBean.getCoin();
                // Each balance is updated only when the reply carries a non-empty value for it, so
                // a partial reply keeps the other figure as it was.
                if (HNUtil.isNotEmpty(dot)){
                    mUserMoneyTv.setText(dot);

                }
                if (HNUtil.isNotEmpty(coin)){
                    mVZuanTv.setText(coin);

                }
                Logger.d("--兑换V银--"+dot+"--兑换V钻--"+coin);

            }

            @Override
            public void hnErr(int errCode, String msg) {

                // A failed conversion only shows a toast; the panels and balances stay as they
                // were.
                HnToast.showToastShort( msg);

            }

        });

    }


    @OnClick({R.id.login_back_img, R.id.login_back_tv})
    public void onClick(View view) {
        // The binder routes both back views here, but only the image's id has a case, and that
        // case closes this activity through AppManager.
        switch (view.getId()) {


            // 返回
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;


        }
    }
    @Override
    public void succeedView() {

        // If any bound view is null, for example after unbind has cleared them, the exception is
        // logged and the remaining visibility calls in the block are skipped.
        try {
            mLoadLr.setVisibility(View.GONE);
            mExchangeLr.setVisibility(View.VISIBLE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.GONE);
        }catch (NullPointerException e){
            Logger.d("--空对象--"+e);

        }


    }

    @Override
    public void errorView() {
        // Same guard as in succeedView; here only the error panel stays visible.
        try {
            mLoadLr.setVisibility(View.GONE);
            mExchangeLr.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.VISIBLE);
            mNodataLr.setVisibility(View.GONE);
        }catch (NullPointerException e){
            Logger.d("--空对象--"+e);

        }

    }

    @Override
    public void emptyDataView() {
        // Same guard again, leaving only the no-data panel visible.
        try {
            mLoadLr.setVisibility(View.GONE);
            mExchangeLr.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.GONE);
            mNodataLr.setVisibility(View.VISIBLE);

        }catch (NullPointerException e){
            Logger.d("--空对象--"+e);

        }

    }
}
