/*
 * Mirrors the roomonlines message: data holds a count and a list of online users, each with a uid,
 * an avatar and a guard level.
 */
package com.selvitec.templatelive.bean;

import java.util.List;

/**
 * Socket message "roomonlines": the users in the room and their count.
 */
public class RoomOnlinesSocket {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A String kept apart from the list; it is not derived from onlines.size(), so the two can
         * differ.
         */
        private String count;
        private List<OnlinesBean> onlines;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<OnlinesBean> getOnlines() {
            return onlines;
        }

        public void setOnlines(List<OnlinesBean> onlines) {
            this.onlines = onlines;
        }

        public static class OnlinesBean {

            /**
             * An int, unlike OnlineBean's String id, so copying an entry into an OnlineBean needs
             * a conversion such as String.valueOf(uid); the field here is guardlvl, while
             * OnlineBean spells its field guardLvl.
             */
            private int uid;
            private String avatar;
            private String guardlvl;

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

            public String getGuardlvl() {
                return guardlvl;
            }

            public void setGuardlvl(String guardlvl) {
                this.guardlvl = guardlvl;
            }
        }
    }
}
