/*
 * Holds an exact search result: four strings (coin, dot, icon, name) and a list of ItemsBean rows,
 * each with anchor_id, nick, num and total as strings. Every field has a plain getter and setter,
 * and nothing is parsed or checked.
 */
package com.selvitec.templatelive.bean;

import java.util.List;

/**
 * Exact gift-progress search result (payload of ExactSearchModel).
 */
public class ExactSearchInfo {

    private String coin;
    private String dot;
    private String icon;
    private String name;
    /**
     * Null until set, so callers must check it before iterating or taking its size.
     */
    private List<ItemsBean> items;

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

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One row per anchor: anchor_id, nick, num and total. All four are strings, so any sum or
     * ratio of num and total needs parsing first.
     */
    public static class ItemsBean {

        private String anchor_id;
        private String nick;
        private String num;
        private String total;

        public String getAnchor_id() {
            return anchor_id;
        }

        public void setAnchor_id(String anchor_id) {
            this.anchor_id = anchor_id;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
