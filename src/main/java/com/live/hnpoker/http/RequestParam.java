/*
 * Insertion-ordered string map whose put URL-encodes each value in UTF-8; httpFormat joins the
 * stored pairs into a query string in that same order.
 */
package com.live.hnpoker.http;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Random;

public class RequestParam extends LinkedHashMap<String, String> {
    private static final Random RANDOM = new Random();
    private static final boolean CONTAIN_OPTIONAL_PARAM = false;

    public static RequestParam builder(Context context) {
        RequestParam param = new RequestParam();
        return param;
    }

    /**
     * Values are stored already encoded (a space becomes "+"), so httpFormat must not encode them
     * again; keys are stored as given.
     */
    public String put(String key, String value) {
        try {
            value=URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return super.put(key, value);
    }

    public static String httpFormat(RequestParam map) {
        String param = "";
        String paraName = "";
        String paraValue = "";

        for (Iterator iterator = map.keySet().iterator(); iterator
                .hasNext();) {
            paraName = (String) iterator.next();
            paraValue = map.get(paraName);
            param += paraName + "=" + paraValue + "&";
        }
        // Drops the trailing "&", so {gameid=12, version=3} gives "gameid=12&version=3"; an empty
        // map returns null rather than an empty string.
        if ((param != null) && (!(param.equals("")))) {
            param = param.substring(0, param.length() - 1);
        } else {
            param = null;
        }
        return param;
    }
}
