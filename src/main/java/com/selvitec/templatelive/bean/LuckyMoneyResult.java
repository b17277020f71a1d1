/*
 * Serializable holder for a lucky-money id, a robbed amount and a list of per-entry details.
 */
package com.selvitec.templatelive.bean;

import java.io.Serializable;
import java.util.List;


public class LuckyMoneyResult implements Serializable {


    private String lmid;
    /**
     * The amount is kept as a string, so callers must parse it before doing any arithmetic.
     */
    private String rob_money;
    /**
     * Serializing this object also serializes this list and its LuckyMoneyDetail elements.
     */
    private List<LuckyMoneyDetail> list;

    public String getLmid() {
        return lmid;
    }

    public void setLmid(String lmid) {
        this.lmid = lmid;
    }

    public String getRob_money() {
        return rob_money;
    }

    public void setRob_money(String rob_money) {
        this.rob_money = rob_money;
    }

    public List<LuckyMoneyDetail> getList() {
        return list;
    }

    public void setList(List<LuckyMoneyDetail> list) {
        this.list = list;
    }
}
