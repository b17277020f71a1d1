/*
 * Serializable data holder for a room: role strings, an Anchor object, a notice list, a follow
 * flag, coin, a flower count, an unread count, a game URL and three int prices. Each field has a
 * plain getter and setter. Fields are declared between their accessors rather than grouped, which
 * has no effect. toString covers only part of the state.
 */
package com.selvitec.templatelive.bean;

import java.io.Serializable;
import java.util.List;


public class RoomInfo implements Serializable {
    /**
     * admin and superadmin are strings here, while Fuser keeps admin as an int, so compare them
     * only after parsing.
     */
    private String admin;
    private String superadmin;

    public String getGameurl() {
        return gameurl;
    }

    public void setGameurl(String gameurl) {
        this.gameurl = gameurl;
    }

    public int getUnread_msg() {
        return unread_msg;
    }

    public void setUnread_msg(int unread_msg) {
        this.unread_msg = unread_msg;
    }

    /**
     * Defaults to 0 when never set, so an unset count reads the same as no unread messages.
     */
    private int unread_msg;
    private String gameurl;

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getSuperadmin() {
        return superadmin;
    }

    public void setSuperadmin(String superadmin) {
        this.superadmin = superadmin;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRichlvl() {
        return richlvl;
    }

    public void setRichlvl(String richlvl) {
        this.richlvl = richlvl;
    }

    public List<String> getLive_notice() {
        return live_notice;
    }

    public void setLive_notice(List<String> live_notice) {
        this.live_notice = live_notice;
    }

    private String avatar;
    private String richlvl;
    /**
     * Null until setLive_notice runs, so check it before iterating.
     */
    private List<String> live_notice;


    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    /**
     * For Java serialization of RoomInfo to succeed, the Anchor held here must itself be
     * serializable or null; otherwise writing the object throws NotSerializableException.
     */
    private Anchor anchor;
    private String notify;
    private String live;

    /**
     * Defaults to false when never set.
     */
    private boolean followed;
    private String ownerid;
    /**
     * coin is a string while the three prices below are ints, so comparing a price with coin needs
     * a parse first.
     */
    private String coin;

    public int getFlower() {
        return flower;
    }

    public void setFlower(int flower) {
        this.flower = flower;
    }

    private int flower;
    private String logintype;
    /**
     * Each price defaults to 0 when never set.
     */
    private int laba_price;
    private int song_price;
    private int flyword_price;

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }


    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }


    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public int getLaba_price() {
        return laba_price;
    }

    public void setLaba_price(int laba_price) {
        this.laba_price = laba_price;
    }

    public int getSong_price() {
        return song_price;
    }

    public void setSong_price(int song_price) {
        this.song_price = song_price;
    }

    public int getFlyword_price() {
        return flyword_price;
    }

    public void setFlyword_price(int flyword_price) {
        this.flyword_price = flyword_price;
    }

    /**
     * Omits admin, superadmin, avatar, richlvl, live_notice, gameurl and unread_msg; anchor is
     * printed through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "RoomInfo{" +
                "anchor=" + anchor +
                ", notify='" + notify + '\'' +
                ", live='" + live + '\'' +
                ", followed=" + followed +
                ", ownerid='" + ownerid + '\'' +
                ", coin='" + coin + '\'' +
                ", flower=" + flower +
                ", logintype='" + logintype + '\'' +
                ", laba_price=" + laba_price +
                ", song_price=" + song_price +
                ", flyword_price=" + flyword_price +
                '}';
    }
}
