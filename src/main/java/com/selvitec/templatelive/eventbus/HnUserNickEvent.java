/*
 * Holds one nickname. Unlike most holders here it can change, through both a public field and a
 * setter.
 */
package com.selvitec.templatelive.eventbus;

public class HnUserNickEvent {

    public HnUserNickEvent(String userNick) {
        this.userNick = userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserNick() {
        return userNick;
    }

    public String userNick;
}
