/*
 * Lists gift codes as plain strings, with the base adapter calling setContent to write each code
 * into the row's tv_gift_code text view.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.HnBaseAdapter;
import com.selvitec.templatelive.base.HnViewHolder;

import java.util.List;

public class GiftCodeAdapter extends HnBaseAdapter<String> {
    public GiftCodeAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data, context);
    }

    @Override
    public void setContent(HnViewHolder holder, String item, int position) {
        TextView codeTv = (TextView) holder.getViews(R.id.tv_gift_code);
        // A null code skips setText, so the view keeps whatever text it already holds.
        if (null != item) {
            codeTv.setText(item);
        }
    }
}
