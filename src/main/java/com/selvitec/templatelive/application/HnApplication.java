package com.selvitec.templatelive.application;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.Logger;
import com.selvitec.templatelive.config.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The application class: holds the application context that HnUiUtils and PreferenceUtils hand
 * out, sets up Logger, and keeps the process-wide list of local mp3 names.
 */
public class HnApplication extends Application {

    /** Local mp3 names, filled by LocalMp3Activity and searched by SearchMP3Activity. */
    public static List<String> allMp3 = new ArrayList<>();

    /**
     * Set in onCreate, so getContext returns null until the application has been created.
     */
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // Runs in Application.onCreate, before any activity starts, so Logger is configured before
        // any screen logs.
        Logger.init().logLevel(Constants.LOGGER_CIF);
    }

    public static Context getContext() {
        return mContext;
    }
}
