package com.selvitec.templatelive.widget.WheelView.views.views;

/**
 * Интерфейс для отслеживания событий прокрутки {@link WheelView}
 */
public interface OnWheelScrollListener {
	/**
	 * Вызывается, когда начинается прокрутка {@link WheelView}
	 * @param wheel - объект барабана
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Вызывается, когда прокрутка {@link WheelView} завершилась
	 * @param wheel - объект барабана
	 */
	void onScrollingFinished(WheelView wheel);
}
