package com.selvitec.templatelive.danmu;

import android.content.Context;

/**
 * Screen size for the lanes (WinningChannel names it without an import).
 */
public class ScreenUtils {

    /**
     * Returns pixels, not dp, and the value follows the current orientation.
     */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
