/*
 * Holds one entry as nine string fields with plain getters and setters; no field is derived from
 * another, none is validated, and each one is null until its setter runs.
 */
package com.selvitec.templatelive.bean;

/**
 * One playback of the home playback list (element of HnHomeBackListMode.d).
 */
public class HnHomeBackListBean {

    private String addr;
    private String avatar;
    /**
     * id and liveid are separate fields; setting one leaves the other untouched.
     */
    private String id;
    private String liveid;
    private String livelogo;
    private String livetitle;
    private String nick;
    private String uid;
    /**
     * Held as text, not a number, so a caller that sorts or adds by watch_num must parse it
     * itself; the underscore stays in getWatch_num and setWatch_num.
     */
    private String watch_num;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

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

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public String getLivelogo() {
        return livelogo;
    }

    public void setLivelogo(String livelogo) {
        this.livelogo = livelogo;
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getWatch_num() {
        return watch_num;
    }

    public void setWatch_num(String watch_num) {
        this.watch_num = watch_num;
    }
}
