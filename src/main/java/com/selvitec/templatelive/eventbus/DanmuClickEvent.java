/*
 * Carries a tapped view together with a danmaku message, so a subscriber can respond to a click on
 * that message. Both references are fixed when the object is built and are returned exactly as
 * given.
 */
package com.selvitec.templatelive.eventbus;

import android.view.View;

import com.selvitec.templatelive.bean.DanmuMessageInfo;

public class DanmuClickEvent {

    private final DanmuMessageInfo.DataBean entity;
    private final View v;

    public DanmuClickEvent(View v, DanmuMessageInfo.DataBean entity) {
        this.entity = entity;
        this.v = v;
    }

    public DanmuMessageInfo.DataBean getEntity() {
        return entity;
    }

    public View getV() {
        return v;
    }
}
