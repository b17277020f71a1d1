package com.live.hnpoker.utils;

import android.content.Context;

import com.live.hnpoker.http.HNUtil;

/**
 * Dimension conversion for the game views and dialogs.
 */
public final class HnDimenUtil {

    private HnDimenUtil() {
    }

    /**
     * dp to px, rounded to the nearest pixel (same as HNUtil.dip2px).
     */
    public static int dip2px(Context context, float dpValue) {
        // For example, 60 dp at density 2 gives 120 px.
        return HNUtil.dip2px(context, dpValue);
    }
}
