/*
 * Reports whether the device has an active network that is connected.
 */
package com.selvitec.templatelive.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check used before (re)starting a stream.
 */
public class StreamUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, and the null check
        // turns that into false.
        return info != null && info.isConnected();
    }
}
