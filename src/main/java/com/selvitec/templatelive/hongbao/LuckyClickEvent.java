/*
 * Immutable EventBus message carrying one click flag, posted with true by HnLuckyFailedDialog and
 * LuckyControl.
 */
package com.selvitec.templatelive.hongbao;

public class LuckyClickEvent {
    private final boolean isClick;

    public LuckyClickEvent(boolean isClick) {
        this.isClick = isClick;
    }

    public boolean isClick() {
        return isClick;
    }
}
