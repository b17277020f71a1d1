/*
 * Animator evaluator that moves a PointF along a cubic curve. The two control points are fixed
 * when the evaluator is built, while the start and end points come from the animator on each call.
 */
package com.selvitec.templatelive.widget.periscope;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Вычисляет точку кубической кривой Безье по начальной, конечной и двум контрольным точкам
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF pointF1, pointF2;

    public BezierEvaluator(PointF pointF1,  PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float time, PointF startValue, PointF endValue) {
        // With t as time and u = 1 - t, each coordinate is u³·start + 3u²t·p1 + 3ut²·p2 + t³·end.
        // At t = 0 this gives the start point and at t = 1 the end point; at t = 0.5 the four
        // weights are 0.125, 0.375, 0.375 and 0.125.
        float timeLeft = 1.0f - time;
        // A new PointF is made on each call, so the returned points are not shared between frames.
        PointF point = new PointF();
        point.x = timeLeft * timeLeft * timeLeft * (startValue.x) + 3 * timeLeft * timeLeft * time * (pointF1.x) + 3 * timeLeft * time * time * (pointF2.x) + time * time * time * (endValue.x);
        point.y = timeLeft * timeLeft * timeLeft * (startValue.y) + 3 * timeLeft * timeLeft * time * (pointF1.y) + 3 * timeLeft * time * time * (pointF2.y) + time * time * time * (endValue.y);
        return point;
    }
}
