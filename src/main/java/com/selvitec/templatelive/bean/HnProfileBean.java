/*
 * Holds one profile as twenty flat fields behind plain accessors, seventeen strings and three
 * ints. Nothing is computed or checked, and each field changes only through its own setter.
 */
package com.selvitec.templatelive.bean;

/**
 * The logged-in user's profile (payload of HnProfileMode).
 */
public class HnProfileBean {

    private String addr;
    /**
     * Stored as text with no parsing, so any comparison with another value is left to the caller,
     * and a null means it was never set.
     */
    private String anversion;
    private String avatar;
    /**
     * birth is a plain string, and the setter enforces no date format.
     */
    private String birth;
    /**
     * coin and dot are strings here, as in HnConvertBean, while HnCoinListBean keeps coin as an
     * int; moving a value between them needs a conversion, for example Integer.parseInt on this
     * text.
     */
    private String coin;
    private String dot;
    private String downurl;
    private String followings;
    /**
     * hasNewMsg is held as text and message as an int; the class never relates the two, so setting
     * one leaves the other as it was.
     */
    private String hasNewMsg;
    private String id;
    private String intro;
    /**
     * isanchor, livecount and message are ints that read 0 when never set, while every string
     * field reads null, so callers test the two kinds differently.
     */
    private int isanchor;
    private int livecount;
    private String livename;
    private String lvlname;
    /**
     * Separate from msg, a String; the two share no state, so setMessage never touches msg.
     */
    private int message;
    private String msg;
    private String nick;
    private String richlvl;
    private String sex;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAnversion() {
        return anversion;
    }

    public void setAnversion(String anversion) {
        this.anversion = anversion;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getDot() {
        return dot;
    }

    public void setDot(String dot) {
        this.dot = dot;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getFollowings() {
        return followings;
    }

    public void setFollowings(String followings) {
        this.followings = followings;
    }

    public String getHasNewMsg() {
        return hasNewMsg;
    }

    public void setHasNewMsg(String hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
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

    public int getIsanchor() {
        return isanchor;
    }

    public void setIsanchor(int isanchor) {
        this.isanchor = isanchor;
    }

    public int getLivecount() {
        return livecount;
    }

    public void setLivecount(int livecount) {
        this.livecount = livecount;
    }

    public String getLivename() {
        return livename;
    }

    public void setLivename(String livename) {
        this.livename = livename;
    }

    public String getLvlname() {
        return lvlname;
    }

    public void setLvlname(String lvlname) {
        this.lvlname = lvlname;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
