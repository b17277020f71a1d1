/*
 * Holds a guard level as an int and a coin value as a string, behind plain getters and setters.
 */
package com.selvitec.templatelive.bean;


public class SendGuard {


    private int guardlvl;
    private String coin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getGuardlvl() {
        return guardlvl;
    }

    public void setGuardlvl(int guardlvl) {
        this.guardlvl = guardlvl;
    }
}
