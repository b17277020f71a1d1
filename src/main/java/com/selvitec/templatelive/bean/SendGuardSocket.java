/*
 * Plain getter/setter bean whose data object holds lvl, num and expire with no checks; data stays
 * null until setData is called, and lvl and num start at 0.
 */
package com.selvitec.templatelive.bean;

/**
 * Socket message "sendguard" as read by the playback screen.
 */
public class SendGuardSocket {

    /**
     * Null until set, so callers must check it before reading any DataBean field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int lvl;
        private int num;
        /**
         * Kept as a String exactly as given; nothing here parses it as a time.
         */
        private String expire;

        public int getLvl() {
            return lvl;
        }

        public void setLvl(int lvl) {
            this.lvl = lvl;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }
    }
}
