package com.selvitec.templatelive.gift;

import android.app.Activity;

import java.util.LinkedList;

/**
 * Keeps the gifts that arrived while every row of the left gift column was busy, until a row
 * frees up.
 */
public class GiftManage {

    /**
     * Static, so waiting gifts outlive any one column. init and clearWaiting empty it when a room
     * opens or closes.
     */
    private static final LinkedList<GiftModel> sWaiting = new LinkedList<>();

    /**
     * Called when a room opens: the room starts with no gift waiting.
     */
    public static void init(Activity activity) {
        sWaiting.clear();
    }

    /**
     * A gift from the same sender and of the same gift as one already waiting adds to its count.
     */
    static void addWaiting(GiftModel gift) {
        for (GiftModel waiting : sWaiting) {
            if (waiting.isSameAs(gift)) {
                // Merging changes the queued model. For example, 3 and then 2 of the same gift
                // wait as one entry of 5.
                waiting.setGiftCount(waiting.getGiftCount() + gift.getGiftCount());
                return;
            }
        }
        sWaiting.add(gift);
    }

    static GiftModel pollWaiting() {
        // Returns null when nothing waits. Gifts leave in the order they were first queued.
        return sWaiting.poll();
    }

    static void clearWaiting() {
        sWaiting.clear();
    }
}
