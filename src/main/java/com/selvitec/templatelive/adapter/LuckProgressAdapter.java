/*
 * Binds a lucky-progress row: gift icon, name, coin and dot prices with their currency labels, and
 * a rate. The rate arrives as text. It is shown as-is in the percent label and converted to an
 * integer for the progress bar.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.HnBaseAdapter;
import com.selvitec.templatelive.base.HnViewHolder;
import com.selvitec.templatelive.bean.GiftLuckyProgress;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.List;

public class LuckProgressAdapter extends HnBaseAdapter<GiftLuckyProgress.ItemsBean> {

    public LuckProgressAdapter(int resId, List<GiftLuckyProgress.ItemsBean> list, Context context) {
        super(resId, list, context);
    }

    @Override
    public void setContent(HnViewHolder vh, GiftLuckyProgress.ItemsBean item, int position) {


        FrescoImageView fiv = vh.getViews(R.id.fi_progress_img);
        TextView tv_nick = vh.getViews(R.id.tv_nick);
        TextView tv_xiubi = vh.getViews(R.id.tv_xiubi);
        TextView tv_xiudou = vh.getViews(R.id.tv_xiudou);
        TextView tv_item_progress = vh.getViews(R.id.tv_item_progress);
        ProgressBar pb_item_progress = vh.getViews(R.id.pb_item_progress);

        fiv.setImageURI("http://img.example/upload/" + item.getIcon());
        tv_nick.setText(item.getName());
        // Each price number is followed by its currency label from string resources.
        tv_xiubi.setText(item.getCoin() + HnUiUtils.getResources().getString(R.string.audience_money));
        tv_xiudou.setText(item.getDot() + HnUiUtils.getResources().getString(R.string.anchor_money));
        // The label shows the raw rate text, so it can differ from the bar when the text is not a
        // whole number.
        tv_item_progress.setText(item.getRate() + "%");

        try {
            // A null or non-integer rate, e.g. "12.5", throws NumberFormatException. The bar is
            // then set to 0 while the label still reads "12.5%".
            int anInt = Integer.parseInt(item.getRate());
            pb_item_progress.setProgress(anInt);
        }catch (NumberFormatException e){
            pb_item_progress.setProgress(0);
        }


    }
}
