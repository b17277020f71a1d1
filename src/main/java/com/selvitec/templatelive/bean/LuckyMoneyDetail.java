package com.selvitec.templatelive.bean;

import java.io.Serializable;

/**
 * One grab of a red packet. Serializable: lists of it travel in Bundles.
 */
public class LuckyMoneyDetail implements Serializable {

    /**
     * No serialVersionUID is declared. Adding or changing fields therefore changes the computed
     * one, and copies serialized under the old form can no longer be read.
     */
    private String uid;
    private String rob_money;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRob_money() {
        return rob_money;
    }

    public void setRob_money(String rob_money) {
        this.rob_money = rob_money;
    }
}
