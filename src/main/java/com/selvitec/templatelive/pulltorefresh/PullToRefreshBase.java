/*
 * A LinearLayout that stacks a header LoadingLayout, the subclass's view and a footer
 * LoadingLayout, with negative padding so only the middle shows. onInterceptTouchEvent takes moves
 * from the child once checkDragStart accepts them. onTouchEvent then scrolls this whole layout by
 * half the finger's travel through pullEvent. When the finger lifts, the layout either starts a
 * refresh or animates back. During a refresh both touch methods return false, so nothing can be
 * pulled again until onRefreshComplete scrolls back.
 */
package com.selvitec.templatelive.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvitec.templatelive.R;

/**
 * A view of type T (made by the subclass) between a header and a footer loading row. Pulling
 * down while T shows its start reveals the header, pulling up while it shows its end reveals the
 * footer; letting go past the row's height starts a refresh (onPullDownToRefresh /
 * onPullUpToRefresh) that lasts until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which pulls start a refresh.
     */
    public enum Mode {
        /**
         * BOTH lets either end pull. The default, held in mMode, is PULL_FROM_START.
         */
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    /**
     * One callback per end, called from the touch handling as the refresh begins. Touches stay
     * blocked until onRefreshComplete is called.
     */
    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The content moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;
    /**
     * How long each smoothScrollTo animation takes, in milliseconds.
     */
    private static final int SCROLL_DURATION = 200;

    private T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    /**
     * 60 dp in pixels, which is both the height of the header and footer and the scroll that arms
     * a refresh. At density 2 it is 120 px.
     */
    private int mLoadingHeight;
    /**
     * The system touch slop: finger travel below it counts as a tap or jitter, not a pull.
     */
    private int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;

    /**
     * mInitialY is where the accepted drag began and mLastY is the latest finger position. Their
     * difference drives the scroll.
     */
    private float mInitialY;
    private float mLastY;
    private boolean mIsBeingDragged;
    /**
     * Direction of the current drag, fixed when it starts. true means the header is being
     * revealed.
     */
    private boolean mPullFromStart;
    /**
     * Set from release until onRefreshComplete.
     */
    private boolean mRefreshing;
    /**
     * Kept so that a new smooth scroll can cancel one still running.
     */
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        mHeaderLayout = new LoadingLayout(context, context.getString(R.string.down_pull_load));
        mFooterLayout = new LoadingLayout(context, context.getString(R.string.top_pull_load));
        // Created before any addView, so the children go in the order header, content, footer.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // Height 0 with weight 1 makes the content fill what is left, which, with the negative
        // padding, is the whole visible height.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // Header and footer sit just outside the visible area; scrolling this view shows them.
        setPadding(0, -mLoadingHeight, 0, -mLoadingHeight);
    }

    /**
     * Makes the view that is pulled (e.g. a ListView), built with this view's attributes.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True while the refreshable view shows its very start.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True while the refreshable view shows its very end.
     */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        // Read on each touch, so a change applies to the next gesture.
        mMode = mode;
    }

    /**
     * May be null: a refresh still shows its spinner, but no listener is told.
     */
    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * The labels of the header (includeStart) and/or the footer (includeEnd).
     */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // The chosen rows are captured once, so the proxy keeps addressing the same rows. With
        // neither flag set, every setter does nothing.
        final LoadingLayout[] layouts;
        if (includeStart && includeEnd) {
            layouts = new LoadingLayout[]{mHeaderLayout, mFooterLayout};
        } else if (includeStart) {
            layouts = new LoadingLayout[]{mHeaderLayout};
        } else if (includeEnd) {
            layouts = new LoadingLayout[]{mFooterLayout};
        } else {
            layouts = new LoadingLayout[0];
        }
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                for (LoadingLayout l : layouts) l.setLastUpdatedLabel(label);
            }

            @Override
            public void setLoadingDrawable(Drawable drawable) {
                for (LoadingLayout l : layouts) l.setLoadingDrawable(drawable);
            }

            @Override
            public void setPullLabel(CharSequence pullLabel) {
                for (LoadingLayout l : layouts) l.setPullLabel(pullLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                for (LoadingLayout l : layouts) l.setRefreshingLabel(refreshingLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                for (LoadingLayout l : layouts) l.setReleaseLabel(releaseLabel);
            }

            @Override
            public void setTextTypeface(Typeface tf) {
                for (LoadingLayout l : layouts) l.setTextTypeface(tf);
            }
        };
    }

    /**
     * Ends the refresh: the header or footer slides away and its label goes back to the pull
     * label.
     */
    public void onRefreshComplete() {
        // Does nothing unless a refresh is running, so extra calls have no effect.
        if (mRefreshing) {
            mRefreshing = false;
            // Resetting both rows means no record is needed of which end refreshed.
            mHeaderLayout.reset();
            mFooterLayout.reset();
            smoothScrollTo(0);
        }
    }

    private boolean canPullFromStart() {
        return mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH;
    }

    private boolean canPullFromEnd() {
        return mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH;
    }

    /**
     * True when at least one allowed end is at its limit right now.
     */
    private boolean isReadyForPull() {
        return (canPullFromStart() && isReadyForPullStart()) || (canPullFromEnd() && isReadyForPullEnd());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // During a refresh, touches pass to the content without being taken.
        if (mRefreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                // Records where the finger went down, so later moves can be measured from it.
                mInitialY = mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        // Once this returns true, the rest of the gesture is taken from the child, which receives
        // a cancel, and the moves go to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture only if a pull is possible now. Otherwise the down is
                // declined and this view gets no more of the gesture.
                if (isReadyForPull()) {
                    mInitialY = mLastY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // Reached directly when the refreshable view took no part in the gesture.
                checkDragStart(event.getY());
                if (mIsBeingDragged) {
                    mLastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // getScrollY is negative for the header and positive for the footer, so its
                    // size is compared. With a height of 120 px, 250 px of finger travel scrolls
                    // 125 and refreshes, while 200 px scrolls 100 and springs back to 0.
                    if (Math.abs(getScrollY()) >= mLoadingHeight) {
                        startRefresh();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * A move past the touch slop toward a side that can be pulled starts the drag.
     */
    private void checkDragStart(float y) {
        if (!mIsBeingDragged && isReadyForPull()) {
            float dy = y - mLastY;
            if (Math.abs(dy) > mTouchSlop) {
                // A downward move (dy > 0) can only start a header pull, and an upward one only a
                // footer pull. A move toward an end that is not ready leaves the drag unstarted.
                if (dy > 0 && canPullFromStart() && isReadyForPullStart()) {
                    mPullFromStart = true;
                    mIsBeingDragged = true;
                } else if (dy < 0 && canPullFromEnd() && isReadyForPullEnd()) {
                    mPullFromStart = false;
                    mIsBeingDragged = true;
                }
                if (mIsBeingDragged) {
                    // Moves the origin to where the slop was crossed, so the scroll starts at 0
                    // instead of jumping by the slop.
                    mInitialY = mLastY = y;
                }
            }
        }
    }

    /**
     * Follows the finger and switches the label between "pull" and "release".
     */
    private void pullEvent() {
        int value;
        LoadingLayout layout;
        if (mPullFromStart) {
            // Moving down makes mInitialY - mLastY negative. The min with 0 keeps a header pull
            // from scrolling the other way when the finger goes back above its start. For example,
            // 150 px down gives -150 / 2, a scroll of -75.
            value = Math.round(Math.min(mInitialY - mLastY, 0) / FRICTION);
            layout = mHeaderLayout;
        } else {
            // The mirror case for the footer: only upward travel counts, and it gives a positive
            // scroll.
            value = Math.round(Math.max(mInitialY - mLastY, 0) / FRICTION);
            layout = mFooterLayout;
        }
        scrollTo(0, value);
        // The label turns to "release" once the row is fully shown, and back to "pull" if the
        // finger retreats.
        if (Math.abs(value) >= mLoadingHeight) {
            layout.releaseToRefresh();
        } else {
            layout.pullToRefresh();
        }
    }

    private void startRefresh() {
        // Set before the listener runs, so touches are already blocked by then.
        mRefreshing = true;
        if (mPullFromStart) {
            mHeaderLayout.refreshing();
            // Parks the scroll so that exactly the header shows during the refresh.
            smoothScrollTo(-mLoadingHeight);
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onPullDownToRefresh(this);
            }
        } else {
            mFooterLayout.refreshing();
            // Parks the scroll so that exactly the footer shows during the refresh.
            smoothScrollTo(mLoadingHeight);
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        if (mScrollAnimator != null) {
            // Cancelling first stops two animators from fighting over the scroll, for example when
            // onRefreshComplete comes during the parking animation.
            mScrollAnimator.cancel();
        }
        // Animates from wherever the view is now, so it works from any drag position.
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mScrollAnimator.setDuration(SCROLL_DURATION);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    /**
     * The header or footer row: a spinner while refreshing, an optional picture, the state label
     * and an optional "last updated" line.
     */
    static class LoadingLayout extends LinearLayout implements ILoadingLayout {

        private ProgressBar mProgress;
        private ImageView mImage;
        private TextView mLabel;
        private TextView mSubLabel;
        private CharSequence mPullLabel;
        private CharSequence mRefreshingLabel;
        private CharSequence mReleaseLabel;

        /**
         * Only the pull label comes from the caller. The refreshing and release labels start from
         * resources and can be replaced through the ILoadingLayout setters.
         */
        LoadingLayout(Context context, CharSequence pullLabel) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            mPullLabel = pullLabel;
            mRefreshingLabel = context.getString(R.string.being_pull_load);
            mReleaseLabel = context.getString(R.string.release_load);

            // A small spinner, shown only while refreshing. Its visibility is also how the label
            // setters tell the row's state.
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgress.setVisibility(GONE);
            addView(mProgress);
            mImage = new ImageView(context);
            mImage.setVisibility(GONE);
            addView(mImage);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            texts.setPadding(20, 0, 20, 0);
            mLabel = new TextView(context);
            mLabel.setText(mPullLabel);
            texts.addView(mLabel);
            mSubLabel = new TextView(context);
            mSubLabel.setVisibility(GONE);
            texts.addView(mSubLabel);
            addView(texts);
        }

        void pullToRefresh() {
            mLabel.setText(mPullLabel);
        }

        void releaseToRefresh() {
            mLabel.setText(mReleaseLabel);
        }

        void refreshing() {
            mLabel.setText(mRefreshingLabel);
            mProgress.setVisibility(VISIBLE);
        }

        void reset() {
            mLabel.setText(mPullLabel);
            mProgress.setVisibility(GONE);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            mSubLabel.setText(label);
            // A null or empty label hides the line so it takes no space.
            mSubLabel.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        }

        @Override
        public void setLoadingDrawable(Drawable drawable) {
            mImage.setImageDrawable(drawable);
            mImage.setVisibility(drawable == null ? GONE : VISIBLE);
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            mPullLabel = pullLabel;
            // The new text appears at once unless the spinner shows, which means the row is
            // refreshing.
            if (mProgress.getVisibility() != VISIBLE) {
                mLabel.setText(pullLabel);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            mRefreshingLabel = refreshingLabel;
            // The new text appears at once only while the row is refreshing.
            if (mProgress.getVisibility() == VISIBLE) {
                mLabel.setText(refreshingLabel);
            }
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            // Only stored here. It appears at the next releaseToRefresh.
            mReleaseLabel = releaseLabel;
        }

        @Override
        public void setTextTypeface(Typeface tf) {
            mLabel.setTypeface(tf);
            mSubLabel.setTypeface(tf);
        }
    }
}
