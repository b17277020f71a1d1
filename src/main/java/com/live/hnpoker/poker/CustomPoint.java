/*
 * An immutable x, y pair set only in the constructor, so PointEvaluator makes a new one for each
 * evaluate call.
 */
package com.live.hnpoker.poker;

/**
 * A card position animated by PokerView.
 */
public class CustomPoint {
    private float x;
    private float y;

    public CustomPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
