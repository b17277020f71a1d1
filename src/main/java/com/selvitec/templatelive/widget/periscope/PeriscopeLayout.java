/*
 * Animates hearts rising through this layout. Each addHeart call adds a randomly coloured heart at
 * the bottom centre and moves it over three seconds to a random point on the top edge, along a
 * path shaped by two random control points. The heart fades out on the way and is removed at the
 * end. Hearts run independently, so several can be in flight at once.
 */
package com.selvitec.templatelive.widget.periscope;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvitec.templatelive.R;

import java.util.Random;

/**
 * Floating hearts: each addHeart() sends one heart from the bottom centre up along a random
 * Bezier curve, fading out; the heart view is removed when it arrives.
 */
public class PeriscopeLayout extends RelativeLayout {

    private static final int[] HEARTS = {
            R.drawable.periscope_heart_red, R.drawable.periscope_heart_blue, R.drawable.periscope_heart_yellow};

    private final Random mRandom = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        Drawable drawable = getResources().getDrawable(HEARTS[mRandom.nextInt(HEARTS.length)]);
        heart.setImageDrawable(drawable);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL, TRUE);
        lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        addView(heart, lp);

        // Size is read at call time, so the layout must already be laid out; at zero size the
        // random ranges collapse to 0.
        int w = getWidth();
        int h = getHeight();
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        PointF start = new PointF((w - dw) / 2f, h - dh);
        // Math.max(1, ...) keeps each nextInt bound positive, since Random.nextInt rejects a bound
        // of zero or less. Subtracting dw keeps the heart's end x within the width.
        PointF end = new PointF(mRandom.nextInt(Math.max(1, w - dw)), 0);
        // The first control point falls in the lower half of the layout and the second in the
        // upper half.
        PointF p1 = new PointF(mRandom.nextInt(Math.max(1, w)), mRandom.nextInt(Math.max(1, h / 2)) + h / 2f);
        PointF p2 = new PointF(mRandom.nextInt(Math.max(1, w)), mRandom.nextInt(Math.max(1, h / 2)));

        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(p1, p2), start, end);
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                // The view sits at the bottom centre; the curve point is applied as an offset.
                heart.setTranslationX(point.x - heart.getLeft());
                heart.setTranslationY(point.y - heart.getTop());
                // Opacity falls linearly from 1 at the start to 0 at the end.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at the end keeps finished hearts from piling up in the layout.
                removeView(heart);
            }
        });
        animator.start();
    }
}
