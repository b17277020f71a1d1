package com.selvitec.templatelive;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

/**
 * The start command (README): starts the app as Android does, with the server replacement, and
 * prints each screen it reaches with the texts it shows, for app.seconds seconds (default 20).
 * Not a test of its own: surefire runs it only when named, mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Long.getLong reads the app.seconds system property, so the default of 20 puts the end
        // 20000 ms from now.
        long end = System.currentTimeMillis() + 1000L * Long.getLong("app.seconds", 20);
        System.out.println("screen: " + AppRunner.describe(AppRunner.launch()));
        while (System.currentTimeMillis() < end) {
            // A one-element array, because the anonymous Callable can only capture an effectively
            // final local; it hands the started intent back out.
            final Intent[] started = new Intent[1];
            boolean opened = AppRunner.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // getNextStartedActivity takes the intent off the queue, so each started
                    // screen is seen once. Intents without a component are taken and dropped.
                    started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    return started[0] != null && started[0].getComponent() != null;
                }
            }, end - System.currentTimeMillis());
            if (opened) {
                AppRunner.open(started[0]);
                // Gives the new screen half a second to load before its texts are printed.
                AppRunner.run(500);
                System.out.println("screen: " + AppRunner.describe(AppRunner.current));
            }
        }
    }
}
