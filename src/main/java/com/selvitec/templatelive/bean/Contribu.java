/*
 * Holds one contributor's avatar, nick, richlvl, uid and value as strings, and the follow flag as
 * an int, with a getter and setter for each.
 */
package com.selvitec.templatelive.bean;

/**
 * One row of a contribution list (payload of ContriModel).
 * isfollow is an int flag (0/1), read through isIsfollow().
 */
public class Contribu {

    private String avatar;
    private String nick;
    private String richlvl;
    private String uid;
    /**
     * Stored as a string, so sorting or adding values needs parsing first.
     */
    private String value;
    private int isfollow;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the raw int, not a boolean, so callers compare it to 0 or 1 themselves. An unset
     * flag reads 0.
     */
    public int isIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }
}
