/*
 * Stores one option as four values with plain accessors: coin and give as ints that default to 0,
 * dot and money as strings that stay null until set; no value is derived from another.
 */
package com.selvitec.templatelive.bean;

/**
 * One recharge / exchange option (element of HnCoinListMode.d).
 */
public class HnCoinListBean {

    private int coin;
    private String dot;
    private int give;
    private String money;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getDot() {
        return dot;
    }

    public void setDot(String dot) {
        this.dot = dot;
    }

    public int getGive() {
        return give;
    }

    public void setGive(int give) {
        this.give = give;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
