package com.selvitec.templatelive.utils;

import android.widget.Toast;

/**
 * Stands in for the missing toast helper: a short toast on the application context.
 */
public class HnToast {

    /**
     * Uses the application context, so it can be called without an Activity at hand.
     */
    public static void showToastShort(String msg) {
        Toast.makeText(HnUiUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
