/*
 * Static helpers shared by the HTTP layer: one Gson instance and one async client, both set up in
 * the static block, plus debug logging and dp conversion.
 */
package com.live.hnpoker.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;

import java.text.SimpleDateFormat;

public class HNUtil {
    public static final boolean DEBUG = true;
    private static final SimpleDateFormat FORMAT_Y_M_D = new SimpleDateFormat(
            "yyyy-MM-dd");
    protected static AsyncHttpClient client = new AsyncHttpClient();
    public static Gson gson;

    public HNUtil() {
    }

    public static void log(String tag, String msg) {
        if(DEBUG)
            Log.i(tag, msg);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 300 dp at density 2.0 gives
        // 600.5, which truncates to 600.
        return (int) (dpValue * scale + 0.5f);
    }

    static {
        gson = new Gson();
        client.setTimeout(25000);
        client.setResponseTimeout(20000);
    }
}
