/*
 * Contract for a list footer: notifications for each load-more state, plus show and hide control
 * and a height query.
 */
package com.selvitec.templatelive.base.recycleradapter;


public interface IFooterCallBack {
    void onStateReady();
    void onReleaseToLoadMore();
    void onStateRefreshing();
    void onStateFinish(boolean hidefooter);
    void onStateComplete();
    void show(boolean show);
    boolean isShowing();
    int getFooterHeight();
}
