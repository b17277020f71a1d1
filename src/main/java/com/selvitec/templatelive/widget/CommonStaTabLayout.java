package com.selvitec.templatelive.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search screen's tab row; same tabs and listener as CommonTabLayout.
 */
public class CommonStaTabLayout extends CommonTabLayout {

    /**
     * Adds no behaviour of its own; it only gives the search layout a separate type.
     */
    public CommonStaTabLayout(Context context) {
        super(context);
    }

    public CommonStaTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonStaTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
