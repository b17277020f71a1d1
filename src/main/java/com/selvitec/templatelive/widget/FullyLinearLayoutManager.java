package com.selvitec.templatelive.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for lists inside a scrolling page; inside a NestedScrollView the support
 * library's auto-measure gives the RecyclerView the full height of its items.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Only the context constructor is offered, so orientation and reverse layout keep the
     * LinearLayoutManager defaults (vertical, not reversed).
     */
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
