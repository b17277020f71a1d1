package com.selvitec.templatelive.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the activities opened so far (BaseFrameActivity adds each one). Held weakly, so a
 * finished activity is not kept alive by the registry.
 */
public class HnManagerActivity {

    private static HnManagerActivity instance;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private HnManagerActivity() {
    }

    /**
     * Returns the one shared registry, creating it on the first call.
     */
    public static HnManagerActivity getInstance() {
        if (instance == null) {
            instance = new HnManagerActivity();
        }
        return instance;
    }

    /**
     * Stores only a weak reference, so the registry never keeps an activity from being collected.
     */
    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }
}
