package com.selvitec.templatelive.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 * 类似ListViewAdapter
 */
public interface WheelViewAdapter {

    /**
     * 获取item 内容的总个数
     * @return the items count
     */
    int getItemsCount();

    /**
     * 根据指定的索引获取item
     * @param index the item index
     * @param convertView   the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取原始未item 视图，可以用作分割标识符，有时dummy 可以复制。返回空，如果不是需要
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册数据
     * @param observer the observer to be registered
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册数据
     * @param observer Register a observer the will receive callbacks when the data unregister
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
