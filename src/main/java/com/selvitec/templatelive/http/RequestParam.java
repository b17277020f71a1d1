/*
 * Ordered string map of request parameters whose put URL-encodes each value; httpFormat joins the
 * entries into a query string.
 */
package com.selvitec.templatelive.http;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.Set;

public class RequestParam extends LinkedHashMap<String, String> {

    private static final boolean CONTAIN_OPTIONAL_PARAM = false;// 是否包含可选参数
    private static final Random RANDOM = new Random();


    public static RequestParam builder(Context context) {
        RequestParam param = new RequestParam();
        return param;
    }


    /**
     * Values are form-encoded as UTF-8 on insertion, so callers pass raw text; keys are stored
     * unchanged, e.g. put("q", "a b") stores "a+b".
     */
    @Override
    public String put(String key, String value) {
        try {
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return super.put(key, value);
    }

    /**
     * Joins entries in insertion order and drops the last ampersand, so {a=1, q=a+b} gives
     * "a=1&q=a+b"; an empty map returns null.
     */
    public static String httpFormat(RequestParam map) {
        String param = "";
        Set<String> paramNames = map.keySet();
        for (String paraName : paramNames) {
            param += paraName + "=" + map.get(paraName) + "&";
        }
        if (param != null && !param.equals("")) {
            return param.substring(0, param.length() - 1);
        }
        return null;
    }

}
