package com.selvitec.templatelive;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import example.live.User;

import static org.junit.Assert.assertTrue;

/** Test helper: taps and reads on the app's screens. */
public final class Screen {

    /**
     * Static helpers only, never instantiated.
     */
    private Screen() {
    }

    /** Opens the main screen on the mine tab; answers it once the tab shows the user's profile. */
    public static MainActivity mineTab(User me) {
        MainActivity main = AppRunner.open(MainActivity.class);
        // Selects the mine tab.
        main.findViewById(R.id.main_me_fram).performClick();
        // The nick appearing shows that the profile request has answered.
        assertTrue(AppRunner.waitFor(() -> me.nick.equals(text(main, R.id.tv_user_nick)), 5000));
        return main;
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks, then lets the main looper run a moment (ButterKnife takes one click per pass). */
    public static void click(View view) {
        view.performClick();
        AppRunner.run(50);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at the position of the activity's list, once the list shows it. */
    public static View row(Activity activity, int listId, final int position) {
        final RecyclerView list = activity.findViewById(listId);
        // A view holder exists only once the row is laid out and bound, so the test waits for it
        // before reading.
        assertTrue("row " + position, AppRunner.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the latest toast shows the text. */
    public static void waitForToast(final String text) {
        // On failure, the message also gives the toast that was shown last.
        assertTrue("toast " + text + ", last: " + ShadowToast.getTextOfLatestToast(),
                AppRunner.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
