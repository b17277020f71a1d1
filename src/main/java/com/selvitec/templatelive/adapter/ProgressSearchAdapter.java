/*
 * Binds fuzzy-search suggestion rows, putting each suggestion's name into a single text view.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.HnBaseAdapter;
import com.selvitec.templatelive.base.HnViewHolder;
import com.selvitec.templatelive.bean.FuzzySearchModel;

import java.util.List;

public class ProgressSearchAdapter extends HnBaseAdapter<FuzzySearchModel.FuzzySearchInfo> {

    public ProgressSearchAdapter(int resId, List<FuzzySearchModel.FuzzySearchInfo> list, Context context) {
        super(resId, list, context);
    }

    @Override
    public void setContent(HnViewHolder vh, FuzzySearchModel.FuzzySearchInfo item, int position) {

        TextView tv = vh.getViews(R.id.tv_progress_search);
        // The item's name is the row's only content.
        tv.setText(item.getName());
    }
}
