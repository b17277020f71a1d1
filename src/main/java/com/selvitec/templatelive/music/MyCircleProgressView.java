/*
 * Custom view drawn entirely in onDraw from one clamped int. setProgress stores the value and
 * invalidates. Each draw sizes the ring, its stroke and the text from the smaller side of the
 * view, so the ring stays round in a box that is not square.
 */
package com.selvitec.templatelive.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress ring of a song row: a grey ring with the done part (0 to 100) drawn over it
 * and the percentage in the middle.
 */
public class MyCircleProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public MyCircleProgressView(Context context) {
        super(context);
    }

    public MyCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so -5 becomes 0 and 130 becomes 100.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a tenth of the side, so the ring keeps its proportions at any size.
        float stroke = size / 10f;
        // Inset by half the stroke so the thick line stays inside the view. For a 100 px side, the
        // stroke is 10 px and the oval spans 5 to 95.
        mOval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#A259FF"));
        // Starts at -90 degrees, the top, and sweeps clockwise. For example, 25 sweeps 90 degrees,
        // to the right side.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size / 4);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#333333"));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Subtracting half of ascent plus descent moves the baseline so the text is centred
        // vertically, rather than resting on the middle line.
        canvas.drawText(mProgress + "%", size / 2, size / 2 - (fm.ascent + fm.descent) / 2, mPaint);
    }
}
