package com.selvitec.templatelive.bean;

/**
 * One synchronised big-gift entry of a playback (payload of BackSynchModel).
 */
public class BackSynch {

    private String nick;
    private GiftInfoBean gift_info;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public GiftInfoBean getGift_info() {
        return gift_info;
    }

    public void setGift_info(GiftInfoBean gift_info) {
        this.gift_info = gift_info;
    }

    public static class GiftInfoBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
