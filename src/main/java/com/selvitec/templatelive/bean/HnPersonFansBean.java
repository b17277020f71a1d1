/*
 * Wraps a list of nested ItemsBean rows with six string fields each, all behind plain accessors;
 * there are no page counters and no derived values.
 */
package com.selvitec.templatelive.bean;

import java.util.List;

/**
 * An anchor's fans (payload of HnPersonFansMode).
 */
public class HnPersonFansBean {

    /**
     * Null until set; setItems keeps the caller's list reference rather than copying it, so
     * changes to that list show through getItems.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Same six fields as the rows of HnMyFocusBean and HnBlackListBean, but a separate type, so a
     * list of one cannot be passed where another is expected.
     */
    public static class ItemsBean {

        private String avatar;
        private String id;
        private String intro;
        private String nick;
        private String richlvl;
        private String sex;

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
