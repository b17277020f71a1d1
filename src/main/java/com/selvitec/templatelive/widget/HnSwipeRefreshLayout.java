/*
 * A ViewGroup that holds one content child plus a ProgressBar it adds itself. Touch handling runs
 * in two stages. First, onInterceptTouchEvent watches moves until checkDrag sees the finger pass
 * the touch slop towards an edge the child cannot scroll past. Then onTouchEvent shifts the child
 * by half the drag and, on release, compares the drag with a 64 dp trigger distance. Passing it
 * calls setRefreshing(true) and the listener. mDirection, set when a drag starts, decides where
 * onLayout places the spinner. While refreshing, canStart blocks new drags.
 */
package com.selvitec.templatelive.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Stands in for the missing two-direction swipe-to-refresh layout. It wraps one child: pulling
 * down while the child is at its top calls onRefresh(TOP), pulling up while it is at its bottom
 * calls onRefresh(BOTTOM). A spinner shows at that edge until setRefreshing(false).
 */
public class HnSwipeRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh(SwipeRefreshLayoutDirection direction);
    }

    /**
     * The content moves at half the finger's travel, so a 200 px pull shifts it by 100 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private final ProgressBar mProgress;
    private final int mTouchSlop;
    private final int mProgressSize;
    private final float mTriggerDistance;
    private View mTarget;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private SwipeRefreshLayoutDirection mDirection = SwipeRefreshLayoutDirection.TOP;

    public HnSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public HnSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mProgressSize = (int) (36 * density);
        mTriggerDistance = 64 * density;
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(GONE);
        addView(mProgress);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        // bringToFront keeps the spinner drawn above the content, and requestLayout moves it to
        // the edge chosen by mDirection.
        mProgress.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            mProgress.bringToFront();
        }
        if (!refreshing) {
            mDirection = SwipeRefreshLayoutDirection.TOP;
        }
        requestLayout();
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = getResources().getColor(colorResIds[i]);
        }
        setColorSchemeColors(colors);
    }

    /** The spinner takes the first colour. */
    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    /**
     * Caches the first child other than the spinner; children added after the first lookup are not
     * considered.
     */
    private View getTarget() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mProgress) {
                    mTarget = child;
                    break;
                }
            }
        }
        return mTarget;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout takes whatever size its parent offers. The content is then forced to exactly
        // that size minus padding, and the spinner to a fixed square.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        View target = getTarget();
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        mProgress.measure(MeasureSpec.makeMeasureSpec(mProgressSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mProgressSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View target = getTarget();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + target.getMeasuredWidth(), getPaddingTop() + target.getMeasuredHeight());
        }
        // The spinner is centred horizontally. For TOP its top edge sits half a spinner below the
        // top padding; for BOTTOM its bottom edge sits half a spinner above the bottom padding. At
        // density 2 the spinner is 72 px, so in a 1000 px tall layout without padding, BOTTOM
        // places it from 892 to 964.
        int left = (width - mProgressSize) / 2;
        int top = mDirection == SwipeRefreshLayoutDirection.BOTTOM
                ? height - getPaddingBottom() - mProgressSize * 3 / 2
                : getPaddingTop() + mProgressSize / 2;
        mProgress.layout(left, top, left + mProgressSize, top + mProgressSize);
    }

    private boolean canStart() {
        return isEnabled() && !mRefreshing && getTarget() != null;
    }

    /** Starts a drag once the finger passed the slop towards an edge the child cannot scroll past. */
    private void checkDrag(float y) {
        float dy = y - mDownY;
        // When canScrollVertically(-1) is false the child is at its top, so a downward pull starts
        // a TOP drag. A move that stays within the slop starts nothing.
        if (dy > mTouchSlop && !mTarget.canScrollVertically(-1)) {
            mDragging = true;
            mDirection = SwipeRefreshLayoutDirection.TOP;
        } else if (dy < -mTouchSlop && !mTarget.canScrollVertically(1)) {
            mDragging = true;
            mDirection = SwipeRefreshLayoutDirection.BOTTOM;
        }
    }

    private float dragOffset(float y) {
        float dy = y - mDownY;
        // Movement back past the start is clamped to zero, so a TOP drag that returns above the
        // down point gives offset 0 rather than a negative shift.
        return mDirection == SwipeRefreshLayoutDirection.TOP ? Math.max(dy, 0) : Math.min(dy, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canStart()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Once a drag starts, returning true takes the rest of the gesture from the child and
        // sends later events to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canStart()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                // Claiming ACTION_DOWN keeps move and up events arriving here when the child did
                // not take the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkDrag(ev.getY());
                }
                if (mDragging) {
                    mTarget.setTranslationY(dragOffset(ev.getY()) * DRAG_RATE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    mTarget.setTranslationY(0);
                    // The check uses the raw drag, not the halved translation. At density 2 the
                    // trigger is 128 px of finger travel, which has moved the content only 64 px.
                    if (Math.abs(dragOffset(ev.getY())) >= mTriggerDistance) {
                        // Refreshing is set before the listener runs, so a listener that calls
                        // setRefreshing(false) at once leaves the final state off.
                        setRefreshing(true);
                        if (mListener != null) {
                            mListener.onRefresh(mDirection);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mTarget.setTranslationY(0);
                return true;
        }
        return true;
    }
}
