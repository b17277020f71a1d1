/*
 * Models a barrage message as a tree. The top level holds only data. data holds the text and two
 * nested beans: fuser with the sender's id, nick and avatar, and tuser with one dot string. Every
 * field is null until set, so a reader must check each level before calling down.
 */
package com.selvitec.templatelive.bean;

/**
 * A room-socket barrage message (type sendlaba): the sender, the anchor's new dot count and the text.
 */
public class DanmuMessageInfo {

    /**
     * Every value sits under data, so any access goes through getData() first. A message with no
     * data object leaves this null.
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
         * The sender. Its id, nick and avatar are the only sender fields carried.
         */
        private FuserBean fuser;
        /**
         * Carries only dot, kept as a string, so showing or comparing the count needs parsing.
         */
        private TuserBean tuser;
        private String msg;

        public FuserBean getFuser() {
            return fuser;
        }

        public void setFuser(FuserBean fuser) {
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

        /**
         * Three plain string fields, each with a getter and setter.
         */
        public static class FuserBean {

            private String id;
            private String nick;
            private String avatar;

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
        }

        /**
         * Holds a single field, dot.
         */
        public static class TuserBean {

            private String dot;

            public String getDot() {
                return dot;
            }

            public void setDot(String dot) {
                this.dot = dot;
            }
        }
    }
}
