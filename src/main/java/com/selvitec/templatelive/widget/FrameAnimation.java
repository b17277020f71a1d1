/*
 * setBitmapResoursID supplies the frame ids. start resets the index, calls onStart and posts
 * mNextFrame on a main-looper handler. Each run decodes the next resource into mBitmap, redraws
 * and posts itself again after FRAME_TIME. Past the last id, or with no ids, it clears the bitmap,
 * redraws empty and calls onStop. onDraw stretches the current bitmap over the view.
 */
package com.selvitec.templatelive.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays a sequence of bitmap resources (the big-gift frames) one after another, stretched over
 * the view, then reports the end to its listener.
 */
public class FrameAnimation extends View {

    /**
     * Milliseconds per frame, about 12.5 frames a second: 25 frames last about 2 s.
     */
    private static final int FRAME_TIME = 80;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Rect mDst = new Rect();
    private int[] mBitmapResoursID;
    private int mIndex;
    private Bitmap mBitmap;
    private OnFrameFinishedListener mListener;

    public FrameAnimation(Context context) {
        super(context);
    }

    public FrameAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBitmapResoursID(int[] ids) {
        mBitmapResoursID = ids;
    }

    /** Read when the animation starts and ends, so it may be set after start(). */
    public void setOnFrameFinisedListener(OnFrameFinishedListener listener) {
        mListener = listener;
    }

    public void start() {
        // Calling start during a run restarts at frame 0, and the interrupted run gets no onStop.
        mHandler.removeCallbacks(mNextFrame);
        mIndex = 0;
        if (mListener != null) {
            mListener.onStart();
        }
        // Posted rather than run inline, so the first frame appears after start returns.
        mHandler.post(mNextFrame);
    }

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            // Null ids give onStop right after onStart, with no frames.
            if (mBitmapResoursID == null || mIndex >= mBitmapResoursID.length) {
                mBitmap = null;
                invalidate();
                if (mListener != null) {
                    mListener.onStop();
                }
                return;
            }
            // Each frame is decoded from resources as it is needed; the previous bitmap is simply
            // replaced.
            mBitmap = BitmapFactory.decodeResource(getResources(), mBitmapResoursID[mIndex++]);
            invalidate();
            mHandler.postDelayed(this, FRAME_TIME);
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            // A null source rect scales the whole bitmap to the view size without keeping its
            // aspect ratio.
            mDst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(mBitmap, null, mDst, null);
        }
    }

    public interface OnFrameFinishedListener {
        void onStart();

        void onStop();
    }
}
