/*
 * Holds one fixed boolean, read through isOpenGl. It has the same shape as OpenGlEvent but is a
 * separate type for subscribers.
 */
package com.selvitec.templatelive.eventbus;

public class OpenGlCallBackEvent {

    private final boolean isOpenGl;

    public OpenGlCallBackEvent(boolean isOpenGl) {
        this.isOpenGl = isOpenGl;
    }

    public boolean isOpenGl() {
        return isOpenGl;
    }
}
