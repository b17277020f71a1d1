/*
 * Holds a playback room: the nested anchor, six strings (avatar, coin, live, live_notice, notify,
 * ownerid) and a followed flag, each with a getter and setter. The outer class and AnchorBean are
 * both Serializable, so the whole object can go into an Intent extra. Unset strings and anchor
 * read null, and followed reads false.
 */
package com.selvitec.templatelive.bean;

import java.io.Serializable;

/**
 * A playback room (payload of EnterBackRoomModel); passed to BackActivity as the "roomInfo" extra.
 */
public class EnterBackRoom implements Serializable {

    /**
     * Uses the nested AnchorBean rather than the Anchor class. AnchorBean has liveonlines but no
     * liveprivate or livetype.
     */
    private AnchorBean anchor;
    private String avatar;
    private String coin;
    private String live;
    private String live_notice;
    private String notify;
    private String ownerid;
    /**
     * A primitive boolean, so a missing value reads as false, which is the same as not followed.
     */
    private boolean followed;

    public AnchorBean getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getLive_notice() {
        return live_notice;
    }

    public void setLive_notice(String live_notice) {
        this.live_notice = live_notice;
    }

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Must be Serializable too. Java serialization of the outer room throws
     * NotSerializableException when a non-null field's type does not implement it.
     */
    public static class AnchorBean implements Serializable {

        private String avator;
        private String dot;
        private String id;
        /**
         * A string like the other counts, so it needs parsing before any arithmetic.
         */
        private String liveonlines;
        private String nick;

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public String getDot() {
            return dot;
        }

        public void setDot(String dot) {
            this.dot = dot;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLiveonlines() {
            return liveonlines;
        }

        public void setLiveonlines(String liveonlines) {
            this.liveonlines = liveonlines;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }
}
