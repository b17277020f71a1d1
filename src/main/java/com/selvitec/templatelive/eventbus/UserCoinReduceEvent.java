/*
 * Carries a coin amount as an unparsed string that is fixed when the object is built.
 */
package com.selvitec.templatelive.eventbus;

public class UserCoinReduceEvent {
    private final String coin;

    public UserCoinReduceEvent(String coin) {
        this.coin = coin;
    }

    public String getCoin() {
        return coin;
    }
}
