/*
 * Callback for tab taps, with separate methods for a newly selected tab and a reselected tab.
 */
package com.selvitec.templatelive.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);

}
