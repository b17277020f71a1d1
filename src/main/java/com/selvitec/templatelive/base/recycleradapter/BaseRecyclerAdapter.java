package com.selvitec.templatelive.base.recycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter with an optional header row above the subclass's items. Subclasses see
 * item positions only (the header is not counted) through getAdapterItemCount,
 * getAdapterItemViewType and the isItem variants of onCreateViewHolder / onBindViewHolder; the
 * header's holder comes from getViewHolder.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Subclasses must not return -1000 from getAdapterItemViewType, or item rows would be taken
     * for the header.
     */
    private static final int TYPE_HEADER = -1000;

    protected View customHeaderView;

    /**
     * Inflates the layout as the list's header row and returns it.
     */
    public View setHeaderView(int layoutId, RecyclerView recyclerView) {
        customHeaderView = LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, recyclerView, false);
        // Refreshes everything, because adding a header shifts every item position by one.
        notifyDataSetChanged();
        return customHeaderView;
    }

    private int getStart() {
        // Offset between adapter and item positions. With a header, adapter position 3 is item 2;
        // without one it is item 3.
        return customHeaderView == null ? 0 : 1;
    }

    private boolean isHeader(int position) {
        return customHeaderView != null && position == 0;
    }

    @Override
    public final int getItemCount() {
        return getAdapterItemCount() + getStart();
    }

    @Override
    public final int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        return getAdapterItemViewType(position - getStart());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return getViewHolder(customHeaderView);
        }
        // Item view types pass through unchanged; isItem is always true on this path.
        return onCreateViewHolder(parent, viewType, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row is never bound here; the caller fills the view that setHeaderView
        // returned.
        if (!isHeader(position)) {
            onBindViewHolder((VH) holder, position - getStart(), true);
        }
    }

    public int getAdapterItemViewType(int position) {
        return 0;
    }

    public abstract int getAdapterItemCount();

    public abstract VH getViewHolder(View view);

    /**
     * Called only for item rows, so isItem is always true.
     */
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);
}
