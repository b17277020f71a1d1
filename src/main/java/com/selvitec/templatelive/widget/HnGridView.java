package com.selvitec.templatelive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that does not scroll by itself: it is as tall as all its rows, so it can sit inside
 * a scrolling parent.
 */
public class HnGridView extends GridView {

    public HnGridView(Context context) {
        super(context);
    }

    public HnGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height makes GridView measure every row. The >> 2 keeps the size inside
        // the 30 bits a MeasureSpec holds for its value.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
