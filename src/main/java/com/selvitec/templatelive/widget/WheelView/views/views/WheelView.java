/*
 * Draws a vertical picker that scrolls under the finger and snaps so that one item sits in a
 * framed centre band. Item views come from the adapter and are kept in a private LinearLayout,
 * which is measured, laid out and drawn by hand on each frame around currentItem. Drags feed
 * doScroll directly, while flings and snaps run a Scroller that computeScroll turns into doScroll
 * steps. doScroll folds whole item heights of scrollingOffset into changes of currentItem, and
 * justify ends each gesture by snapping the leftover offset to zero. Scroll listeners hear the
 * start and end; change listeners hear each new item.
 */
package com.selvitec.templatelive.widget.WheelView.views.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.selvitec.templatelive.widget.WheelView.views.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Барабан: вертикальный список, который крутится пальцем и останавливается на элементе в центре.
 * Элементы берутся из {@link WheelViewAdapter}.
 */
public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * Rows shown at once; the view's preferred height is this many item heights.
     */
    private int visibleItems = 5;
    private boolean isCyclic = false;

    /** Сдвиг в пикселях от положения, где текущий элемент стоит ровно в центре. */
    private int scrollingOffset;
    /**
     * Height of the tallest item view, measured each time the rows are built. It is zero until
     * then, which disables scrolling and taps.
     */
    private int itemHeight;
    /**
     * True from the first drag or fling until finishScrolling runs; while it is set, taps are not
     * reported as clicks.
     */
    private boolean isScrollingPerformed;
    /** true, пока идёт доводка (а не бросок). */
    private boolean justifying;

    /**
     * Never added as a child of this View. It only holds the item views so they can be measured
     * and then drawn onto this view's canvas.
     */
    private final LinearLayout itemsLayout;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Last Y read from the scroller, so computeScroll can pass on only the change since the
     * previous frame.
     */
    private int lastScrollY;
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();

    /**
     * Clamps currentItem into the new range and drops any partial scroll: with 31 items, item 30
     * selected and a new count of 28, it moves to item 27 without telling change listeners. An
     * empty list gives item 0.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = viewAdapter.getItemsCount();
            if (currentItem >= count) {
                currentItem = Math.max(0, count - 1);
            }
            scrollingOffset = 0;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        // Instance field initializers run before this constructor body, including gestureListener
        // even though it is declared further down, so the detector gets a non-null listener.
        gestureDetector = new GestureDetector(context, gestureListener);
        // Without this, holding the finger still long enough would start a long press, and the
        // detector would then stop reporting the scroll that follows.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        // At least one pixel, otherwise one density-independent pixel: density 3.0 gives 3 px
        // lines.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Moves the data observer from the old adapter to the new one. The new list starts at item
        // 0 with no partial scroll, and change listeners are not called.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        currentItem = 0;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // Out-of-range indices are ignored unless the wheel is cyclic, in which case they wrap:
        // with 12 items, -1 becomes 11 and 13 becomes 1.
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        // Listeners fire only on a real change, after currentItem is updated, and receive the old
        // and new indices; scrollingOffset is left as it is.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** Заполняет itemsLayout элементами вокруг текущего (по одному лишнему с каждой стороны). */
    private void buildItems() {
        // Builds visibleItems + 2 rows centred on currentItem: with 5 visible and current item 10,
        // the rows are items 7 to 13. The extra row at each end fills the gap while the wheel is
        // scrolled by less than one item.
        int half = visibleItems / 2;
        int count = itemsCount();
        int childCount = visibleItems + 2;
        for (int i = 0; i < childCount; i++) {
            int index = currentItem - half - 1 + i;
            View cached = i < itemsLayout.getChildCount() ? itemsLayout.getChildAt(i) : null;
            View view;
            // A cyclic wheel wraps every index into range. Otherwise indices outside the list get
            // the adapter's empty item, and with no adapter a bare View holds the slot.
            if (count > 0 && isCyclic) {
                view = viewAdapter.getItem(((index % count) + count) % count, cached, itemsLayout);
            } else if (index >= 0 && index < count) {
                view = viewAdapter.getItem(index, cached, itemsLayout);
            } else if (viewAdapter != null) {
                view = viewAdapter.getEmptyItem(cached, itemsLayout);
            } else {
                view = null;
            }
            if (view == null) {
                view = new View(getContext());
            }
            // A different view replaces the one in this slot. It is first detached from any other
            // parent, because a view can have only one parent and addView would throw.
            if (view != cached) {
                if (cached != null) {
                    itemsLayout.removeViewAt(i);
                }
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                itemsLayout.addView(view, i, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        // Drops leftover rows, for example after visibleItems has been lowered.
        while (itemsLayout.getChildCount() > childCount) {
            itemsLayout.removeViewAt(itemsLayout.getChildCount() - 1);
        }
    }

    /**
     * Measures the rows at the given width (or unconstrained) with unconstrained height, then
     * keeps the tallest row as the shared item height.
     */
    private void measureItems(int width, int widthMode) {
        int spec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        itemsLayout.measure(spec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int maxHeight = 0;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            maxHeight = Math.max(maxHeight, itemsLayout.getChildAt(i).getMeasuredHeight());
        }
        itemHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        buildItems();
        // AT_MOST is treated as exact, so the wheel takes all the width it is offered; only an
        // unspecified width falls back to the rows' own width.
        measureItems(widthSize, widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST
                ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
        int width = widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST
                ? widthSize : itemsLayout.getMeasuredWidth();
        // Asks for visibleItems rows of itemHeight, limited by the height spec: 5 rows of 40 px
        // request 200 px.
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsCount() == 0) {
            return;
        }
        // Rows are rebuilt and laid out on every draw, because currentItem changes between layout
        // passes while the wheel scrolls.
        buildItems();
        measureItems(getWidth(), MeasureSpec.EXACTLY);
        itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());

        int half = visibleItems / 2;
        // Row half + 1 holds currentItem, and top is how far to shift the rows so that this row
        // starts at the centre band. With itemHeight 40, 5 visible and a 200 px view: half is 2
        // and top = 3*40 - (200-40)/2 = 40, so the row at y 120 is drawn at 80, inside the band
        // from 80 to 120.
        int top = (half + 1) * itemHeight - (getHeight() - itemHeight) / 2;
        canvas.save();
        // scrollingOffset then moves all rows by the partial scroll still pending.
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        // Рамка вокруг центрального элемента.
        float centerTop = (getHeight() - itemHeight) / 2f;
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the wheel is disabled or empty, touches are consumed but ignored.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Once the finger moves, stops an enclosing scrolling parent from taking over the
            // drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // On lift after a plain drag that was neither a fling nor a handled tap, the detector
        // returns false and the wheel snaps. A fling snaps later, from computeScroll.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops any running fling or snap in place.
            scroller.forceFinished(true);
            justifying = false;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the old Y minus the new one, so negating it makes a downward drag a
            // positive delta, which moves toward earlier items.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The fling starts from Y 0, so delta tracking restarts from 0. The huge bounds leave
            // friction and the end-of-list check in computeScroll to stop it.
            lastScrollY = 0;
            justifying = false;
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
            startScrolling();
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (isScrollingPerformed || itemHeight == 0) {
                return false;
            }
            // Rounds the tap's distance from the centre to whole items by adding half an item away
            // from zero, then truncating. With itemHeight 40 in a 200 px view, y 150 gives
            // 50+20=70, one item down. y 110 gives 30, zero items, so taps on the centre item are
            // not reported.
            int distance = (int) e.getY() - getHeight() / 2;
            distance += distance > 0 ? itemHeight / 2 : -itemHeight / 2;
            int items = distance / itemHeight;
            int index = currentItem + items;
            // A tap past the ends of a non-cyclic list is ignored. The reported index is wrapped,
            // and the wheel's own position is not changed here.
            if (items != 0 && (isCyclic || (index >= 0 && index < itemsCount()))) {
                int count = itemsCount();
                index = ((index % count) + count) % count;
                for (OnWheelClickedListener listener : clickingListeners) {
                    listener.onItemClicked(WheelView.this, index);
                }
            }
            return true;
        }
    };

    private void startScrolling() {
        // Scroll-start listeners fire once per gesture, not on every step.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Сдвигает барабан на delta пикселей (вниз — к предыдущим элементам). */
    private void doScroll(int delta) {
        if (itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        // Counts the whole items covered by the offset, truncated toward zero; a positive offset
        // means earlier items. With itemHeight 40, an offset of 30 plus a delta of 25 gives 55,
        // which is one item back with 15 left over.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemsCount = itemsCount();
        if (isCyclic) {
            pos = ((pos % itemsCount) + itemsCount) % itemsCount;
        } else if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemsCount) {
            count = currentItem - itemsCount + 1;
            pos = itemsCount - 1;
        }
        // Kept aside because change listeners run inside setCurrentItem, and a listener that calls
        // setViewAdapter on this wheel would reset scrollingOffset.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        // Removes the whole items just applied, leaving only the partial scroll.
        scrollingOffset = offset - count * itemHeight;
        // Без цикла барабан не уходит дальше края больше чем на полвысоты.
        if (!isCyclic) {
            // Half the view's height: on a 200 px wheel the first or last item can be dragged at
            // most 100 px past its resting place.
            int limit = getHeight() / 2;
            if ((currentItem == 0 && scrollingOffset > limit)) {
                scrollingOffset = limit;
            } else if (currentItem == itemsCount - 1 && scrollingOffset < -limit) {
                scrollingOffset = -limit;
            }
        }
    }

    /** Доводит барабан так, чтобы ближайший элемент встал в центр. */
    private void justify() {
        // Picks the nearest resting point: more than half an item down goes on to the previous
        // item, more than half an item up goes to the next, and anything less returns to the
        // current item, never past a non-cyclic end. With itemHeight 40 and offset 25, delta is
        // 15, so doScroll reaches 40 and steps back one item with offset 0.
        int offset = scrollingOffset;
        int delta = -offset;
        if (offset > itemHeight / 2 && (isCyclic || currentItem > 0)) {
            delta = itemHeight - offset;
        } else if (offset < -itemHeight / 2 && (isCyclic || currentItem < itemsCount() - 1)) {
            delta = -itemHeight - offset;
        }
        if (delta == 0) {
            finishScrolling();
            return;
        }
        justifying = true;
        lastScrollY = 0;
        // A 300 ms snap, which computeScroll turns into doScroll steps.
        scroller.startScroll(0, 0, 0, delta, 300);
        invalidate();
    }

    private void finishScrolling() {
        justifying = false;
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs during each draw and returns quietly when neither a fling nor a snap is running.
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int currY = scroller.getCurrY();
        int delta = currY - lastScrollY;
        lastScrollY = currY;
        if (delta != 0) {
            doScroll(delta);
        }
        // A fling that keeps pushing toward a non-cyclic end that has already been reached is
        // stopped early instead of running on against the edge.
        boolean stuck = !justifying && !isCyclic
                && ((delta > 0 && currentItem == 0) || (delta < 0 && currentItem == itemsCount() - 1));
        if (scroller.isFinished() || stuck) {
            scroller.forceFinished(true);
            if (justifying) {
                // Clears any pixel left over from rounding, so the item rests exactly in the band.
                scrollingOffset = 0;
                finishScrolling();
            } else {
                // A finished or stopped fling is followed by a snap.
                justify();
            }
        } else {
            // Schedules another frame so the scroller keeps advancing.
            invalidate();
        }
    }
}
