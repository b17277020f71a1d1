/*
 * Holds one page of gift progress: the ints page and next, and a list of ItemsBean rows. Each row
 * has six string fields (coin, dot, gift_id, icon, name, rate). The fields have plain getters and
 * setters. Unset ints read 0 and unset objects read null.
 */
package com.selvitec.templatelive.bean;

import java.util.List;

/**
 * A page of lucky-draw gift progress (payload of GiftLuckyProgressModel).
 */
public class GiftLuckyProgress {

    /**
     * Primitive ints, so when a value is absent both page and next read 0 rather than null.
     */
    private int next;
    private int page;
    /**
     * Null until set. Callers must check it before adding it to a list or iterating over it.
     */
    private List<ItemsBean> items;

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Every field is a string, including rate. GiftProgress keeps rate as an int, so code shared
     * between the two must parse this one.
     */
    public static class ItemsBean {

        private String coin;
        private String dot;
        private String gift_id;
        private String icon;
        private String name;
        /**
         * Kept as a string, so a progress bar needs it parsed to a number first.
         */
        private String rate;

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

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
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

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
