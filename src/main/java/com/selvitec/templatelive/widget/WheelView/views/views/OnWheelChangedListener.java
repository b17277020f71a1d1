package com.selvitec.templatelive.widget.WheelView.views.views;

/**
 * Интерфейс для отслеживания изменения текущего элемента {@link WheelView}
 */
public interface OnWheelChangedListener {
	/**
	 * Вызывается при изменении текущего индекса барабана
	 * 
	 * @param wheel - объект барабана 
	 * @param oldValue - старое значение
	 * @param newValue - новое значение
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
