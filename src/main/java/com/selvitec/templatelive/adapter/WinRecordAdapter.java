/*
 * Fills each prize-win row with the shop icon, name, prize number, round, reveal time and purchase
 * time, then styles the status label by the item's status code. Only code "1" makes the label
 * clickable: a tap opens a ConfirmDialog for the item's id. Confirming sets the item's status to
 * "2" in place and refreshes the list, so the row rebinds in the completed style without a reload.
 */
package com.selvitec.templatelive.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.HnBaseAdapter;
import com.selvitec.templatelive.base.HnViewHolder;
import com.selvitec.templatelive.bean.PrizeLogsModel;
import com.selvitec.templatelive.widget.ConfirmDialog;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.List;

public class WinRecordAdapter extends HnBaseAdapter<PrizeLogsModel.DEntity.ItemsEntity> {


    /**
     * Held as an Activity because the dialog is shown through its fragment manager.
     */
    private Activity mContext;

    public WinRecordAdapter(int item_layout_res_id, List<PrizeLogsModel.DEntity.ItemsEntity> data, Activity context) {
        super(item_layout_res_id, data, context);
        mContext = context;
    }

    @Override
    public void setContent(HnViewHolder vh, PrizeLogsModel.DEntity.ItemsEntity item, int position) {
        FrescoImageView fiv = (FrescoImageView) vh.getViews(R.id.fi_gift_win);
        TextView tv_shop_name = (TextView) vh.getViews(R.id.tv_shop_name);
        TextView tv_prize_no = (TextView) vh.getViews(R.id.tv_prize_no);
        TextView tv_shop_qishu = (TextView) vh.getViews(R.id.tv_shop_qishu);
        TextView tv_reveal_time = (TextView) vh.getViews(R.id.tv_reveal_time);
        TextView tv_buy_time = (TextView) vh.getViews(R.id.tv_buy_time);
        TextView tv_status = (TextView) vh.getViews(R.id.tv_status);

        // The icon name is appended to a fixed upload base URL.
        fiv.setImageURI("http://media.example/upload/" + item.shop_icon);
        tv_shop_name.setText(item.shop_name);
        tv_prize_no.setText(item.prize_no);
        tv_reveal_time.setText(item.reveal_time);
        tv_shop_qishu.setText(item.shop_qishu);
        tv_buy_time.setText(item.buy_time);

        String status = item.status;

        // Each branch sets or clears the click listener, so a recycled row does not carry over a
        // confirm listener; a code outside "0" to "3" leaves the label as the previous binding
        // left it.
        if ("0".equals(status)) {
            tv_status.setText("未发货");
            // Codes other than "1" share the grey text on the white background.
            tv_status.setTextColor(Color.parseColor("#999999"));
            tv_status.setBackgroundResource(R.drawable.white_shape);
            tv_status.setOnClickListener(null);
        } else if ("1".equals(status)) {
            tv_status.setText("确认收货");
            tv_status.setTextColor(Color.parseColor("#FFFFFF"));
            tv_status.setBackgroundResource(R.drawable.main_round_shape);
            tv_status.setOnClickListener(new ConfirmClickListener(item.id, item));
        } else if ("2".equals(status)) {
            tv_status.setText("已完成");
            tv_status.setTextColor(Color.parseColor("#999999"));
            tv_status.setBackgroundResource(R.drawable.white_shape);
            tv_status.setOnClickListener(null);
        } else if ("3".equals(status)) {
            tv_status.setText("已作废");
            tv_status.setTextColor(Color.parseColor("#999999"));
            tv_status.setBackgroundResource(R.drawable.white_shape);
            tv_status.setOnClickListener(null);
        }


    }

    class ConfirmClickListener implements View.OnClickListener {

        private ConfirmDialog mConfirmDialog;
        private String id;
        private PrizeLogsModel.DEntity.ItemsEntity item;

        public ConfirmClickListener(String id, PrizeLogsModel.DEntity.ItemsEntity item) {
            this.id = id;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            ConfirmDialog mConfirmDialog = ConfirmDialog.newInstance(id);
            mConfirmDialog.setListener(new ConfirmDialog.ConfirmReceiptListener() {
                @Override
                public void onConfirm() {
                    // Changes the bound item object itself, so notifyDataSetChanged redraws it
                    // through the "2" branch: grey text and no listener.
                    item.status = "2";
                    notifyDataSetChanged();
                }
            });
            // Each tap creates and shows a new dialog tagged "win".
            mConfirmDialog.show(mContext.getFragmentManager(), "win");
        }
    }
}
