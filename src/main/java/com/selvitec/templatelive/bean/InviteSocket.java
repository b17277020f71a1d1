/*
 * Mirrors the nesting of the invitation message: the top object holds data, and data holds the
 * inviting anchor and the invited user. Reading a value takes a chain such as
 * getData().getAnchor().getNick(). Each level stays null until it is set, so any step of that
 * chain throws NullPointerException when its part is absent.
 */
package com.selvitec.templatelive.bean;

/**
 * Socket message "invitation" (InviteService): an anchor invites a user (tuser) to a private live.
 */
public class InviteSocket {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The inviter's profile; every field is a String, richlvl included.
         */
        private AnchorBean anchor;
        private TuserBean tuser;

        public AnchorBean getAnchor() {
            return anchor;
        }

        public void setAnchor(AnchorBean anchor) {
            this.anchor = anchor;
        }

        public TuserBean getTuser() {
            return tuser;
        }

        public void setTuser(TuserBean tuser) {
            this.tuser = tuser;
        }

        /**
         * Static nested, so an instance can be built on its own without an InviteSocket or
         * DataBean object.
         */
        public static class AnchorBean {

            private String avatar;
            private String id;
            private String livetitle;
            private String nick;
            private String richlvl;
            private String sex;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLivetitle() {
                return livetitle;
            }

            public void setLivetitle(String livetitle) {
                this.livetitle = livetitle;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public String getRichlvl() {
                return richlvl;
            }

            public void setRichlvl(String richlvl) {
                this.richlvl = richlvl;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }

        /**
         * Keeps only the invited user's id, as a String; no other profile field of that user is
         * held here.
         */
        public static class TuserBean {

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
