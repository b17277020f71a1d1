/*
 * Wraps one private gift socket bean in a final field, and every getter call returns that same
 * reference unchanged.
 */
package com.selvitec.templatelive.eventbus;

import com.selvitec.templatelive.bean.PrivateGiftSocket;

public class ReceivedPrivateGiftEvent {
    private final PrivateGiftSocket privateGift;

    public ReceivedPrivateGiftEvent(PrivateGiftSocket privateGift) {
        this.privateGift = privateGift;
    }

    public PrivateGiftSocket getPrivateGift() {
        return privateGift;
    }
}
