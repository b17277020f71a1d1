/*
 * Shows the detail of one participation record. The record id comes from the "union_id" intent
 * extra, and getInitData turns on the refresh spinner and sends the id to /app/1/getJoinDet. The
 * success callback fills the text views, hides or fills the winner block, and appends the returned
 * codes to the list that the grid adapter reads. getInitView has to build that list and adapter
 * before getInitData starts the request. The swipe layout only serves as a loading indicator: it
 * is stopped and disabled after the first answer, whether success or error.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.GiftCodeAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.model.JoinDetModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.selvitec.templatelive.widget.HnGridView;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class JoinRecordDetailActivity extends BaseActivity {

    /**
     * Passed to the request as its tag in getData4Net.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * The adapter is given this same list instance, so codes are added here and the adapter is
     * then notified. Replacing the list would leave the grid showing the old one.
     */
    private ArrayList<String> mGiftCodeLists;
    private GiftCodeAdapter mGiftCodeAdapter;
    private String mUnion_id;//详情id
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.fi_gift_sender)
    FrescoImageView mFiGiftSender;
    @Bind(R.id.tv_gift_name)
    TextView mTvGiftName;
    @Bind(R.id.tv_qihao)
    TextView mTvQihao;
    @Bind(R.id.tv_join_num)
    TextView mTvJoinNum;
    @Bind(R.id.tv_join_time)
    TextView mTvJoinTime;
    @Bind(R.id.tv_winner)
    TextView mTvWinner;
    @Bind(R.id.tv_winning_name)
    TextView mTvWinningName;
    @Bind(R.id.tv_winning_num)
    TextView mTvWinningNum;
    @Bind(R.id.tv_winning_join_num)
    TextView mTvWinningJoinNum;
    @Bind(R.id.ll_winning_info)
    LinearLayout mLlWinningInfo;
    @Bind(R.id.sr_detail)
    HnSwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.ll_root)
    LinearLayout mRoot;
    @Bind(R.id.gv_gift_code)
    HnGridView mGridViewGiftCode;

    @Override
    public int getContextViewId() {
        return R.layout.activity_join_record_detail;
    }

    @Override
    public void getInitView() {
        mGridViewGiftCode.setFocusable(false);
        mGiftCodeLists = new ArrayList<>();
        mGiftCodeAdapter = new GiftCodeAdapter(R.layout.item_gift_code, mGiftCodeLists, this);
        mGridViewGiftCode.setAdapter(mGiftCodeAdapter);
    }

    @Override
    public void getInitData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent or the extra, mUnion_id stays null and the request is still sent.
            mUnion_id = intent.getStringExtra("union_id");
        }
        // Shows the spinner before the request starts; only the response callbacks turn it off.
        HnUiUtils.setRefreshing(mSwipeRefresh, true);
        getData4Net();
    }

    private void getData4Net() {
        RequestParam params = RequestParam.builder(this);
        params.put("union_id", mUnion_id);
        CommonUtil.request(this, "/app/1/getJoinDet", params, TAG, new HNResponseHandler<JoinDetModel>(this, JoinDetModel.class) {
            @Override
            public void hnSuccess(String content) {

                // Guards against the response arriving after unbind has set the view fields to
                // null.
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                    // Disabling stops further pull-to-refresh gestures, so the page loads only
                    // once.
                    mSwipeRefresh.setEnabled(false);
                }
                // When the record is null, no view is filled and only the spinner goes away.
                JoinDetModel.DEntity join = model.d;
                if (join != null){
                    mFiGiftSender.setImageURI(Uri.parse(join.getShop_icon()));
                    mTvGiftName.setText(join.getShop_name());
                    // Adding an empty string produces a String, so the text overload of setText is
                    // used.
                    mTvQihao.setText(join.getQishu() + "");
                    // Appends the count unit; for example, a total of 3 shows as "3次".
                    mTvJoinNum.setText(join.getTotal() + "次");
                    mTvJoinTime.setText(join.getTime());
                    int isWin = join.getIs_winning();
                    // 0 means not won and hides the winner block. Any other value fills its three
                    // lines and leaves the block visible as the layout has it.
                    if (isWin == 0){
                        mLlWinningInfo.setVisibility(View.GONE);
                    }else {
                        // The three lines carry the labels for winner, winning code and
                        // participation count in front of the values.
                        mTvWinningName.setText("获奖者："+join.getWinner_name());
                        mTvWinningNum.setText("中奖码："+join.getWinning_no());
                        mTvWinningJoinNum.setText("参与次数："+join.getWinner_total()+"次");
                    }
                    List<String> bet_sn = join.getBet_sn();
                    // Codes are appended to whatever the list already holds. On this single load,
                    // three codes in the response give three grid cells.
                    mGiftCodeLists.addAll(bet_sn);
                    mGiftCodeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {

                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                    mSwipeRefresh.setEnabled(false);
                }
                // Shows a short "data load failed" toast; the detail views keep their layout
                // values.
                HnToast.showToastShort("数据加载失败！");

            }
        });
    }

    @OnClick(R.id.iv_back)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
