package com.selvitec.templatelive.application;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the missing application class: holds the application context that
 * HnUiUtils hands out, and the process-wide list of local mp3 names.
 */
public class HnApplication extends Application {

    /** Local mp3 names, filled by LocalMp3Activity and searched by SearchMP3Activity. */
    public static List<String> allMp3 = new ArrayList<>();

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
