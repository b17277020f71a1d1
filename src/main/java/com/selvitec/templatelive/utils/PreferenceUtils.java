/*
 * Reads and writes single boolean and string values in one private SharedPreferences file named
 * "config". The file is fetched again on every call through the context that HnUiUtils.getContext
 * returns. Writes use apply, so they return before the value reaches disk.
 */
package com.selvitec.templatelive.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stands in for the missing preferences helper: one SharedPreferences file on the application
 * context.
 */
public class PreferenceUtils {

    private static final String NAME = "config";

    private static SharedPreferences getPreferences() {
        return HnUiUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        // After apply, a getBoolean or getString on this file at once already sees the new value,
        // because apply updates the in-memory copy first.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void setString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}
