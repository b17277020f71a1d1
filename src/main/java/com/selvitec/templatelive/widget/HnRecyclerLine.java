/*
 * An item decoration that reserves mSize pixels after each child in getItemOffsets and paints a
 * rectangle of that size into the gap in onDraw. The rectangle goes below each row for a vertical
 * list and to the right of each column otherwise. Both methods branch on the same orientation, so
 * the reserved space and the painted line stay in step.
 */
package com.selvitec.templatelive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin grey line between the rows of a list (between the columns for a horizontal one).
 */
public class HnRecyclerLine extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mOrientation;
    private final int mSize;

    public HnRecyclerLine(Context context, int orientation) {
        this(context, orientation, 1, Color.parseColor("#E5E5E5"));
    }

    /**
     * Package-private so subclasses in this package can choose the width and colour. sizeDp is
     * converted to pixels and floored at 1, so at density 1.5 a 1 dp line becomes 1 px and 8 dp
     * becomes 12 px.
     */
    HnRecyclerLine(Context context, int orientation, float sizeDp, int color) {
        mOrientation = orientation;
        mSize = Math.max(1, (int) (sizeDp * context.getResources().getDisplayMetrics().density));
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The line starts after the child's bottom margin, which is where the gap from
                // getItemOffsets begins.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
