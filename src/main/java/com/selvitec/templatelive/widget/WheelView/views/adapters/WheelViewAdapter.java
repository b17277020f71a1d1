package com.selvitec.templatelive.widget.WheelView.views.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Интерфейс адаптера барабана
 */
public interface WheelViewAdapter {
	/**
	 * Возвращает количество элементов барабана
	 * @return количество элементов
	 */
    public int getItemsCount();
    
    /**
     * Возвращает элемент представления, соответствующий данной позиции.
     * 
     * @param index  - индекс (должен быть в пределах (0; getItemsCount))
     * @param cachedView - закешированная вью
     * @param parent - родительская вью
     * @return элемент вью
     */
    public View getItem(int index, View cachedView, ViewGroup parent);
    
    /**
     * Возвращает пустую вью
     * @param cachedView - закешированная вью
     * @param parent - родительская вью
     * @return пустая вью
     */
    public View getEmptyItem(View cachedView, ViewGroup parent);
    
    /**
     * Регистрация {@link DataSetObserver}
     * 
     * @param observer - объект, следящий за изменением данных адаптера
     */
    public void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * Отмена регистрации {@link DataSetObserver}
     * 
     * @param observer - объект, следящий за изменением данных адаптера
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
