/*
 * Models the data of a socket message carrying a private letter. Its data object wraps the sender
 * (fuser, with id and avatar) and the letter text msg. Every field starts as null.
 */
package com.selvitec.templatelive.bean;

/**
 * Socket message "sendprimsg" (InviteService): a private letter was received.
 */
public class PrivateMsgSocket {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private FuserBean fuser;
        /**
         * This is the letter text as received, kept as is; it is null when the message carries
         * none.
         */
        private String msg;

        public FuserBean getFuser() {
            return fuser;
        }

        public void setFuser(FuserBean fuser) {
            this.fuser = fuser;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public static class FuserBean {

            /**
             * id has no setter, so it is filled only by reflection-based mapping and otherwise
             * stays null.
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
    }
}
