/*
 * Getter/setter bean whose data holds user_nick, shop_name and shop_qishu, all Strings, with no
 * checks.
 */
package com.selvitec.templatelive.danmu;

/**
 * Room socket message "winning": who won which prize of which draw, shown as a banner.
 */
public class WinningSocket {

    /**
     * Null until setData, so readers must check it before reading the three fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Underscore names carry into the accessors, e.g. getUser_nick, so renaming a field means
         * renaming its getter and setter too.
         */
        private String user_nick;
        private String shop_name;
        /**
         * Kept as given in a String; nothing here parses it as a number.
         */
        private String shop_qishu;

        public String getUser_nick() {
            return user_nick;
        }

        public void setUser_nick(String user_nick) {
            this.user_nick = user_nick;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_qishu() {
            return shop_qishu;
        }

        public void setShop_qishu(String shop_qishu) {
            this.shop_qishu = shop_qishu;
        }
    }
}
