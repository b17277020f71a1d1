package com.selvitec.templatelive.widget.WheelView.views.views;

/**
 * Интерфейс адаптера для {@link WheelView}
 */
public interface WheelAdapter {
	/**
	 * Возвращает количество элементов
	 * @return количество элементов
	 */
    public int getItemsCount();
    /**
     * Возвращает максимальную длину элемента
     * 
     * @return максимальная длина текста
     */
    public int getMaximumLength();
    
    /**
     * Вернет элемент в определенной позиции 
     * @param index - индекс элемента
     * @return текст элемента
     */
    public String getItem(int index);
}
