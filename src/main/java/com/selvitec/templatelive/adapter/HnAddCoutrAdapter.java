/*
 * Binds a list of strings to rows of the given layout but sets nothing in setContent, so each row
 * shows only its inflated layout.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;

import com.selvitec.templatelive.base.CommonAdapter;

import java.util.List;

public class HnAddCoutrAdapter extends CommonAdapter<String> {


    public HnAddCoutrAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data, context);
    }

    @Override
    public void setContent(ViewHolder holder, String item) {
    }


}
