/*
 * Holds one user's profile and rank data: ids, nickname, avatar, level strings, admin markers, sex
 * and a sort index. Each field has a plain getter and setter, and toString builds a readable
 * string from most of them. No method validates input or derives one field from another.
 */
package com.selvitec.templatelive.bean;


public class Fuser {


    /**
     * admin, guardlvl and sortidx are ints that default to 0 when unset; every other field is a
     * String and defaults to null.
     */
    private int admin;
    private String anchorlvl;
    private String avatar;
    private int guardlvl;
    private String icons;
    private String id;
    private String logintype;
    private String mountid;
    private String nick;
    private String richlvl;
    private int sortidx;
    /**
     * superadmin is a String while admin above is an int, so the two need different checks.
     */
    private String superadmin;
    private String viplvl;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Declared after its accessors; Java allows fields anywhere in the class body, and the order
     * changes nothing.
     */
    private String sex;

    public String getLvlname() {
        return lvlname;
    }

    public void setLvlname(String lvlname) {
        this.lvlname = lvlname;
    }

    private String lvlname;


    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public String getAnchorlvl() {
        return anchorlvl;
    }

    public void setAnchorlvl(String anchorlvl) {
        this.anchorlvl = anchorlvl;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGuardlvl() {
        return guardlvl;
    }

    public void setGuardlvl(int guardlvl) {
        this.guardlvl = guardlvl;
    }

    public String getIcons() {
        return icons;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public String getMountid() {
        return mountid;
    }

    public void setMountid(String mountid) {
        this.mountid = mountid;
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

    public int getSortidx() {
        return sortidx;
    }

    public void setSortidx(int sortidx) {
        this.sortidx = sortidx;
    }

    public String getSuperadmin() {
        return superadmin;
    }

    public void setSuperadmin(String superadmin) {
        this.superadmin = superadmin;
    }

    public String getViplvl() {
        return viplvl;
    }

    public void setViplvl(String viplvl) {
        this.viplvl = viplvl;
    }

    /**
     * Prints thirteen fields; sex and lvlname are not included, so they never appear in this
     * string.
     */
    @Override
    public String toString() {
        return "Fuser{" +
                "admin=" + admin +
                ", anchorlvl='" + anchorlvl + '\'' +
                ", avatar='" + avatar + '\'' +
                ", guardlvl=" + guardlvl +
                ", icons='" + icons + '\'' +
                ", id='" + id + '\'' +
                ", logintype='" + logintype + '\'' +
                ", mountid='" + mountid + '\'' +
                ", nick='" + nick + '\'' +
                ", richlvl='" + richlvl + '\'' +
                ", sortidx=" + sortidx +
                ", superadmin='" + superadmin + '\'' +
                ", viplvl='" + viplvl + '\'' +
                '}';
    }
}
