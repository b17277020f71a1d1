/*
 * A nested getter/setter bean: data wraps the sender (fuser, with avatar and coin) and the gift
 * (name, icon), and no method here checks or converts a value.
 */
package com.selvitec.templatelive.bean;

/**
 * Payload of /app/1/sendPrigift: the gift sent and the sender's new balance.
 */
public class SendPrivateGift {

    /**
     * Null until setData is called; fuser and gift inside it likewise start null, so readers check
     * each level before going deeper.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private FuserBean fuser;
        private GiftBean gift;

        public FuserBean getFuser() {
            return fuser;
        }

        public void setFuser(FuserBean fuser) {
            this.fuser = fuser;
        }

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public static class FuserBean {

            private String avatar;
            /**
             * The balance is held as a String, not a number, so any arithmetic on it needs parsing
             * by the caller first.
             */
            private String coin;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }
        }

        public static class GiftBean {

            private String name;
            /**
             * Stored as given; nothing here turns it into a full URL or checks it.
             */
            private String icon;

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
}
