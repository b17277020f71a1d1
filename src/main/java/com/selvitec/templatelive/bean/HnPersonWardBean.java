/*
 * Holds one entry as six strings and one boolean with plain accessors; values are stored as given,
 * and none is derived from another.
 */
package com.selvitec.templatelive.bean;

/**
 * One guard of an anchor (element of HnPersonWardMode.d).
 */
public class HnPersonWardBean {

    /**
     * Each string field is null on a fresh instance.
     */
    private String avatar;
    private String id;
    private String intro;
    private String nick;
    private String richlvl;
    private String sex;
    /**
     * A primitive boolean, so it reads false until setIsfollow(true) is called; the getter is
     * named isIsfollow because the field name already starts with is.
     */
    private boolean isfollow;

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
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

    public boolean isIsfollow() {
        return isfollow;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }
}
