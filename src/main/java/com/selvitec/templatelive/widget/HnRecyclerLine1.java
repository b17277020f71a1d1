package com.selvitec.templatelive.widget;

import android.content.Context;
import android.graphics.Color;

/**
 * The second divider style: a wider light-grey gap between the rows.
 */
public class HnRecyclerLine1 extends HnRecyclerLine {

    public HnRecyclerLine1(Context context, int orientation) {
        // 8 dp in #F2F2F2, against the base class's 1 dp in #E5E5E5.
        super(context, orientation, 8, Color.parseColor("#F2F2F2"));
    }
}
