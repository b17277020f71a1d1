/*
 * Binds one sent-gift log entry to a row from HnBaseAdapter. The gift icon and the receiver's
 * avatar load by adding the bean's paths to a fixed upload base address. The name, count and time
 * are copied, and the amount spent is followed by the audience currency label.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.HnBaseAdapter;
import com.selvitec.templatelive.base.HnViewHolder;
import com.selvitec.templatelive.bean.model.SendGiftLogModel;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.List;

public class BillSendAdapter extends HnBaseAdapter<SendGiftLogModel.DEntity.ItemsEntity> {
    public BillSendAdapter(int layoutResource, List<SendGiftLogModel.DEntity.ItemsEntity> datas, Context context) {
        super(layoutResource, datas, context);
    }

    @Override
    public void setContent(HnViewHolder holder, SendGiftLogModel.DEntity.ItemsEntity bean, int position) {
        FrescoImageView fi_gift_icon = (FrescoImageView) holder.getViews(R.id.fi_gift_icon);
        FrescoImageView fi_tavatar = (FrescoImageView) holder.getViews(R.id.fi_tavatar);
        TextView tv_gname = (TextView) holder.getViews(R.id.tv_gname);
        TextView tv_tname = (TextView) holder.getViews(R.id.tv_tname);
        TextView tv_num = (TextView) holder.getViews(R.id.tv_num);
        TextView tv_total = (TextView) holder.getViews(R.id.tv_total);
        TextView tv_ctime = (TextView) holder.getViews(R.id.tv_ctime);

        // The image paths are added directly to the base address, so the bean must hold relative
        // paths.
        fi_gift_icon.setImageURI(Uri.parse("http://media.example/upload/" + bean.icon));
        fi_tavatar.setImageURI(Uri.parse("http://media.example/upload/" + bean.tavatar));
        tv_gname.setText(bean.gname);
        tv_tname.setText(bean.tname);
        tv_num.setText(bean.num);
        // For example consume "100" gives "100" followed by the audience currency string.
        tv_total.setText(bean.consume+ HnUiUtils.getString(R.string.audience_money));
        tv_ctime.setText(bean.ctime);
    }
}
