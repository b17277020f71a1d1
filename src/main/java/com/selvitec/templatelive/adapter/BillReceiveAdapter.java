/*
 * Binds one received-gift log entry to a row that HnBaseAdapter supplies, with a holder and a bean
 * for each position. The gift icon and the sender's avatar load by adding the bean's stored paths
 * to a fixed upload base address. The text fields copy the bean's strings as they are.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.HnBaseAdapter;
import com.selvitec.templatelive.base.HnViewHolder;
import com.selvitec.templatelive.bean.model.RecvGiftLogModel;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.List;

public class BillReceiveAdapter extends HnBaseAdapter<RecvGiftLogModel.DEntity.ItemsEntity> {
    public BillReceiveAdapter(int layoutResource, List<RecvGiftLogModel.DEntity.ItemsEntity> datas, Context context) {
        super(layoutResource, datas, context);
    }

    @Override
    public void setContent(HnViewHolder holder, RecvGiftLogModel.DEntity.ItemsEntity bean, int position) {
        // Views are looked up through the holder, whose ids must exist in the layout passed to the
        // constructor.
        FrescoImageView fi_icon = (FrescoImageView) holder.getViews(R.id.fi_icon);
        FrescoImageView fi_favatar = (FrescoImageView) holder.getViews(R.id.fi_favatar);
        TextView tv_gname = (TextView) holder.getViews(R.id.tv_gname);
        TextView tv_fname = (TextView) holder.getViews(R.id.tv_fname);
        TextView tv_num = (TextView) holder.getViews(R.id.tv_num);
        TextView tv_ctime = (TextView) holder.getViews(R.id.tv_ctime);
        TextView tv_dou = (TextView) holder.getViews(R.id.tv_dou);

        fi_icon.setImageURI(Uri.parse("http://media.example/upload/" + bean.icon));
        fi_favatar.setImageURI(Uri.parse("http://media.example/upload/" + bean.favatar));
        tv_gname.setText(bean.gname);
        tv_fname.setText(bean.fname);
        tv_num.setText(bean.num);
        tv_ctime.setText(bean.ctime);
        // The gain amount is followed by the localized anchor currency label, for example gain
        // "20" gives "20" plus that label.
        tv_dou.setText(bean.gain + HnUiUtils.getString(R.string.anchor_money));
    }
}
