/*
 * Carries one chat-room socket message as a type string plus optional parts: a notice text, a
 * sender at the top level and a data block. Which parts are filled depends on the type, and every
 * part stays null until it is set, so a reader should check type first and then null-check each
 * part that type uses. The bean and each nested class declared here implement Serializable, so the
 * tree can be written into a Bundle.
 */
package com.selvitec.templatelive.bean;

import java.io.Serializable;

/**
 * Every chat-room socket message (join, leave, sendpubmsg, sendgift, sendguard, sendluckmoney, ...)
 * and the local "notice" rows. Serializable: it travels in Bundles (red-packet dialogs).
 */
public class ReceivedSockedBean implements Serializable {

    /**
     * The message kind; nothing in this class validates it or ties it to the fields that are set.
     */
    private String type;
    private String notice;
    /**
     * Independent of data.fuser below: the two are separate fields, and either, both or neither
     * may be set.
     */
    private SocketFuserBean fuser;
    /**
     * Java serialization writes every non-transient field, so each type reachable from here,
     * SocketFuserBean included, must itself be Serializable; otherwise writing the bean throws
     * NotSerializableException.
     */
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public SocketFuserBean getFuser() {
        return fuser;
    }

    public void setFuser(SocketFuserBean fuser) {
        this.fuser = fuser;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private SocketFuserBean fuser;
        private TuserBean tuser;
        private String msg;
        private GiftBean gift;
        /**
         * num and lvl are primitive ints that read 0 when absent, so a 0 cannot be told apart from
         * a missing value.
         */
        private int num;
        /**
         * A block separate from gift: gname carries a name, url and price, while gift carries a
         * gid, name and icon, and both may be set on one message.
         */
        private GnameBean gname;
        private String rid;
        /**
         * Holds only an id, as a String; no amount or count is kept in this block.
         */
        private LuckMoenyBean luckMoeny;
        private int lvl;
        /**
         * A String kept as given; nothing here parses it or compares it.
         */
        private String expire;

        public SocketFuserBean getFuser() {
            return fuser;
        }

        public void setFuser(SocketFuserBean fuser) {
            this.fuser = fuser;
        }

        public TuserBean getTuser() {
            return tuser;
        }

        public void setTuser(TuserBean tuser) {
            this.tuser = tuser;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public GnameBean getGname() {
            return gname;
        }

        public void setGname(GnameBean gname) {
            this.gname = gname;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public LuckMoenyBean getLuckMoeny() {
            return luckMoeny;
        }

        public void setLuckMoeny(LuckMoenyBean luckMoeny) {
            this.luckMoeny = luckMoeny;
        }

        public int getLvl() {
            return lvl;
        }

        public void setLvl(int lvl) {
            this.lvl = lvl;
        }

        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        /**
         * The target user, with an id, a nick and dot; this block is separate from both fuser
         * fields.
         */
        public static class TuserBean implements Serializable {

            private String id;
            private String nick;
            /**
             * A primitive float, so it reads 0.0 when absent and carries float rounding; for
             * example, 0.1f is not exactly one tenth.
             */
            private float dot;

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

            public float getDot() {
                return dot;
            }

            public void setDot(float dot) {
                this.dot = dot;
            }
        }

        public static class GiftBean implements Serializable {

            private String gid;
            private String name;
            private String icon;

            public String getGid() {
                return gid;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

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
        }

        public static class GnameBean implements Serializable {

            private String name;
            private String url;
            private String price;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        public static class LuckMoenyBean implements Serializable {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
