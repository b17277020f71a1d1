/*
 * Five String fields with plain accessors and no checks or conversions.
 */
package com.selvitec.templatelive.bean;

import java.io.Serializable;

/**
 * The sender (fuser) of a room socket message. Serializable with ReceivedSockedBean.
 */
public class SocketFuserBean implements Serializable {

    /**
     * Kept as a String, so compare ids with equals rather than ==.
     */
    private String id;
    private String nick;
    private String avatar;
    private String richlvl;
    /**
     * A String, not a number; parse it before doing any arithmetic.
     */
    private String coin;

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

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
