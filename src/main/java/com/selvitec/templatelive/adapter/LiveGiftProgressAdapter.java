/*
 * Binds a row of lucky-gift progress in the live room. The row shows the gift icon and name, its
 * coin and dot prices with their currency labels, and an integer rate used both as a percent label
 * and as the progress bar value.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.HnBaseAdapter;
import com.selvitec.templatelive.base.HnViewHolder;
import com.selvitec.templatelive.bean.GiftProgress;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.List;

/**
 * 直播间礼物幸运进度Adapter
 */
public class LiveGiftProgressAdapter extends HnBaseAdapter<GiftProgress> {


    public LiveGiftProgressAdapter(int resId, List<GiftProgress> list, Context context) {
        super(resId, list, context);
    }

    @Override
    public void setContent(HnViewHolder vh, GiftProgress item, int position) {

        //礼物图标
        FrescoImageView fiv = vh.getViews(R.id.fi_progress_img);
        fiv.setImageURI("http://img.example/upload/" + item.getIcon());
        //名称
        TextView gifiNick = vh.getViews(R.id.tv_nick);
        // A null name leaves whatever text the view already holds.
        if (item.getName() != null) {
            gifiNick.setText(item.getName());
        }
        //秀币
        TextView giftXiuBi = vh.getViews(R.id.tv_xiubi);
        // The coin and dot numbers are each followed by their currency label from string
        // resources, e.g. 10 plus the audience label.
        giftXiuBi.setText(item.getCoin() + HnUiUtils.getResources().getString(R.string.audience_money));
        //秀豆
        TextView giftXiuDou = vh.getViews(R.id.tv_xiudou);
        giftXiuDou.setText(item.getDot() + HnUiUtils.getResources().getString(R.string.anchor_money));
        //进度条百分比
        TextView gidtPro = vh.getViews(R.id.tv_item_progress);
        // The same integer rate drives the label and the bar, e.g. rate 45 shows "45%" and sets
        // the progress to 45.
        gidtPro.setText(item.getRate() + "%");
        //进度条的进度
        ProgressBar giftProgressBar = vh.getViews(R.id.pb_item_progress);
        giftProgressBar.setProgress(item.getRate());


    }


}
