package com.selvitec.templatelive.widget.WheelView.views.views;

/**
 * Интерфейс для отслеживания нажатий на элементы {@link WheelView}
 */
public interface OnWheelClickedListener {
	/**
	 * Вызывается, когда происходит клик по определенному элементу {@link WheelView}
	 * @param wheel -  view в которой произошло нажатие 
	 * @param itemIndex -  индекс элемента, по которому был произведен клик
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
