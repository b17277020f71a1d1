/*
 * Drives the app's first screens through AppRunner. One test follows a fresh launch from the
 * splash through the guide to the login screen. The other opens MainActivity and checks which
 * fragment shows in the content container as the bottom bar is clicked. Each step gives the main
 * looper time before its assertion, through run or next.
 */
package com.selvitec.templatelive;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.selvitec.templatelive.activity.HnGuideActivity;
import com.selvitec.templatelive.activity.HnLoginActivity;
import com.selvitec.templatelive.activity.HnSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void aNewInstallGoesFromTheSplashThroughTheGuideToTheLoginScreen() {
        assertTrue(AppRunner.launch() instanceof HnSplashActivity);
        // next waits for the app's own start of the guide, then of the login screen, and creates
        // each one on top.
        HnGuideActivity guide = AppRunner.next(HnGuideActivity.class, 5000);
        AppRunner.next(HnLoginActivity.class, 10000);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainOpensOnTheHomeTabAndTheBottomBarSwitchesTabs() {
        MainActivity main = AppRunner.open(MainActivity.class);
        // A click's fragment change is posted, so 200 ms of looper time passes before the
        // fragments are read.
        AppRunner.run(200);
        assertEquals("[HnHomeFragment]", shownFragments(main).toString());

        main.findViewById(R.id.main_me_fram).performClick();
        AppRunner.run(200);
        assertEquals("[HnMineFragment_copy]", shownFragments(main).toString());

        main.findViewById(R.id.main_home_fram).performClick();
        AppRunner.run(200);
        assertEquals("[HnHomeFragment]", shownFragments(main).toString());
    }

    /**
     * Hidden tabs stay in the fragment manager but fail isVisible, so only the shown tab in the
     * content container is named.
     */
    private static List<String> shownFragments(FragmentActivity activity) {
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content_layout && fragment.isVisible()) {
                shown.add(fragment.getClass().getSimpleName());
            }
        }
        return shown;
    }
}
