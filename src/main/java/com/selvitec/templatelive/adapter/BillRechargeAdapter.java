/*
 * Binds one recharge log entry to a row from HnBaseAdapter. It copies the amount, the coin count,
 * the time and the resulting balance as they are. It turns the bean's status code into a localized
 * label, and only the failure label gets its own text colour.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.HnBaseAdapter;
import com.selvitec.templatelive.base.HnViewHolder;
import com.selvitec.templatelive.bean.model.PayLogModel;
import com.selvitec.templatelive.utils.HnUiUtils;

import java.util.List;

public class BillRechargeAdapter extends HnBaseAdapter<PayLogModel.DEntity.ItemsEntity> {

    public BillRechargeAdapter(int layoutResource, List<PayLogModel.DEntity.ItemsEntity> datas, Context context) {
        super(layoutResource, datas, context);
    }

    @Override
    public void setContent(HnViewHolder holder, PayLogModel.DEntity.ItemsEntity bean, int position) {
        TextView tv_money = (TextView) holder.getViews(R.id.tv_money);
        TextView tv_coin = (TextView) holder.getViews(R.id.tv_coin);
        TextView tv_status = (TextView) holder.getViews(R.id.tv_status);
        TextView tv_ctime = (TextView) holder.getViews(R.id.tv_ctime);
        TextView tv_account_bal = (TextView) holder.getViews(R.id.tv_account_bal);

        tv_money.setText(bean.money);
        tv_coin.setText(bean.coin);
        // The status string picks the label: "0" shows waiting for payment, "1" shows success and
        // "-1" shows failure. Any other value leaves the status text as it was.
        switch (bean.status){
            case "0":
                tv_status.setText(HnUiUtils.getString(R.string.bill_wait_pay));
                break;
            case "1":
                tv_status.setText(HnUiUtils.getString(R.string.succeed));
                break;
            case "-1":
                tv_status.setText(HnUiUtils.getString(R.string.fail));
                tv_status.setTextColor(Color.parseColor("#5e8aef"));
                break;
        }
        tv_ctime.setText(bean.ctime);
        // usercoin fills the account balance view.
        tv_account_bal.setText(bean.usercoin);
    }
}
