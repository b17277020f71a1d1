package com.selvitec.templatelive.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid with spanCount columns (none at the outer edges).
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpace;

    public DividerGridItemDecoration(Context context, int spanCount) {
        mSpanCount = spanCount;
        // 2dp in px, never less than 1px.
        mSpace = Math.max(1, (int) (2 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        // Each column gives up the same total width, so the cells stay equally wide.
        outRect.left = column * mSpace / mSpanCount;
        // For example, with 3 columns and space 6, lefts are 0, 2, 4 and rights are 4, 2, 0, so
        // every column gives up 4px.
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;
        // The first row gets no top gap. Every later row gets one full space.
        outRect.top = position >= mSpanCount ? mSpace : 0;
    }
}
