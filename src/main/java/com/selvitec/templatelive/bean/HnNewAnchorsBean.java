/*
 * Wraps a single list of nested ItemsBean rows, each with five string fields and plain accessors;
 * unlike the paged beans it carries no page or next counters.
 */
package com.selvitec.templatelive.bean;

import java.util.List;

/**
 * New anchors (payload of HnNewAnchorsMode).
 */
public class HnNewAnchorsBean {

    /**
     * Null until set; the stored list is the caller's own reference, so its later changes are
     * visible through getItems.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        /**
         * A string, so any level comparison needs parsing by the caller; null if never set.
         */
        private String anchorlvl;
        private String avatar;
        private String id;
        private String livename;
        private String nick;

        public String getAnchorlvl() {
            return anchorlvl;
        }

        public void setAnchorlvl(String anchorlvl) {
            this.anchorlvl = anchorlvl;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLivename() {
            return livename;
        }

        public void setLivename(String livename) {
            this.livename = livename;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }
}
