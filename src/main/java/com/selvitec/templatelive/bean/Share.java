/*
 * Getter/setter bean holding a list of ItemsBean rows, each with nick, avatar, richlvl and num,
 * all kept as Strings.
 */
package com.selvitec.templatelive.bean;

import java.util.List;

/**
 * Payload of ShareModel: the contribution list.
 */
public class Share {

    /**
     * Null until set, which differs from an empty list; a reader should check for both.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private String nick;
        private String avatar;
        /**
         * Level and num are Strings, so sorting or summing them by value needs parsing first;
         * compared as text, "10" sorts before "9".
         */
        private String richlvl;
        private String num;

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

        public String getRichlvl() {
            return richlvl;
        }

        public void setRichlvl(String richlvl) {
            this.richlvl = richlvl;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
