package com.selvitec.templatelive.bean;

import java.util.List;

/**
 * Payload of HnSystemInfoMode (/app/1/getSystemMsg): one page of system messages, read by
 * HnSystemMessageActivity. Fields written for that screen (the first commit had no reader).
 */
public class HnSystemInfoBean {

    private int page;
    private int next;
    /**
     * Null until set. The getter returns this list itself, so callers share it.
     */
    private List<ItemsBean> items;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private String content;
        /**
         * Kept as the raw string; nothing here parses or checks its format.
         */
        private String create_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
