/*
 * Shows today's income and an expandable list of daily income for the last thirty days; each day's
 * per-gift detail rows load on demand. getInitView shows the loading state, requests today's total
 * and attaches the adapter to an empty group list. getInitData then requests the thirty-day list,
 * and its success switches to the content layout and appends the groups. Tapping a collapsed group
 * fetches that day's items into mDataList, keyed by group position, and only then expands the
 * group. The adapter reads groups from mGroupLists and children from mDataList, so both are
 * indexed by the same group positions.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.model.IncomeDetailModel;
import com.selvitec.templatelive.bean.model.IncomeModel;
import com.selvitec.templatelive.bean.model.OneIncomeModel;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 今日余额
 */
public class TodayBalActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener {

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
    @Bind(R.id.income_vdot_tv)
    TextView mIncomeVdotTv;
    @Bind(R.id.myprofit_lr)
    LinearLayout mMyprofitLr;
    @Bind(R.id.expand_listview)
    ExpandableListView mExpandListview;
    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;

    private ExpandListAdapter mAdapter;
    /**
     * Passed to requestThirtyIncome. With 0, an empty result skips the adapter refresh; any other
     * value appends and refreshes even when the result is empty.
     */
    private int mOpera = 0;// 0 代表自动拉取最近的30天收益

    private List<IncomeModel.DEntity> mGroupLists;// 最近30天每天的收益(分组项)
    //用于添加分组项下的子项数据--key是groupview的位置索引，value是每个groupview对应的childview的列表
    private HashMap<Integer, List<IncomeDetailModel.DEntity.ItemsEntity>> mDataList = new HashMap<>();
    /**
     * Used as the log tag and passed as the tag argument of every CommonUtil.request call in this
     * activity.
     */
    private String TAG = "TodayBalActivity";

    @Override
    public int getContextViewId() {
        return R.layout.activity_today_bal;
    }

    @Override
    public void getInitView() {
        // Only the loading layout shows until requestThirtyIncome reports success or error.
        loadView();
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.mine_taday_profit));
        mLogintGoregiterTv.setVisibility(View.GONE);
        requestOneIncome();
        mExpandListview.setGroupIndicator(null);//取消默认指示器
        // Must exist before setAdapter, because the list view can call getGroupCount, which reads
        // this list's size, as soon as an adapter is attached.
        mGroupLists = new ArrayList<>();
        mAdapter = new ExpandListAdapter();
        mExpandListview.setAdapter(mAdapter);
        //点击事件设置
        mExpandListview.setOnGroupClickListener(this);
    }

    @Override
    public void getInitData() {
        requestThirtyIncome(mOpera);
    }

    //    请求今日的收益
    private void requestOneIncome() {
        // Today's date is formatted from the current clock and sent under the "data" key, the same
        // key requestIncomeDetail uses for a group's days value.
        String time = HNUtil.getDayToString(System.currentTimeMillis());
        RequestParam param = RequestParam.builder(this);
        param.put("data", time);
        CommonUtil.request(this, "/app/1/getMydaycount", param, TAG, new HNResponseHandler<OneIncomeModel>(OneIncomeModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                OneIncomeModel.OneIncome mData = model.d;
                // A missing d leaves the income text as it was.
                if (mData != null) {
                    mIncomeVdotTv.setText(mData.gain);
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                // Failure only shows a toast; unlike the thirty-day request, it does not switch
                // the page to the error layout.
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_data_load_fail));
            }
        });
    }

    //    获得最近30天收益
    private void requestThirtyIncome(final int Opera) {
        // Sent with no parameters, so unlike the other two requests it carries no date.
        CommonUtil.request(this, "/app/1/getMyThirtydayLogs", null, TAG, new HNResponseHandler<IncomeModel>(IncomeModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                HNUtil.log(TAG, "--123hnSuccess---" + responseInfo);
                // The content layout is shown before the result is inspected, so an empty list
                // still hides the loading layout.
                succeedView();
                List<IncomeModel.DEntity> mData = model.d;
                // With Opera 0 and zero days returned, nothing is appended or refreshed. With
                // Opera 1, even an empty list is appended and the adapter notified. Results are
                // appended to what is already there, so a repeated call adds the days a second
                // time.
                if (Opera == 0) {
                    if (mData.size() != 0) {
                        mGroupLists.addAll(mData);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mGroupLists.addAll(mData);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                // Shows only the error layout, hiding both the loading and content layouts.
                errorView();
            }
        });
    }

    @OnClick({R.id.login_back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back_img:
                // Closes this screen through AppManager; the back image is the only id this switch
                // handles.
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // The expanded state is read before any change, and it decides both whether a request is
        // sent and what the method returns.
        boolean groupExpanded = parent.isGroupExpanded(groupPosition);
        if (!groupExpanded) {
            // The tapped group's days string becomes the date of the detail request. The group
            // stays collapsed until that request succeeds.
            requestIncomeDetail(groupPosition, mGroupLists.get(groupPosition).days);

        }
        // Returning true for a collapsed group consumes the click, so the list does not expand it
        // before its children are stored. Returning false for an expanded group lets the list
        // collapse it by default. Example: a first tap on group 2 sends a request and returns
        // true; a second tap returns false and collapses the group.
        return !groupExpanded;
    }

    private void requestIncomeDetail(final int groupPosition, final String time) {
        RequestParam param = RequestParam.builder(this);
        param.put("data", time);
        CommonUtil.request(this, "/app/1/getMydayLogs", param, TAG, new HNResponseHandler<IncomeDetailModel>(IncomeDetailModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                List<IncomeDetailModel.DEntity.ItemsEntity> mDatas = model.d.items;
                // Replaces any earlier list stored for this position, so each reopening fetches
                // the day again and overwrites it.
                mDataList.put(groupPosition, mDatas);
                // Expansion happens after the put, so getChildrenCount and getChildView find this
                // group's entry when the list asks for children.
                mExpandListview.expandGroup(groupPosition);
                // If getInitView has already set mAdapter, the existing adapter is only notified.
                // Otherwise a new adapter is created and attached.
                if (mAdapter == null) {
                    mAdapter = new ExpandListAdapter();
                    mExpandListview.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.home_data_load_fail));
            }
        });
    }

    /**
     * Reads the activity's two collections directly, so any change to them must be followed by
     * notifyDataSetChanged to show up.
     */
    class ExpandListAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            HNUtil.log(TAG, "getGroupCount:" + mGroupLists.size());
            return mGroupLists.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            IncomeModel.DEntity incomeDetail = mGroupLists.get(groupPosition);
            return incomeDetail;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Counts the items requestIncomeDetail stored for this group position.
            return mDataList.get(groupPosition).size();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mDataList.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, consistent with hasStableIds returning false: the same id
            // can denote different data after the lists change.
            return childPosition;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }


        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder = null;
            // Recycled rows carry their holder in the view tag, so inflation and view lookup
            // happen only for new rows.
            if (convertView == null) {
                convertView = View.inflate(TodayBalActivity.this, R.layout.item_income, null);
                holder = new GroupViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            IncomeModel.DEntity mData = mGroupLists.get(groupPosition);
            //判断isExpanded就可以控制是按下还是关闭，同时更换图片
            if (isExpanded) {
                // The arrow reflects the state the list passes in, so it flips on every expand or
                // collapse redraw without any stored flag.
                holder.mIvArrow.setImageResource(R.mipmap.up);
            } else {
                holder.mIvArrow.setImageResource(R.mipmap.down);
            }
            holder.mTvTime.setText(mData.days);
            holder.mTvIncome.setText(mData.totals);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(TodayBalActivity.this, R.layout.item_income_detail, null);
                holder = new ChildViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            IncomeDetailModel.DEntity.ItemsEntity mData = mDataList.get(groupPosition).get(childPosition);
            // Example: gname "Rose" and num 3 give "Rose  X 3", with two spaces before the X.
            holder.mTvGiftNick.setText(mData.gname + "  X " + mData.num);
            // Example: gain "5" becomes "+5" followed by the anchor_money string.
            holder.mTvGiftBal.setText("+" + mData.gain + HnUiUtils.getString(R.string.anchor_money));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are display-only and cannot be selected.
            return false;
        }


        class GroupViewHolder {
            @Bind(R.id.tv_time)
            TextView mTvTime;
            @Bind(R.id.tv_income)
            TextView mTvIncome;
            @Bind(R.id.root_content)
            LinearLayout mRootContent;
            @Bind(R.id.iv_arrow)
            ImageView mIvArrow;

            GroupViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        class ChildViewHolder {
            @Bind(R.id.tv_gift_nick)
            TextView mTvGiftNick;
            @Bind(R.id.tv_gift_bal)
            TextView mTvGiftBal;
            @Bind(R.id.root_content)
            RelativeLayout mRootContent;

            ChildViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void loadView() {
        // Each state method shows exactly one of the three layouts. If the bound views are still
        // null, the exception is printed and the remaining visibility changes are skipped.
        try {
            mLoadLr.setVisibility(View.VISIBLE);
            mMyprofitLr.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void succeedView() {
        try {
            mLoadLr.setVisibility(View.GONE);
            mMyprofitLr.setVisibility(View.VISIBLE);
            mErrorLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorView() {
        try {
            mMyprofitLr.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.VISIBLE);
            mLoadLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
