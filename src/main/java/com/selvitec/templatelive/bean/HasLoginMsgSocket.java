/*
 * Holds one message as an outer object whose only field wraps a nested DataBean with two strings,
 * uid and uniqueid; accessors store and return values unchanged.
 */
package com.selvitec.templatelive.bean;

/**
 * Socket message "hasLogin": the same user logged in elsewhere.
 */
public class HasLoginMsgSocket {

    /**
     * Null until setData runs, so getData().getUid() on a fresh instance throws
     * NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String uid;
        private String uniqueid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUniqueid() {
            return uniqueid;
        }

        public void setUniqueid(String uniqueid) {
            this.uniqueid = uniqueid;
        }
    }
}
