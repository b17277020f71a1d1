/*
 * Immutable tab entry: the constructor fixes the title and both icons, and the three
 * CustomTabEntity getters return them unchanged.
 */
package com.selvitec.templatelive.bean;

import com.selvitec.templatelive.listener.CustomTabEntity;

/**
 * A tab of the CommonTabLayout: a title and its two icons.
 */
public class TabBean implements CustomTabEntity {

    private String title;
    /**
     * Icon values are ints stored unchecked; getTabSelectedIcon returns this one and
     * getTabUnselectedIcon the next.
     */
    private int selectedIcon;
    private int unSelectedIcon;

    public TabBean(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
