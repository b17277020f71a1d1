/*
 * Shows a list of items in an AdapterView with one row layout for every item. getView gets a
 * ViewHolder for the row from convertView and the layout, hands it with the item at that position
 * to the subclass's setContent, and returns the holder's root view.
 */
package com.selvitec.templatelive.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvitec.templatelive.adapter.ViewHolder;

import java.util.List;

/**
 * List adapter over a list of items with one row layout, built on adapter.ViewHolder; subclasses
 * fill a row in setContent.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected int layoutResId;
    protected List<T> data;
    protected Context context;
    protected LayoutInflater inflater;

    /**
     * The caller's list is kept as passed, so later edits to it change what getCount and getItem
     * report. It must not be null.
     */
    public CommonAdapter(int layoutResId, List<T> data, Context context) {
        this.layoutResId = layoutResId;
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(convertView, layoutResId, inflater, parent);
        setContent(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void setContent(ViewHolder holder, T item);
}
