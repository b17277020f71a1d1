/*
 * Getter/setter bean of twelve String fields and two booleans with no logic; even counts such as
 * followers, send and received are kept as Strings. Every field type is String or boolean, which
 * Java serialization handles, so the whole object can go into a Bundle.
 */
package com.selvitec.templatelive.bean;

import java.io.Serializable;

/**
 * Payload of /app/1/getRoomUserInfo (user card). Serializable: passed in a Bundle to UserDetailDialog.
 */
public class UserDetail implements Serializable {

    /**
     * Kept as a String, so compare ids with equals rather than ==.
     */
    private String id;
    private String nick;
    private String avatar;
    private String richlvl;
    private String intro;
    private String lvlname;
    private String livename;
    /**
     * Followers and followings are text, so changing them after a follow, for example adding one,
     * means parsing first and writing a String back.
     */
    private String followers;
    private String followings;
    private String send;
    private String received;
    /**
     * Null until set and kept apart from id; nothing here links the two.
     */
    private String dialog_id;
    /**
     * Both flags start false when never set, so a missing value reads as not followed and not an
     * admin.
     */
    private boolean isfollow;
    private boolean isadmin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getRichlvl() {
        return richlvl;
    }

    public void setRichlvl(String richlvl) {
        this.richlvl = richlvl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLvlname() {
        return lvlname;
    }

    public void setLvlname(String lvlname) {
        this.lvlname = lvlname;
    }

    public String getLivename() {
        return livename;
    }

    public void setLivename(String livename) {
        this.livename = livename;
    }

    public String getFollowers() {
        return followers;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    public String getFollowings() {
        return followings;
    }

    public void setFollowings(String followings) {
        this.followings = followings;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getDialog_id() {
        return dialog_id;
    }

    public void setDialog_id(String dialog_id) {
        this.dialog_id = dialog_id;
    }

    /**
     * The doubled "Is" comes from the is-prefix rule for boolean getters applied to the field name
     * isfollow; the same holds for isIsadmin.
     */
    public boolean isIsfollow() {
        return isfollow;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public boolean isIsadmin() {
        return isadmin;
    }

    public void setIsadmin(boolean isadmin) {
        this.isadmin = isadmin;
    }
}
