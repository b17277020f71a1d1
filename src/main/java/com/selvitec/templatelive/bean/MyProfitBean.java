/*
 * Holds two int amounts, dot and money, behind plain getters and setters; both default to zero
 * when never set.
 */
package com.selvitec.templatelive.bean;


public class MyProfitBean {


    private int dot;
    private int money;

    public int getDot() {
        return dot;
    }

    public void setDot(int dot) {
        this.dot = dot;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
