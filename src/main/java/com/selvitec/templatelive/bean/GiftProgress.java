/*
 * Holds one gift's progress: coin, dot, icon and name as strings and rate as an int, each with a
 * getter and setter.
 */
package com.selvitec.templatelive.bean;

/**
 * Progress of one live gift (payload of GifttProgressModel); rate is a percentage.
 */
public class GiftProgress {

    private String coin;
    private String dot;
    private String icon;
    private String name;
    /**
     * A primitive int, so a missing value reads 0. It can go straight to a progress bar with no
     * parsing.
     */
    private int rate;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
