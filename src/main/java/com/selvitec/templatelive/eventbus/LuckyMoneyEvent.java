/*
 * Wraps one received socket bean so it can be passed along as a single object; the reference is
 * final.
 */
package com.selvitec.templatelive.eventbus;

import com.selvitec.templatelive.bean.ReceivedSockedBean;

public class LuckyMoneyEvent {
    private final ReceivedSockedBean lucky;

    public LuckyMoneyEvent(ReceivedSockedBean lucky) {
        this.lucky = lucky;
    }

    public ReceivedSockedBean getLucky() {
        return lucky;
    }
}
