package com.selvitec.templatelive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.widget.NestedScrollView;

/**
 * The scrolling page of the anchor page; a NestedScrollView lets the lists inside it take their
 * full height.
 */
public class MyScrollView extends NestedScrollView {

    /**
     * Adds nothing to NestedScrollView. The constructors let it be created in code or inflated
     * from layouts.
     */
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
