/*
 * Models the data of a socket message announcing a private-letter gift, as plain getters and
 * setters. The outer data object wraps the sender (fuser, with id and avatar) and the gift (name,
 * icon, consume). Every field starts as null. Every value is a String, including consume.
 */
package com.selvitec.templatelive.bean;

/**
 * Socket message "sendprigift" (InviteService): a private-letter gift was received.
 */
public class PrivateGiftSocket {

    /**
     * This is null until set or mapped, and getData then returns null, so callers must check it
     * before reading fuser or gift.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private FuserBean fuser;
        private GiftBean gift;

        public FuserBean getFuser() {
            return fuser;
        }

        public void setFuser(FuserBean fuser) {
            this.fuser = fuser;
        }

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public static class FuserBean {

            /**
             * id has a getter but no setter, so only reflection-based mapping can give it a value;
             * otherwise it stays null.
             */
            private String id;
            private String avatar;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        public static class GiftBean {

            private String name;
            private String icon;
            /**
             * consume is kept as a String, so any arithmetic on it needs the caller to parse it
             * first and to handle null or non-numeric text.
             */
            private String consume;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getConsume() {
                return consume;
            }

            public void setConsume(String consume) {
                this.consume = consume;
            }
        }
    }
}
