/*
 * Holds five immutable strings for a private gift: the gift name, icon, message, avatar and
 * consume value. All are stored as given without any parsing, so a reader that needs the consume
 * value as a number must parse it. The constructor takes them in the order name, icon, msg,
 * avatar, consume, so check argument positions when building one.
 */
package com.selvitec.templatelive.eventbus;

public class OwnerPrivateGift {
    private final String giftName;
    private final String giftIcon;
    private final String msg;
    private final String avatar;
    private final String giftConsume;

    public OwnerPrivateGift(String giftName, String giftIcon, String msg, String avatar, String giftConsume) {
            this.giftName = giftName;
            this.giftIcon = giftIcon;
            this.msg =msg;
            this.avatar=avatar;
            this.giftConsume=giftConsume;
    }

    public String getGiftConsume() {
        return giftConsume;
    }

    public String getGiftIcon() {
        return giftIcon;
    }
    public String getGiftName() {
        return giftName;
    }

    public String getAvatar() { return avatar; }
    public String getMsg() {
        return msg;
    }
}
