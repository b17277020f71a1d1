package com.selvitec.templatelive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Keyboard and window measures for the chat panels, and dp to px without a Context.
 */
public class SystemUtils {

    /**
     * Uses the system density, so no Context is needed. For example, 100dp at density 3.0 is
     * 300px.
     */
    public static int dip2px(int dpValue) {
        return Math.round(dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Height of the window area the app can use now: below the status bar and above the soft
     * keyboard.
     */
    public static int getAppContentHeight(Activity activity) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // The visible frame leaves out the status bar and whatever covers the bottom, such as the
        // keyboard.
        return r.bottom - r.top;
    }

    /**
     * Height of the soft keyboard now, 0 while it is hidden. What the window loses at its bottom
     * counts as keyboard only above 100dp, so a navigation bar alone does not.
     */
    public static int getKeyboardHeight(Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        // The part of the root view below the visible frame. For example, 2000 - 1200 = 800px. At
        // density 3.0 the cut-off is 300px.
        int height = root.getHeight() - r.bottom;
        return height > dip2px(100) ? height : 0;
    }

    public static boolean isKeyBoardShow(Activity activity) {
        return getKeyboardHeight(activity) > 0;
    }

    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
