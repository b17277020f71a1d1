/*
 * Lists withdrawal records in a RecyclerView, one row per item with its time, the amount prefixed
 * by ￥ and a status label. Status "0" maps to the fail string and "1" to the success string; any
 * other code leaves the label unchanged.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.HnRecordListBean;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;

import java.util.List;

public class WithdrawRecordAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Rows are read straight from this list; a null list yields zero rows.
     */
    private List<HnRecordListBean.ItemsBean> mItemsBeen;

    private LayoutInflater mInflater;
    private Context mContext;

    public WithdrawRecordAdapter(Context context, List<HnRecordListBean.ItemsBean> itemsBeen) {
        mInflater = LayoutInflater.from(context);
        mItemsBeen = itemsBeen;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Builds the same holder type as onCreateViewHolder, which the casts in onBindViewHolder
        // depend on.
        return new ViewHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Passing the parent with attach set to false lets the layout's root params apply while
        // the RecyclerView does the attaching.
        View view = mInflater.inflate(R.layout.item_record, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        HnRecordListBean.ItemsBean itemsBean = mItemsBeen.get(position);
        String ctime = itemsBean.getCtime();
        String money = itemsBean.getMoney();
        String status = itemsBean.getStatus();
        // Each field is set only when HNUtil.isNotEmpty returns true for it. The meaning of that
        // helper decides which rows get text.
        if (HNUtil.isNotEmpty(ctime)) {
            ((ViewHolder) holder).logTimeTv.setText(ctime);
        }
        if (HNUtil.isNotEmpty(money)) {
            ((ViewHolder) holder).logMoneyTv.setText("￥" + money);
        }
        if (HNUtil.isNotEmpty(status)) {
            // Codes are compared as strings, so a value like "00" matches neither branch.
            if ("0".equals(status)) {
                ((ViewHolder) holder).logStateTv.setText(HnUiUtils.getString(R.string.fail));
            } else if ("1".equals(status)) {
                ((ViewHolder) holder).logStateTv.setText(HnUiUtils.getString(R.string.succeed));
            }
        }
    }


    @Override
    public int getAdapterItemCount() {
        return mItemsBeen != null ? mItemsBeen.size() : 0;
    }


    /**
     * Looks up the three text views once when the holder is built, so binding only sets text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView logTimeTv;
        public TextView logMoneyTv;
        public TextView logStateTv;

        public ViewHolder(View itemView) {
            super(itemView);
            logTimeTv = (TextView) itemView.findViewById(R.id.log_time_tv);
            logMoneyTv = (TextView) itemView.findViewById(R.id.log__money_tv);
            logStateTv = (TextView) itemView.findViewById(R.id.log_state_tv);
        }

    }
}
