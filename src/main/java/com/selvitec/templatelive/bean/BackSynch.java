/*
 * Holds one replayed message in eight fields, each with a getter and setter, plus a nested
 * GiftInfoBean for the gift. Nothing is checked or derived: an unset time reads 0, and unset
 * strings or gift_info read null.
 */
package com.selvitec.templatelive.bean;

/**
 * One replayed message of a show (payload of BackSynchModel, /app/1/getPlayBackMsg): its type
 * (sendpubmsg, sendgift, guard), the second of the show it came at, the sender, and the text or
 * the gift.
 */
public class BackSynch {

    /**
     * Callers compare this string to pick how to show the entry. No value is enforced here.
     */
    private String type;
    /**
     * An int of whole seconds, so an entry can be matched against the replay position. An unset
     * value is 0, the start of the show.
     */
    private int time;
    private String uid;
    private String nick;
    private String avatar;
    private String richlvl;
    private String msg;
    /**
     * Filled only for gift entries. A text message leaves it null, so readers must check before
     * calling getName or getIcon.
     */
    private GiftInfoBean gift_info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public GiftInfoBean getGift_info() {
        return gift_info;
    }

    public void setGift_info(GiftInfoBean gift_info) {
        this.gift_info = gift_info;
    }

    /**
     * The gift's id, name and icon are all strings. Unlike EnterBackRoom.AnchorBean, it is not
     * Serializable.
     */
    public static class GiftInfoBean {

        private String gid;
        private String name;
        private String icon;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
