/*
 * Holds one page of a private conversation: page and next are ints, and items holds the messages
 * of that page. Each ItemsBean pairs the sender's avatar with a nested MessageBean that carries
 * the sender id, text, gift icon, gift coin and time, all as Strings.
 */
package com.selvitec.templatelive.bean;

import java.util.ArrayList;

/**
 * Payload of /app/1/getPrimsgDetail: one page of a private conversation.
 */
public class PrivateLetterDetail {

    private int page;
    private int next;
    /**
     * Declared as ArrayList rather than List, so setItems accepts only an ArrayList; a caller
     * holding another List must wrap it first, for example with new ArrayList<>(list). The getter
     * returns the stored list itself.
     */
    private ArrayList<ItemsBean> items;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private String sender_avatar;
        /**
         * Null until set; the avatar sits on the item outside the message, so code that needs both
         * must read them from two levels.
         */
        private MessageBean message;

        public String getSender_avatar() {
            return sender_avatar;
        }

        public void setSender_avatar(String sender_avatar) {
            this.sender_avatar = sender_avatar;
        }

        public MessageBean getMessage() {
            return message;
        }

        public void setMessage(MessageBean message) {
            this.message = message;
        }

        public static class MessageBean {

            private String sender_uid;
            private String content;
            private String gifticon;
            private String gift_coin;
            /**
             * Like every MessageBean field this is kept as given, and gifticon and gift_coin are
             * independent fields that can each be null.
             */
            private String create_time;

            public String getSender_uid() {
                return sender_uid;
            }

            public void setSender_uid(String sender_uid) {
                this.sender_uid = sender_uid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getGifticon() {
                return gifticon;
            }

            public void setGifticon(String gifticon) {
                this.gifticon = gifticon;
            }

            public String getGift_coin() {
                return gift_coin;
            }

            public void setGift_coin(String gift_coin) {
                this.gift_coin = gift_coin;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
