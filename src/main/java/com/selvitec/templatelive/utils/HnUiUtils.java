package com.selvitec.templatelive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.selvitec.templatelive.application.HnApplication;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

/**
 * Stands in for the missing UI helper: resources and small window tweaks bound to the
 * application context, so they work before any Activity exists.
 */
public class HnUiUtils {

    public static Context getContext() {
        return HnApplication.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Throws Resources.NotFoundException for an id that is not a string resource.
     */
    public static String getString(int id) {
        return getResources().getString(id);
    }

    public static String[] getStrings(int id) {
        return getResources().getStringArray(id);
    }

    /**
     * Lets the content run under a translucent status bar (KitKat and later); title bars make
     * room for it with setTitlePadding.
     */
    public static void setFullScreen(Activity activity) {
        // The flag exists only from API 19. setTitlePadding checks the same version, so older
        // devices get neither the flag nor the extra padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Adds the status bar height to the top padding of a title bar under a translucent status bar.
     */
    public static void setTitlePadding(Activity activity, ViewGroup title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = 0;
            // The status bar height is looked up by name as a framework dimension. If it is not
            // found, resId is 0, the height stays 0 and the padding is unchanged.
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
            }
            // Adds to the current top padding, so calling this twice on the same title adds the
            // height twice.
            title.setPadding(title.getPaddingLeft(), title.getPaddingTop() + statusBarHeight,
                    title.getPaddingRight(), title.getPaddingBottom());
        }
    }

    public static void setRefreshing(HnSwipeRefreshLayout layout, boolean refreshing) {
        layout.setRefreshing(refreshing);
    }
}
