/*
 * Callback for a vertical scroll, receiving the distance moved and whether it went up.
 */
package com.selvitec.templatelive.widget;

public interface ScrollListener {
    public void onScroll(float distanceY, boolean isDirectionUp);
}
