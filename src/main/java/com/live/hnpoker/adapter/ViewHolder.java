/*
 * Caches one inflated row view together with lookups of its child views by id, so list adapters
 * can reuse both. The holder stores itself as the row view's tag, and getViewHolder reads that tag
 * back when a recycled view comes in. Child lookups go through a SparseArray so each id is
 * searched in the view tree once per holder.
 */
package com.live.hnpoker.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {


    private View convertView;
    private SparseArray<View> list = new SparseArray<>();

    /**
     * Inflates with attachToRoot false so the parent supplies layout params without adding the
     * view. Setting the tag here is what lets getViewHolder recover this holder later.
     */
    private ViewHolder(int res, LayoutInflater inflater, ViewGroup parent) {
        convertView = inflater.inflate(res, parent, false);
        convertView.setTag(this);
    }

    /**
     * A null contentView inflates a new holder; otherwise res, inflater and parent are ignored and
     * the tag is cast, which throws ClassCastException if the tag is not a ViewHolder made here.
     */
    public static ViewHolder getViewHolder(View contentView, int res, LayoutInflater inflater, ViewGroup parent) {
        ViewHolder vh;
        if (contentView == null) {
            vh = new ViewHolder(res, inflater, parent);
        } else {
            vh = (ViewHolder) contentView.getTag();
        }
        return vh;
    }

    /**
     * The first call for an id runs findViewById and caches the result; later calls for the same
     * id skip the tree search.
     */
    public View getViews(int id) {
        View view = list.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            list.put(id, view);
        }
        return view;
    }

    /**
     * Throws ClassCastException when the id resolves to a view that is not a TextView, and also
     * when no view is found, because null fails instanceof.
     */
    public void setTextViewText(int id, String msg) {
        View view = getViews(id);
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setText(msg);
        } else {
            throw new ClassCastException("类型转换异常。。。");
        }
    }

    /**
     * Same check as the String overload; taking a CharSequence lets styled text keep its spans.
     */
    public void setTextViewText(int id, CharSequence msg) {
        View view = getViews(id);
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setText(msg);
        } else {
            throw new ClassCastException("类型转换异常。。。");
        }
    }

    public View getConvertView() {
        return convertView;
    }
}
