/*
 * Each draw rebuilds a circular clip path centred in the view and lets ImageView paint its picture
 * only inside it, so the picture appears cut to a circle.
 */
package com.selvitec.templatelive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture cut to a circle (avatars).
 */
public class HnCircleImg extends ImageView {

    private final Path mClip = new Path();

    public HnCircleImg(Context context) {
        super(context);
    }

    public HnCircleImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnCircleImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        // The radius is half the shorter side, so a 200×120 view gets a circle of radius 60
        // centred at (100, 60), and the rest is clipped away.
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
