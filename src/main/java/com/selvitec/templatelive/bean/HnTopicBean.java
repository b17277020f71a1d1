/*
 * Holds one page of a topic's live rooms: page and next are ints, and items is a list of room
 * records. Every ItemsBean field is a String, liveonlines included, so any count that is shown or
 * sorted on must be parsed by the reader.
 */
package com.selvitec.templatelive.bean;

import java.util.List;

/**
 * A page of a topic's live rooms (payload of HnTopicMode).
 */
public class HnTopicBean {

    private int next;
    private int page;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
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
     * One room record that also carries the anchor's nick and avatar; the fields are independent,
     * and each stays null until its setter is called.
     */
    public static class ItemsBean {

        private String avatar;
        private String id;
        private String liveaddress;
        private String livelogo;
        private String livename;
        /**
         * Kept as text, and Integer.parseInt throws NumberFormatException on an empty or
         * non-numeric value, so readers that need a number must guard the parse.
         */
        private String liveonlines;
        private String livetitle;
        private String nick;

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

        public String getLiveaddress() {
            return liveaddress;
        }

        public void setLiveaddress(String liveaddress) {
            this.liveaddress = liveaddress;
        }

        public String getLivelogo() {
            return livelogo;
        }

        public void setLivelogo(String livelogo) {
            this.livelogo = livelogo;
        }

        public String getLivename() {
            return livename;
        }

        public void setLivename(String livename) {
            this.livename = livename;
        }

        public String getLiveonlines() {
            return liveonlines;
        }

        public void setLiveonlines(String liveonlines) {
            this.liveonlines = liveonlines;
        }

        public String getLivetitle() {
            return livetitle;
        }

        public void setLivetitle(String livetitle) {
            this.livetitle = livetitle;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }
}
