/*
 * Wraps one Protobuf.Message so it can be passed along as an event object; the message is set in
 * the constructor and has no setter.
 */
package com.live.hnpoker.bean;

import net.angrycode.bean.Protobuf;

public class GameDataEvent {
    private Protobuf.Message message;
    public GameDataEvent(Protobuf.Message message){
        this.message=message;
    }

    public Protobuf.Message getMessage() {
        return message;
    }
}
