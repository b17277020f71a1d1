/*
 * One page of results: page and next as ints, and items as the rows, each with six String fields
 * and a checked flag. The flag lives on the row object itself, so it stays set while the same
 * ItemsBean instance is reused and is lost if the list is rebuilt from new objects.
 */
package com.selvitec.templatelive.bean.model;

import java.util.List;

/**
 * Payload of HnMyFansMode: one page of the user's fans; checked marks a row picked in the invite list.
 */
public class HnMyFansBean {

    private int page;
    /**
     * An int, so a value never set reads as 0.
     */
    private int next;
    /**
     * Null until set; a page with no rows should be told apart from a missing list.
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

        private String id;
        private String nick;
        private String avatar;
        private String sex;
        private String richlvl;
        private String intro;
        /**
         * Starts false for every new row, and only setChecked changes it.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getRichlvl() {
            return richlvl;
        }

        public void setRichlvl(String richlvl) {
            this.richlvl = richlvl;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        /**
         * Boolean getter named by the is-prefix rule for the field checked.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
