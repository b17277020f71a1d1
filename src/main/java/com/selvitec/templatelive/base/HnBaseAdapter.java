/*
 * Shows a list of items with one row layout for all. getView gets an HnViewHolder for the row,
 * passes it to setContent with the item and its position, and returns the holder's root view.
 */
package com.selvitec.templatelive.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list of items, one row layout for all; subclasses fill a row in setContent.
 */
public abstract class HnBaseAdapter<T> extends BaseAdapter {

    protected int layoutId;
    protected List<T> list;
    protected Context context;
    protected LayoutInflater inflater;

    public HnBaseAdapter(int layoutId, List<T> list, Context context) {
        this.layoutId = layoutId;
        // The list is stored, not copied, so getCount follows its current size. A null list fails
        // in getCount.
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HnViewHolder holder = HnViewHolder.getViewHolder(convertView, layoutId, inflater, parent);
        // Unlike CommonAdapter, setContent also gets the row's index, so a subclass can fill rows
        // by position as well as by item.
        setContent(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void setContent(HnViewHolder holder, T item, int position);
}
