/*
 * Keeps two string values, coin and dot, behind plain accessors; both start null and are stored as
 * given, with no parsing.
 */
package com.selvitec.templatelive.bean;

/**
 * Result of an exchange (payload of HnConvertMode).
 */
public class HnConvertBean {

    private String coin;
    private String dot;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getDot() {
        return dot;
    }

    public void setDot(String dot) {
        this.dot = dot;
    }
}
