/*
 * Holds a page of entries: ints next and page plus a list of nested ItemsBean rows, each with
 * eight string fields. The accessors only store and return values, so nothing is checked,
 * converted or derived.
 */
package com.selvitec.templatelive.bean;

import java.util.List;

/**
 * A page of playbacks (payload of HnHomePBackMode).
 */
public class HnHomePBackBean {

    /**
     * Both ints read 0 on a fresh instance, the same value an explicit 0 would give.
     */
    private int next;
    private int page;
    /**
     * Starts null; setItems keeps the passed list reference, so later edits to that list show up
     * through getItems.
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
     * Holds the same fields as HnHomeBackListBean minus liveid, so code copying from one to the
     * other has no liveid to carry.
     */
    public static class ItemsBean {

        private String addr;
        private String avatar;
        private String id;
        private String livelogo;
        private String livetitle;
        private String nick;
        private String uid;
        /**
         * Text, not a number, so any count or sorting by it needs parsing by the caller.
         */
        private String watch_num;

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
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

        public String getLivelogo() {
            return livelogo;
        }

        public void setLivelogo(String livelogo) {
            this.livelogo = livelogo;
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

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getWatch_num() {
            return watch_num;
        }

        public void setWatch_num(String watch_num) {
            this.watch_num = watch_num;
        }
    }
}
