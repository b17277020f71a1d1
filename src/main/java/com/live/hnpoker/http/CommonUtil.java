package com.live.hnpoker.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.loopj.android.http.PersistentCookieStore;

/**
 * GET requests of the game module. An api starting with "/" (the /app/1/... paths) goes to the
 * app's server with the login cookies the app keeps; a full URL (the game server) is used as it is.
 */
public class CommonUtil extends HNUtil {
    /**
     * The app's server, the same host as the app's own CommonUtil, so its login cookies match.
     */
    private static final String APP_SERVER = "http://live.example";

    /**
     * True while a network is still connecting; false when none is active.
     */
    public static boolean checkConnectionOk(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * param may be null or empty (no query); its values are already URL-encoded by
     * RequestParam.put.
     */
    public static void request(Context context, String api, RequestParam param
            , String tag, BaseHandler httpResponseHandler) {
        // With a null context nothing happens: there is no toast, no request and no callback.
        if (context != null) {
            if (!CommonUtil.checkConnectionOk(context)) {
                // Offline, the handler is never called, so callers waiting on it (refresh
                // spinners) get no answer.
                Toast.makeText(context, "网络连接失败！", Toast.LENGTH_SHORT).show();
            } else {
                // The app's cookie store (the same preferences file), so /app/1/... is logged in.
                PersistentCookieStore cookieStore = new PersistentCookieStore(context);
                client.setCookieStore(cookieStore);
                String url = api.startsWith("http://") || api.startsWith("https://") ? api : APP_SERVER + api;
                if (param != null && param.size() > 0) {
                    // The api must not carry a query of its own, or the URL would end up with two
                    // '?'.
                    url = url + "?" + RequestParam.httpFormat(param);
                }
                HNUtil.log(tag, "请求:" + url);
                // The tag is set before get, so the handler already has it when the answer
                // arrives.
                httpResponseHandler.setTag(tag);
                client.get(url, httpResponseHandler);
            }
        }
    }
}
