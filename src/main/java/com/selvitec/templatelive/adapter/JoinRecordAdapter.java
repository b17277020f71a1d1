/*
 * Binds one participation-record row: item icon, item name, period, and total count. It then sets
 * the winner area, which depends on whether the draw has happened.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.HnBaseAdapter;
import com.selvitec.templatelive.base.HnViewHolder;
import com.selvitec.templatelive.bean.JoinLogsModel;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.List;

public class JoinRecordAdapter extends HnBaseAdapter<JoinLogsModel.DEntity.ItemsEntity> {
    public JoinRecordAdapter(int resId, List<JoinLogsModel.DEntity.ItemsEntity> list, Context context) {
        super(resId, list, context);
    }

    @Override
    public void setContent(HnViewHolder vh, JoinLogsModel.DEntity.ItemsEntity item, int position) {

        FrescoImageView fiv = vh.getViews(R.id.fi_gift_join);
        TextView tv_shop_name = vh.getViews(R.id.tv_shop_name);
        TextView tv_qishu = vh.getViews(R.id.tv_qishu);
        TextView tv_total = vh.getViews(R.id.tv_total);
        TextView tv_winner = vh.getViews(R.id.tv_winner);
        TextView tv_winner_join_number = vh.getViews(R.id.tv_winner_join_number);


        // The icon value is a relative name appended to the fixed upload base path.
        fiv.setImageURI("http://img.example/upload/" + item.getShop_icon());
        tv_shop_name.setText(item.getShop_name());
        tv_qishu.setText(item.getQishu());
        // The total is shown with the count suffix "次", e.g. 20 becomes "20次".
        tv_total.setText(item.getTotal() + "次");

        // An is_winning value of 0 means no draw yet. It shows the pending text and hides the
        // participation count. Any other value shows the winner's name and their buy count. Each
        // branch sets text, color and visibility, so a recycled row keeps nothing from its earlier
        // item.
        if (item.getIs_winning() == 0){
            tv_winner.setText("还未开奖");
            tv_winner.setTextColor(Color.parseColor("#ff6600"));
            tv_winner_join_number.setVisibility(View.GONE);
        }else {
            tv_winner.setText("获奖者：" + item.getWinningname());
            tv_winner.setTextColor(Color.parseColor("#666666"));
            tv_winner_join_number.setVisibility(View.VISIBLE);
            tv_winner_join_number.setText("参与次数：" + item.getBuy_num() + "次");
        }

    }
}
