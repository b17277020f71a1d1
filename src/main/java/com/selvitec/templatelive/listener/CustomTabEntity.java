/*
 * Declares what a tab supplies to be drawn: a title text plus drawable resource ids for its
 * selected and unselected icons.
 */
package com.selvitec.templatelive.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
