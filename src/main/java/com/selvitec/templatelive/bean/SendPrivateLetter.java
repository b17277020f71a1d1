/*
 * Getter/setter bean whose data holds the sender as a Fuser and the message text msg, with no
 * checks.
 */
package com.selvitec.templatelive.bean;

/**
 * Payload of /app/1/sendPrimsg: the message as stored, with its sender.
 */
public class SendPrivateLetter {

    /**
     * Null until setData, so readers must check it before calling getFuser or getMsg.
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
         * Typed Fuser, not SocketFuserBean; null until set.
         */
        private Fuser fuser;
        private String msg;

        public Fuser getFuser() {
            return fuser;
        }

        public void setFuser(Fuser fuser) {
            this.fuser = fuser;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
