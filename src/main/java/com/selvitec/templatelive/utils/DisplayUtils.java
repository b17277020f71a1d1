/*
 * Converts dp to pixels with the display density, and reads the default display's width in pixels.
 */
package com.selvitec.templatelive.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures: dp to px, and the screen width.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // 3 dp at density 1.5 is 4.5, and adding 0.5 gives 5 instead of truncating to 4.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getWidthPx(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
