package com.selvitec.templatelive.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The column of gifts on the left of a room. A gift from the sender and of the gift a row shows
 * adds to that row's count; any other gift takes a free row, or waits (GiftManage) until a row
 * hides. Uses the LeftGiftsItemLayout rows inside it in the layout, or two rows of its own if it has
 * none.
 */
public class LeftGiftControlLayout extends LinearLayout {

    private final List<LeftGiftsItemLayout> mRows = new ArrayList<>();

    public LeftGiftControlLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LeftGiftControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Rows are found lazily on first use, when the layout's children exist. A search in the
     * constructor would find none.
     */
    private List<LeftGiftsItemLayout> rows() {
        if (mRows.isEmpty()) {
            findRows(this);
            if (mRows.isEmpty()) {
                // Two fallback rows are added when the layout declares none.
                for (int i = 0; i < 2; i++) {
                    LeftGiftsItemLayout row = new LeftGiftsItemLayout(getContext());
                    addView(row);
                    mRows.add(row);
                }
            }
            // Each row needs its column to report hiding. Without it, waiting gifts would never
            // leave the queue.
            for (LeftGiftsItemLayout row : mRows) {
                row.setControl(this);
            }
        }
        return mRows;
    }

    /**
     * Collects rows in layout order. A row's own children are not searched.
     */
    private void findRows(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof LeftGiftsItemLayout) {
                mRows.add((LeftGiftsItemLayout) child);
            } else if (child instanceof ViewGroup) {
                findRows((ViewGroup) child);
            }
        }
    }

    public void loadGift(GiftModel gift) {
        // Merging into a showing row comes first, so the same gift never takes two rows at once.
        if (!addToShowingRow(gift)) {
            for (LeftGiftsItemLayout row : rows()) {
                if (!row.isShowing()) {
                    row.show(gift);
                    return;
                }
            }
            // Every row is busy, so the gift waits, possibly merging with one already waiting.
            GiftManage.addWaiting(gift);
        }
    }

    private boolean addToShowingRow(GiftModel gift) {
        for (LeftGiftsItemLayout row : rows()) {
            if (row.isShowing() && gift.isSameAs(row.getGift())) {
                row.addCount(gift.getGiftCount());
                return true;
            }
        }
        return false;
    }

    /**
     * A row has hidden: it takes the next waiting gift.
     */
    void onRowHidden(LeftGiftsItemLayout row) {
        GiftModel next;
        // A polled gift that matches a row shown meanwhile adds to that row, and the loop tries
        // the next one. The freed row stays empty only when the queue runs out.
        while ((next = GiftManage.pollWaiting()) != null) {
            if (!addToShowingRow(next)) {
                row.show(next);
                return;
            }
        }
    }

    /**
     * Hides every row and drops the waiting gifts (the room is closing).
     */
    public void cleanAll() {
        // Each clear drops its pending hide, so no row calls onRowHidden and pulls a gift after
        // cleanup.
        for (LeftGiftsItemLayout row : rows()) {
            row.clear();
        }
        GiftManage.clearWaiting();
    }
}
