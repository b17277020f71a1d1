/*
 * Wraps one list of nested ItemsBean rows, each with ten string fields and plain getters and
 * setters; there are no page counters, and no method computes or checks anything.
 */
package com.selvitec.templatelive.bean;

import java.util.List;

/**
 * The users an anchor follows (payload of HnPersionFocusMode).
 */
public class HnPersionFocusBean {

    /**
     * Starts null; setItems stores the caller's reference itself, so the list returned by getItems
     * is that same object.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Each of the ten fields is set on its own, so a row can hold, for example, a nick with a null
     * livestatus; readers must handle null per field.
     */
    public static class ItemsBean {

        private String addr;
        private String avatar;
        private String id;
        private String intro;
        /**
         * Held as text, so a caller that needs a number must parse it; nothing here keeps it
         * numeric.
         */
        private String liveonlines;
        /**
         * Also a string; the class gives its values no meaning and does not restrict them.
         */
        private String livestatus;
        private String livetitle;
        private String nick;
        private String richlvl;
        private String sex;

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

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getLiveonlines() {
            return liveonlines;
        }

        public void setLiveonlines(String liveonlines) {
            this.liveonlines = liveonlines;
        }

        public String getLivestatus() {
            return livestatus;
        }

        public void setLivestatus(String livestatus) {
            this.livestatus = livestatus;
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

        public String getRichlvl() {
            return richlvl;
        }

        public void setRichlvl(String richlvl) {
            this.richlvl = richlvl;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
