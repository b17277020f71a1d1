/*
 * Carries a position together with the view it came from. Both are fixed when the object is built,
 * and the position is not checked against any range.
 */
package com.selvitec.templatelive.eventbus;

import android.view.View;

public class OnlineHeaderEvent {

    private final int position;
    private final View v;

    public OnlineHeaderEvent(int position, View v) {
        this.position = position;
        this.v = v;
    }

    public int getPosition() {
        return position;
    }

    public View getV() {
        return v;
    }
}
