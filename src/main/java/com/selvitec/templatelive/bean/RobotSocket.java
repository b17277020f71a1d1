/*
 * Mirrors the robots message: data holds a list of onlines, each entry being a uid and an avatar.
 */
package com.selvitec.templatelive.bean;

import java.util.List;

/**
 * Socket message "robots": robot avatars for the online list.
 */
public class RobotSocket {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<OnlinesBean> onlines;

        public List<OnlinesBean> getOnlines() {
            return onlines;
        }

        public void setOnlines(List<OnlinesBean> onlines) {
            this.onlines = onlines;
        }

        public static class OnlinesBean {

            /**
             * An int here, while OnlineBean keeps its id as a String, so turning this entry into
             * an OnlineBean needs a conversion such as String.valueOf(uid); an unset uid reads 0.
             */
            private int uid;
            private String avatar;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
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
