/*
 * Caches the views of a ListView-style row. On first use it inflates the layout and stores itself
 * as the row's tag; when a `convertView` is passed back it recovers itself from that tag. Child
 * views are looked up by id once per row and kept in a SparseArray. Typical order:
 * `getViewHolder`, then `getViews` or `setTextViewText`, then return `getConvertView()`.
 */
package com.selvitec.templatelive.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Function:HnViewHolder的封装
 */

public class HnViewHolder {
    private SparseArray<View> list;
    private View convertView;

    /**
     * Private, so every instance comes from `getViewHolder`, and every inflated row carries its
     * holder in its tag.
     */
    private HnViewHolder(int layout, LayoutInflater inflater, ViewGroup parent) {
        list = new SparseArray<View>();
        convertView = inflater.inflate(layout, parent, false);
        convertView.setTag(this);
    }

    public static HnViewHolder getViewHolder(View convertView, int layout, LayoutInflater inflater, ViewGroup parent) {
        if (convertView == null) {
            return new HnViewHolder(layout, inflater, parent);
        } else {
            // Works only with views this class inflated; any other tag makes the cast throw.
            return (HnViewHolder) convertView.getTag();
        }
    }

    //根据id返回View，并缓存
    public <T extends View> T getViews(int id) {
        View string = list.get(id);
        // An id not found in the layout is cached as null and looked up again on the next call.
        if (string == null) {
            string = convertView.findViewById(id);
            list.put(id, string);
        }
        // The cast is unchecked; a wrong `T` fails with ClassCastException where the caller
        // assigns the result.
        return (T) string;
    }

    /**
     * @param txtView view的id
     * @param text  text
     */
    public void setTextViewText(int txtView, String text) {
        View view = getViews(txtView);
        // Both a missing view (null) and a non-TextView throw the ClassCastException below.
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setText(text);
        } else {
            throw new ClassCastException("类型转换异常。。。");
        }
    }

    public void setTextViewText(int txtView, CharSequence cs) {
        View view = getViews(txtView);
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setText(cs);
        } else {
            throw new ClassCastException("类型转换异常。。。");
        }
    }

    public View getConvertView() {
        return convertView;
    }
}
