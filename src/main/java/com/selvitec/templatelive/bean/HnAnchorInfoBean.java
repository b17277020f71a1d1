/*
 * Holds one record as flat fields with plain accessors, twelve strings and two booleans, each read
 * and written on its own with no derived values or checks between them.
 */
package com.selvitec.templatelive.bean;

/**
 * An anchor's home page data (payload of HnAnchorInfoMode).
 */
public class HnAnchorInfoBean {

    private String avatar;
    /**
     * count, followers and followings are strings, so numeric use needs parsing by the caller;
     * each is null until set.
     */
    private String count;
    private String dialog_id;
    private String followers;
    private String followings;
    private String id;
    private String intro;
    private String livename;
    private String livestatus;
    private String nick;
    private String richlvl;
    private String sex;
    /**
     * Primitive booleans default to false, so on an instance whose flags were never set both
     * isFollowed and isInblacklist return false.
     */
    private boolean followed;
    private boolean inblacklist;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * The underscore stays in both accessor names; renaming the field means renaming getDialog_id
     * and setDialog_id at every call site.
     */
    public String getDialog_id() {
        return dialog_id;
    }

    public void setDialog_id(String dialog_id) {
        this.dialog_id = dialog_id;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLivename() {
        return livename;
    }

    public void setLivename(String livename) {
        this.livename = livename;
    }

    public String getLivestatus() {
        return livestatus;
    }

    public void setLivestatus(String livestatus) {
        this.livestatus = livestatus;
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

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Independent of followed; setting one flag never changes the other.
     */
    public boolean isInblacklist() {
        return inblacklist;
    }

    public void setInblacklist(boolean inblacklist) {
        this.inblacklist = inblacklist;
    }
}
