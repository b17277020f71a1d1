/*
 * Holds one fixed boolean, read through isOpenGl. It has the same shape as OpenGlCallBackEvent but
 * is a separate type for subscribers.
 */
package com.selvitec.templatelive.eventbus;

public class OpenGlEvent {

    private final boolean isOpenGl;

    public OpenGlEvent(boolean isOpenGl) {
        this.isOpenGl = isOpenGl;
    }

    public boolean isOpenGl() {
        return isOpenGl;
    }
}
