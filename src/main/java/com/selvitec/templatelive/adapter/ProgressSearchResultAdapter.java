/*
 * Binds exact-search result rows. Each row shows the anchor id as the room label, the anchor's
 * nick, and a progress percent computed from two numeric strings, num and total. Unusable numbers
 * blank the percent and empty the bar.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.HnBaseAdapter;
import com.selvitec.templatelive.base.HnViewHolder;
import com.selvitec.templatelive.bean.ExactSearchInfo;

import java.util.List;

public class ProgressSearchResultAdapter extends HnBaseAdapter<ExactSearchInfo.ItemsBean> {

    public ProgressSearchResultAdapter(int resId, List<ExactSearchInfo.ItemsBean> list, Context context) {
        super(resId, list, context);
    }

    @Override
    public void setContent(HnViewHolder vh, ExactSearchInfo.ItemsBean item, int position) {

        TextView tv_room_name = vh.getViews(R.id.tv_room_name);
        TextView tv_anchor_name = vh.getViews(R.id.tv_anchor_name);
        TextView tv_item_progress = vh.getViews(R.id.tv_item_progress);
        ProgressBar pb_item_progress = vh.getViews(R.id.pb_item_progress);

        // The room label view is filled with the anchor id.
        tv_room_name.setText(item.getAnchor_id());
        tv_anchor_name.setText("主播: " +item.getNick());

        try {
            int num = Integer.parseInt(item.getNum());
            int total = Integer.parseInt(item.getTotal());
            // Integer division truncates, e.g. num 3 and total 8 give 300 / 8 = 37. A total of 0
            // throws ArithmeticException, and non-numeric text throws NumberFormatException. Both
            // lead to the catch block, which blanks the label and resets the bar to 0.
            int progress = num * 100 / total;
            tv_item_progress.setText(progress+"%");
            pb_item_progress.setProgress(progress);
        }catch (NumberFormatException | ArithmeticException e){
            tv_item_progress.setText("");
            pb_item_progress.setProgress(0);
        }


    }
}
