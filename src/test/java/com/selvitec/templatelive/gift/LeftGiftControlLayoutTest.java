/*
 * Checks the two-row column of gift notices in the room. Each test starts with GiftManage
 * initialised on a fresh activity and the column set as its content. rows() renders what every row
 * shows, so assertions compare the whole column at once. A gift with the same sender and gift id
 * adds to that row's count, any other gift takes a free row, and when no row is free it waits
 * until one goes away.
 */
package com.selvitec.templatelive.gift;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeftGiftControlLayoutTest {

    private LeftGiftControlLayout column;

    @Before
    public void openRoom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Initialised before the column is built, which every test needs.
        GiftManage.init(activity);
        column = new LeftGiftControlLayout(activity);
        activity.setContentView(column);
    }

    private static GiftModel gift(String gid, String name, int num, String uid, String nick) {
        // Picture names are derived from the gift id and the user id; the trailing "1" is passed
        // as it stands.
        return GiftModel.create(gid, name, num, gid + ".png", uid, nick, uid + ".png", "1");
    }

    /** What each row shows, top to bottom; "-" for a row not showing. */
    private String rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            View row = column.getChildAt(i);
            if (row.getVisibility() != View.VISIBLE) {
                rows.add("-");
            } else {
                rows.add(text(row, R.id.left_gift_nick) + " " + text(row, R.id.left_gift_name) + " "
                        + text(row, R.id.left_gift_num));
            }
        }
        return rows.toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sameSenderAndGiftAddsToItsRowAnyOtherGiftStartsARow() {
        column.loadGift(gift("7", "玫瑰", 1, "11", "Ann"));
        column.loadGift(gift("7", "玫瑰", 2, "11", "Ann"));
        // Ann's 1 and then 2 roses add up to x3 in the first row; the second row has not shown
        // yet.
        assertEquals("[Ann 送出了玫瑰 x3, -]", rows());

        column.loadGift(gift("7", "玫瑰", 1, "12", "Bob"));
        // The same gift from another sender takes the second row.
        assertEquals("[Ann 送出了玫瑰 x3, Bob 送出了玫瑰 x1]", rows());

        column.loadGift(gift("7", "玫瑰", 5, "12", "Bob"));
        assertEquals("[Ann 送出了玫瑰 x3, Bob 送出了玫瑰 x6]", rows());
    }

    @Test
    public void aGiftArrivingWhileEveryRowIsBusyWaitsForTheFirstRowToGo() {
        column.loadGift(gift("7", "玫瑰", 1, "11", "Ann"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // At 1000 ms the beer takes the free second row; both of Cid's cars then find no free row
        // and wait.
        column.loadGift(gift("8", "啤酒", 1, "11", "Ann"));
        column.loadGift(gift("9", "跑车", 1, "13", "Cid"));
        column.loadGift(gift("9", "跑车", 1, "13", "Cid"));
        assertEquals("[Ann 送出了玫瑰 x1, Ann 送出了啤酒 x1]", rows());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // At 3000 ms the rose row has gone, and the two queued cars come up in it together as x2.
        assertEquals("[Cid 送出了跑车 x2, Ann 送出了啤酒 x1]", rows());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // At 5500 ms the beer row has gone, and by 6500 ms the cars have too.
        assertEquals("[Cid 送出了跑车 x2, -]", rows());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("[-, -]", rows());
    }
}
