/*
 * Groups a rank-list entry type under an outer class with no fields or methods of its own; Anchor
 * holds six String fields with plain accessors.
 */
package com.selvitec.templatelive.bean;

/**
 * Holder of the rank-list entry type Anchor.
 */
public class RankInfo {

    /**
     * Static nested, so instances are made as new RankInfo.Anchor() without any RankInfo object.
     */
    public static class Anchor {

        private String nick;
        private String avatar;
        private String sex;
        /**
         * anchorlvl and richlvl are separate levels and, like livestatus, are kept as text, so
         * reading one as a number needs a parse.
         */
        private String anchorlvl;
        private String richlvl;
        private String livestatus;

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAnchorlvl() {
            return anchorlvl;
        }

        public void setAnchorlvl(String anchorlvl) {
            this.anchorlvl = anchorlvl;
        }

        public String getRichlvl() {
            return richlvl;
        }

        public void setRichlvl(String richlvl) {
            this.richlvl = richlvl;
        }

        public String getLivestatus() {
            return livestatus;
        }

        public void setLivestatus(String livestatus) {
            this.livestatus = livestatus;
        }
    }
}
