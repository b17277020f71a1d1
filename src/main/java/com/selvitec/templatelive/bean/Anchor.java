/*
 * Holds six string fields of a room's anchor (avator, dot, id, liveprivate, livetype, nick), each
 * with a plain getter and setter. Nothing is converted or defaulted, so any field left unset reads
 * null.
 */
package com.selvitec.templatelive.bean;

import java.io.Serializable;

/**
 * The anchor of a room (RoomInfo.anchor). Serializable because RoomInfo travels as an Intent extra.
 */
public class Anchor implements Serializable {

    /**
     * The odd spelling matches EnterBackRoom.AnchorBean, so callers use getAvator on both.
     */
    private String avator;
    private String dot;
    private String id;
    private String liveprivate;
    private String livetype;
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

    public String getLiveprivate() {
        return liveprivate;
    }

    public void setLiveprivate(String liveprivate) {
        this.liveprivate = liveprivate;
    }

    public String getLivetype() {
        return livetype;
    }

    public void setLivetype(String livetype) {
        this.livetype = livetype;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
