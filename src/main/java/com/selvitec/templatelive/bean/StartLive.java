/*
 * Getter/setter bean with notify, gameurl, an unread count, a list of notice strings and the
 * anthor block. Java serialization writes the whole object graph, so every field type added here
 * must be serializable too.
 */
package com.selvitec.templatelive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of /app/1/startLive. Serializable: passed as extra "startlive" and in Bundles.
 */
public class StartLive implements Serializable {

    private String notify;
    private String gameurl;
    /**
     * An int, so it reads as 0 when never set.
     */
    private int unreadmsg;
    /**
     * Null when never set, unlike an empty list; the list object itself must be serializable for
     * the whole bean to serialize.
     */
    private List<String> live_notice;
    private AnthorBean anthor;

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public String getGameurl() {
        return gameurl;
    }

    public void setGameurl(String gameurl) {
        this.gameurl = gameurl;
    }

    public int getUnreadmsg() {
        return unreadmsg;
    }

    public void setUnreadmsg(int unreadmsg) {
        this.unreadmsg = unreadmsg;
    }

    public List<String> getLive_notice() {
        return live_notice;
    }

    public void setLive_notice(List<String> live_notice) {
        this.live_notice = live_notice;
    }

    public AnthorBean getAnthor() {
        return anthor;
    }

    public void setAnthor(AnthorBean anthor) {
        this.anthor = anthor;
    }

    /**
     * Must stay Serializable: StartLive holds it as a field, and serializing a StartLive fails on
     * any non-serializable field.
     */
    public static class AnthorBean implements Serializable {

        private String id;
        private String nick;
        private String avatar;
        /**
         * Held as a String here, while StopLive keeps its dot as a float.
         */
        private String dot;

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

        public String getDot() {
            return dot;
        }

        public void setDot(String dot) {
            this.dot = dot;
        }
    }
}
