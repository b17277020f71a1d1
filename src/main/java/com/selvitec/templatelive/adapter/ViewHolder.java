/*
 * Caches a row layout and its child views for list adapters. getViewHolder either inflates a new
 * layout, whose constructor tags the view with the holder, or pulls the holder back out of a
 * recycled view's tag. Callers then fetch children through getViews, which looks each id up once
 * and keeps it in a SparseArray. They return getConvertView from their getView.
 */
package com.selvitec.templatelive.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 自定义缓存ViewHolder  对子对象的缓存操作
 */
public class ViewHolder {
    /**
     * 用来缓存子对象的 SparseArray 存储器
     */
    private SparseArray<View> list;

    /**
     * 加载条目布局文件成为对象的容器
     */
    private View convertView;

    /**
     * 构造方法的意义? 只是为了去加载的convertView 的初始化
     */
    private ViewHolder(int resId, LayoutInflater layoutInflater, ViewGroup parent){
        list = new SparseArray<>();
        // 去加载item 布局文件
        convertView = layoutInflater.inflate(resId,parent,false);

        // 给convertView 绑定一个Object 的对象来将自己进行缓存
        convertView.setTag(this);
    }

    /**
     * 当前的类 已经负责加载置顶的布局文件,和进行存储
     */
    public static ViewHolder getViewHolder(View convertView, int resId,LayoutInflater layoutInflater, ViewGroup parent){
        // A recycled view must have come from this class, since its tag is cast to ViewHolder; for
        // a recycled view the requested resId is not used.
        return (convertView == null) ? new ViewHolder(resId,layoutInflater,parent) :
                (ViewHolder) convertView.getTag();
    }

    /**
     * 在ViewHolder 类中获取自己缓存的子对象
     */
    public View getViews(int viewId){
        View childView = list.get(viewId);
        /**
         * 是否需要缓存
         */
        if (childView == null){
            childView = convertView.findViewById(viewId);
            // A missing id stores null, so later calls repeat the lookup.
            list.put(viewId,childView);
        }
        /**
         * 返回的是存储器中的 据说从缓存中找
         */
        return childView;
    }

    /**
     * set Child View Text
     * @param text 需要设置的文本
     */
    public void setTextViewText(int viewId, String text){
        View childView = getViews(viewId);
        // A missing view is null and fails instanceof, so it raises the same ClassCastException as
        // a view that is not a TextView.
        if (!(childView instanceof TextView)){
            throw new ClassCastException("类型转换异常。。。");
        }
        TextView tv = (TextView) childView;
        tv.setText(text);
    }

    public void setTextViewText(int viewId, CharSequence text){
        View childView = getViews(viewId);
        if (!(childView instanceof TextView)){
            throw new ClassCastException("类型转换异常。。。");
        }
        TextView tv = (TextView) childView;
        tv.setText(text);
    }

    /**
     * @return  返回自己加载的布局文件
     */
    public View getConvertView(){
        return convertView;
    }

}
