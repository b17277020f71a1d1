package com.selvitec.templatelive;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import example.live.LiveServer;

/**
 * Runs the app under Robolectric as its host does: starts the server replacement, opens the
 * launcher activity, creates each activity the app starts, and lets the main looper run in step
 * with real time so that timers, HTTP answers and socket messages arrive.
 */
public final class AppRunner {

    /**
     * Each step sleeps 20 ms and then advances the looper clock by the real time that passed.
     */
    private static final long STEP_MS = 20;

    /** The activity on top, as the app left it. */
    public static Activity current;

    /**
     * The application seen last; Robolectric makes a new one per test, which is how settle detects
     * a new test.
     */
    private static Object application;
    /** The host's handle on each activity opened, to take it to its end (close). */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    private AppRunner() {
    }

    /** The manifest's launcher activity, created as a new start of the app. */
    public static Activity launch() {
        LiveServer.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // The first launcher activity; with none in the manifest, get(0) throws.
        main.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
        return open(main);
    }

    /**
     * At a test's first step, ends the activities an earlier test left open (their timers and
     * sockets would go on making requests, each setting the shared HTTP client's cookie store to
     * its own application's) and drops the HTTP requests left running, whose answers would
     * otherwise reach this test's main looper.
     */
    public static void settle() {
        // Runs once per test: later calls in the same test find the same application and return.
        if (application == RuntimeEnvironment.getApplication()) {
            return;
        }
        application = RuntimeEnvironment.getApplication();
        for (ActivityController<?> left : CONTROLLERS.values()) {
            // Each step runs on its own, so a failed pause still lets stop and destroy run.
            for (Runnable step : new Runnable[]{left::pause, left::stop, left::destroy}) {
                try {
                    step.run();
                } catch (RuntimeException e) {
                    // that test's host is gone (no running processes, a reset looper): the step
                    // ends half-way, and the next one still runs
                }
            }
        }
        CONTROLLERS.clear();
        // what they had queued (a heartbeat their timer posted) runs now, before this test's requests
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Both HTTP helpers keep a static field named client; renaming it makes settle throw.
        for (Class<?> http : new Class<?>[]{com.selvitec.templatelive.utils.HNUtil.class,
                com.live.hnpoker.http.HNUtil.class}) {
            try {
                java.lang.reflect.Field client = http.getDeclaredField("client");
                client.setAccessible(true);
                ((com.loopj.android.http.AsyncHttpClient) client.get(null)).cancelAllRequests(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Creates, starts and resumes the activity the intent names, as the host does. */
    public static Activity open(Intent intent) {
        settle();
        LiveServer.start();
        // A device has an ANDROID_ID (HNUtil.getUniqueid, sent as uniqueid); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f2b8c1d9e3a7b64");
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup() creates, starts, resumes and shows the activity.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            current = controller.get();
            CONTROLLERS.put(current, controller);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return current;
    }

    /** Takes an activity the app has finished through pause, stop and destroy, as the host does. */
    public static void close(Activity activity) {
        // An activity not opened through open has no controller, and remove returns null here.
        CONTROLLERS.remove(activity).pause().stop().destroy();
    }

    /** Opens the activity of the given class. */
    public static <T extends Activity> T open(Class<T> cls) {
        return cls.cast(open(new Intent(RuntimeEnvironment.getApplication(), cls)));
    }

    /** Lets the main looper and its clock run for the given time. */
    public static void run(long millis) {
        // The condition is never true, so waitFor always times out after about millis.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, millis);
    }

    /** Runs the main looper in step with real time until the condition holds; false on time-out. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        // Starting one step back makes the first idle advance the clock by 20 ms.
        long last = System.currentTimeMillis() - STEP_MS;
        try {
            while (true) {
                // the looper's clock moves as far as real time did since the last step
                long now = System.currentTimeMillis();
                // At least 1 ms, so the clock moves even when no real time passed.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - last)));
                last = now;
                if (condition.call()) {
                    return true;
                }
                // The condition is checked before the time-out, so even a zero wait checks it
                // once; a wait may overrun by one step.
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                Thread.sleep(STEP_MS);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the app to start an activity of the given class, then creates it on top. */
    public static <T extends Activity> T next(Class<T> cls, long millis) {
        final Intent[] started = new Intent[1];
        final Class<T> wanted = cls;
        boolean found = waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                // Drains the started intents; ones for other classes before the wanted one are
                // dropped and cannot be found later.
                while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (intent.getComponent() != null && intent.getComponent().getClassName().equals(wanted.getName())) {
                        started[0] = intent;
                        return true;
                    }
                }
                return false;
            }
        }, millis);
        if (!found) {
            throw new AssertionError("the app did not open " + cls.getSimpleName() + "; on top: " + describe(current));
        }
        return cls.cast(open(started[0]));
    }

    /** Waits for the app to start a service of the given class, then creates and starts it as the host does. */
    public static <T extends Service> T service(Class<T> cls, long millis) {
        final Intent[] started = new Intent[1];
        final Class<T> wanted = cls;
        boolean found = waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                    if (intent.getComponent() != null && intent.getComponent().getClassName().equals(wanted.getName())) {
                        started[0] = intent;
                        return true;
                    }
                }
                return false;
            }
        }, millis);
        if (!found) {
            throw new AssertionError("the app did not start " + cls.getSimpleName() + "; on top: " + describe(current));
        }
        // Flags 0 and start id 1, as for the service's first start.
        return Robolectric.buildService(cls, started[0]).create().startCommand(0, 1).get();
    }

    /** The texts a screen shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The screen's class and the texts it shows. */
    public static String describe(Activity activity) {
        return activity == null ? "nothing" : activity.getClass().getSimpleName() + " " + texts(activity);
    }

    private static void collect(View view, List<String> texts) {
        // Gone or invisible views, and all their children, add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
