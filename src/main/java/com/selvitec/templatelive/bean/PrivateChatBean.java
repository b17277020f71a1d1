/*
 * One private chat message row: the constructor sets all six string fields, which stay public and
 * mutable afterwards.
 */
package com.selvitec.templatelive.bean;

public class PrivateChatBean {

    /**
     * Argument order matters because all six parameters are Strings; swapping two still compiles
     * without error.
     */
    public PrivateChatBean(String message, String avatar, String giftIcon, String giftConsume, String type, String time) {
        this.message = message;
        this.avatar = avatar;
        this.giftIcon = giftIcon;
        this.giftConsume = giftConsume;
        this.type = type;
        this.time = time;
    }

    public String message;
    public String avatar;

    public String giftIcon;
    public String giftConsume;
    public String type;
    public String time;
}
