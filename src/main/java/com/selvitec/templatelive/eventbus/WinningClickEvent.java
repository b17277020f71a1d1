/*
 * Carries a tapped view and the winning notice its row showed. WinningChannel posts one of these
 * on the default EventBus whenever a notice row is clicked.
 */
package com.selvitec.templatelive.eventbus;

import android.view.View;

import com.selvitec.templatelive.danmu.WinningSocket;

/**
 * 弹幕控件点击事件
 */

public class WinningClickEvent {

    private final WinningSocket entity;
    private final View v;

    public WinningClickEvent(View v, WinningSocket entity) {
        this.entity = entity;
        this.v = v;
    }

    public WinningSocket getEntity() {
        return entity;
    }

    public View getV() {
        return v;
    }
}
