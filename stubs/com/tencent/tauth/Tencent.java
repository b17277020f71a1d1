package com.tencent.tauth;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

// Stand-in for the QQ SDK's result dispatcher: answers as a user who cancels, unless a test has
// handed it a response (setResponseForTest), which it then reports to the listener.
public class Tencent {

    private static Object response;

    public static void onActivityResultData(int requestCode, int resultCode, Intent data, final IUiListener listener) {
        final Object given;
        synchronized (Tencent.class) {
            given = response;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (given != null) {
                    listener.onComplete(given);
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    /** For tests: the response (e.g. a Map of the signed-in identity) reported from now on; null cancels again. */
    public static void setResponseForTest(Object value) {
        synchronized (Tencent.class) {
            response = value;
        }
    }
}
