/*
 * Supports list adapters by inflating each row layout once and storing the holder as the row
 * view's tag. A recycled row gets its holder back from that tag instead of being inflated again.
 * Child views are looked up by id once and cached in a SparseArray, and the text helpers use that
 * cache.
 */
package com.selvitec.templatelive.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class HnViewHolder {

    private View convertView;

    private SparseArray<View> list = new SparseArray<View>();


    private HnViewHolder(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        convertView = inflater.inflate(layoutId, parent, false);
        // getViewHolder reads this tag back, so any recycled view passed to it must have been
        // created by this class.
        convertView.setTag(this);
    }

    public static HnViewHolder getViewHolder(View convertView, int layoutId, LayoutInflater inflater, ViewGroup parent) {
        if (convertView == null) {
            return new HnViewHolder(layoutId, inflater, parent);
        }
        // On reuse the layoutId is ignored, so an adapter with several row layouts must not hand a
        // row of one layout to a holder request for another.
        return (HnViewHolder) convertView.getTag();
    }

    public <T extends View> T getViews(int itemId) {
        View view = list.get(itemId);
        if (view == null) {
            // A missing id stores null, so the lookup is repeated on each later call for that id.
            view = convertView.findViewById(itemId);
            list.put(itemId, view);
        }
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException at
        // the caller's assignment.
        return (T) view;
    }

    public void setTextViewText(int textViewId, String text) {
        View view = getViews(textViewId);
        // A missing id gives null, which fails instanceof, so both a missing view and a
        // non-TextView throw ClassCastException.
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setText(text);
        } else
            throw new ClassCastException("类型转换异常。。。");

    }

    /**
     * Same as the String version, but passing a CharSequence keeps any spans on the text.
     */
    public void setTextViewText(int textViewId, CharSequence text) {
        View view = getViews(textViewId);
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setText(text);
        } else
            throw new ClassCastException("类型转换异常。。。");

    }

    public View getConvertView() {
        return convertView;
    }

}
