/*
 * Lazily created singleton holding a stack of Activity references. Callers add an activity once
 * and later drop it through one of the finish methods, which also call finish() on it.
 */
package com.selvitec.templatelive.config;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps the open activities (BaseActivity registers itself) so screens can be closed by instance,
 * by class, or all at once.
 */
public class AppManager {

    private static AppManager instance;
    /**
     * Holds strong references, so an activity stays here until a finish method or exit removes it.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        // Created on the first call and reused on every later one.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish so the stack never keeps a finished activity; a null argument
            // is ignored.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        // The iterator's own remove lets the stack shrink while it is walked without a
        // ConcurrentModificationException; each instance whose class equals cls exactly is closed,
        // and subclasses are not.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    public void exit() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // Cleared after the loop, not during it, so the for-each iteration is not disturbed.
        activityStack.clear();
    }
}
