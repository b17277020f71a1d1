/*
 * A generic list adapter over a list the caller keeps: getView gets a row through
 * ViewHolder.getViewHolder, passes it and the item at that position to the subclass's setContent,
 * then returns the holder's view. Only the list's reference is stored, so changes the caller makes
 * to that list show after notifyDataSetChanged.
 */
package com.live.hnpoker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over one row layout: rows are recycled through ViewHolder and filled by setContent.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private int layoutResId;
    private List<T> data;
    private Context context;

    public CommonAdapter(int layoutResId, List<T> data, Context context) {
        this.layoutResId = layoutResId;
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the item, when the list
        // is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = ViewHolder.getViewHolder(convertView, layoutResId, LayoutInflater.from(context), parent);
        setContent(vh, getItem(position));
        return vh.getConvertView();
    }

    public abstract void setContent(ViewHolder vh, T item);
}
