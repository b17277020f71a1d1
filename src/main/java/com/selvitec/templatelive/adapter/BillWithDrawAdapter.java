/*
 * Binds one withdrawal log entry to a row from HnBaseAdapter. The payout channel in bean.type
 * picks an icon and a label, and the time, the amount, the remaining balance and the deducted
 * currency amount are filled in. Nothing is bound when the bean is null.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.HnBaseAdapter;
import com.selvitec.templatelive.base.HnViewHolder;
import com.selvitec.templatelive.bean.model.WithdrawLogModel;
import com.selvitec.templatelive.utils.HnUiUtils;

import java.util.List;

public class BillWithDrawAdapter extends HnBaseAdapter<WithdrawLogModel.DEntity.ItemsEntity> {

    public BillWithDrawAdapter(int layoutResource, List<WithdrawLogModel.DEntity.ItemsEntity> datas, Context context) {
        super(layoutResource, datas, context);
    }

    @Override
    public void setContent(HnViewHolder holder, WithdrawLogModel.DEntity.ItemsEntity bean, int position) {
        TextView tv_bank_name = (TextView) holder.getViews(R.id.tv_bank_name);
        TextView tv_money = (TextView) holder.getViews(R.id.tv_money);
        TextView tv_apply_time = (TextView) holder.getViews(R.id.tv_apply_time);
        TextView tv_remains = (TextView) holder.getViews(R.id.tv_remains);
        TextView tv_account_remains = (TextView) holder.getViews(R.id.tv_account_bal);

        // A null bean leaves the row's views as they were.
        if (bean != null){
            // Only "alipay" and "weixin" set the channel icon and label. The drawable goes in the
            // start (left) slot, at its own size. Any other type leaves that view unchanged.
            if ("alipay".equals(bean.type)){
                Drawable rightDrawable = HnUiUtils.getResources().getDrawable(R.mipmap.cash_zhifubao);
                tv_bank_name.setCompoundDrawablesWithIntrinsicBounds(rightDrawable,null,null,null);
                tv_bank_name.setText(HnUiUtils.getString(R.string.alipay));
            }else if ("weixin".equals(bean.type)){
                Drawable rightDrawable = HnUiUtils.getResources().getDrawable(R.mipmap.cash_weixin);
                tv_bank_name.setCompoundDrawablesWithIntrinsicBounds(rightDrawable,null,null,null);
                tv_bank_name.setText(HnUiUtils.getString(R.string.log_type_wechat));
            }
            tv_apply_time.setText(bean.ctime);
            // userdot fills the account balance view.
            tv_account_remains.setText(bean.userdot);
            // For example dot "50" gives the anchor currency label followed by "：-50", showing the
            // deduction as a negative amount.
            tv_remains.setText(HnUiUtils.getString(R.string.anchor_money)+"：-"+bean.dot);
            tv_money.setText(bean.money);
        }
    }
}
