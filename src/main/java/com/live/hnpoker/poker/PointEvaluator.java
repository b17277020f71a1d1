/*
 * Gives the animator each in-between CustomPoint along the straight line from start to end.
 */
package com.live.hnpoker.poker;

import com.nineoldandroids.animation.TypeEvaluator;

/**
 * Straight-line interpolation between two card positions.
 */
public class PointEvaluator implements TypeEvaluator<CustomPoint> {

    @Override
    public CustomPoint evaluate(float fraction, CustomPoint startValue, CustomPoint endValue) {
        // A fraction of 0 gives the start and 1 gives the end; start x 10, end x 30 and fraction
        // 0.25 give 15.
        float x = startValue.getX() + fraction * (endValue.getX() - startValue.getX());
        float y = startValue.getY() + fraction * (endValue.getY() - startValue.getY());
        return new CustomPoint(x, y);
    }
}
