/*
 * Holds a page of entries: ints next and page plus a list of nested ItemsBean rows, each with an
 * id, a name and an int total.
 */
package com.selvitec.templatelive.bean;

import java.util.List;

/**
 * A page of topic search results (payload of HnSearchTopicfgMode).
 */
public class HnSearchTopicfgBean {

    private int next;
    private int page;
    /**
     * Null on a fresh instance; the setter keeps the caller's list reference.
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

        private String id;
        private String name;
        /**
         * An int, so it reads 0 if never set; it belongs to each row and is neither summed nor
         * checked against the list.
         */
        private int total;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
