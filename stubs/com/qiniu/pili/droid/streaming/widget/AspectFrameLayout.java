package com.qiniu.pili.droid.streaming.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Stand-in for the Qiniu streaming SDK's camera preview layout: a plain FrameLayout; the show mode
// is taken and ignored.
public class AspectFrameLayout extends FrameLayout {

    public enum SHOW_MODE {
        FULL
    }

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowMode(SHOW_MODE mode) {
    }
}
