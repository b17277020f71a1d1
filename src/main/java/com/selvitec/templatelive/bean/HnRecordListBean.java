/*
 * Holds a page of entries: ints next and page plus a list of nested ItemsBean rows, each with
 * three strings, ctime, money and status, behind plain accessors.
 */
package com.selvitec.templatelive.bean;

import java.util.List;

/**
 * A page of withdraw records (payload of HnRecordListMode).
 */
public class HnRecordListBean {

    private int next;
    private int page;
    /**
     * Null until set; setItems stores the list reference it is given, not a copy.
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

    public static class ItemsBean {

        /**
         * ctime, money and status are all strings; no date, amount or status format is checked, so
         * callers parse them.
         */
        private String ctime;
        private String money;
        private String status;

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
