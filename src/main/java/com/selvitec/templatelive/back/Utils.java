package com.selvitec.templatelive.back;

import android.content.Context;

import com.selvitec.templatelive.utils.StreamUtils;

/**
 * Checks BackActivity makes (without an import) before it reconnects the replay player.
 */
public class Utils {

    /**
     * The player ships with the app, so streaming is always available.
     */
    public static boolean isLiveStreamingAvailable() {
        // Constant true, so this check never blocks a reconnect; only the network check can.
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        return StreamUtils.isNetworkAvailable(context);
    }
}
