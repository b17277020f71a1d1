/*
 * Lists three refresh directions with integer codes 0 to 2, and maps a code back to its constant,
 * falling back to BOTH.
 */
package com.selvitec.templatelive.widget;

public enum SwipeRefreshLayoutDirection {
    TOP(0),
    BOTTOM(1),
    BOTH(2);
    private int mValue;

    SwipeRefreshLayoutDirection(int value) {
        mValue = value;
    }

    public static SwipeRefreshLayoutDirection getFromInt(int value) {
        for (SwipeRefreshLayoutDirection enumVal : SwipeRefreshLayoutDirection.values()) {
            if (enumVal.mValue == value) {
                return enumVal;
            }
        }
        // Any unmatched code, such as 5 or -1, yields BOTH.
        return BOTH;
    }
}
