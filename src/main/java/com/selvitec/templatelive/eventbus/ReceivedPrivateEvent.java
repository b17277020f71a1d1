/*
 * Wraps one private message socket bean in a final field, and every getter call returns that same
 * reference.
 */
package com.selvitec.templatelive.eventbus;

import com.selvitec.templatelive.bean.PrivateMsgSocket;

public class ReceivedPrivateEvent {
    private final PrivateMsgSocket privateMsg;

    public ReceivedPrivateEvent(PrivateMsgSocket privateMsg) {
        this.privateMsg = privateMsg;
    }

    public PrivateMsgSocket getPrivateMsg() {
        return privateMsg;
    }
}
