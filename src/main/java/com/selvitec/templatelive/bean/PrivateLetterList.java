/*
 * Holds one page of private conversations: page and next are ints, and items has one entry per
 * conversation. Each ItemsBean carries a display profile for the sender side and another for the
 * receiver side, four Strings each, plus a nested MessageDialogBean with the conversation's ids,
 * read states, last content, unread value and update time. No method does more than store or
 * return a field, so every rule about these values lives with the code that reads them.
 */
package com.selvitec.templatelive.bean;

import java.util.List;

/**
 * Payload of /app/1/getPrimsgList: one page of conversations.
 */
public class PrivateLetterList {

    private int page;
    private int next;
    /**
     * Null until set, and the getter returns the stored list with no copy.
     */
    private List<ItemsBean> items;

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

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        /**
         * The sender block; its four fields (name, avatar, sex and richlvl) mirror the receiver
         * block below, and nothing in this class marks which side is the current user, so the
         * reader must make that choice, for example by comparing an id from messageDialog.
         */
        private String sender_name;
        private String sender_avatar;
        private String sender_sex;
        private String sender_richlvl;
        private String receiver_name;
        private String receiver_avatar;
        private String receiver_sex;
        private String receiver_richlvl;
        /**
         * Null until set, so reading getMessageDialog().getLast_content() needs a null check on
         * the dialog first.
         */
        private MessageDialogBean messageDialog;

        public String getSender_name() {
            return sender_name;
        }

        public void setSender_name(String sender_name) {
            this.sender_name = sender_name;
        }

        public String getSender_avatar() {
            return sender_avatar;
        }

        public void setSender_avatar(String sender_avatar) {
            this.sender_avatar = sender_avatar;
        }

        public String getSender_sex() {
            return sender_sex;
        }

        public void setSender_sex(String sender_sex) {
            this.sender_sex = sender_sex;
        }

        public String getSender_richlvl() {
            return sender_richlvl;
        }

        public void setSender_richlvl(String sender_richlvl) {
            this.sender_richlvl = sender_richlvl;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public String getReceiver_avatar() {
            return receiver_avatar;
        }

        public void setReceiver_avatar(String receiver_avatar) {
            this.receiver_avatar = receiver_avatar;
        }

        public String getReceiver_sex() {
            return receiver_sex;
        }

        public void setReceiver_sex(String receiver_sex) {
            this.receiver_sex = receiver_sex;
        }

        public String getReceiver_richlvl() {
            return receiver_richlvl;
        }

        public void setReceiver_richlvl(String receiver_richlvl) {
            this.receiver_richlvl = receiver_richlvl;
        }

        public MessageDialogBean getMessageDialog() {
            return messageDialog;
        }

        public void setMessageDialog(MessageDialogBean messageDialog) {
            this.messageDialog = messageDialog;
        }

        /**
         * The conversation record itself; all eight fields are Strings, ids, read states and the
         * unread value included, so anything numeric must be parsed by the reader before it is
         * compared or summed.
         */
        public static class MessageDialogBean {

            private String id;
            private String sender_uid;
            private String receiver_uid;
            /**
             * sender_read and receiver_read are separate fields, one for each side; their values
             * are stored as given, and nothing here interprets them.
             */
            private String sender_read;
            private String receiver_read;
            private String last_content;
            /**
             * A String, so Integer.parseInt throws NumberFormatException on an empty or
             * non-numeric value; readers that turn it into a number must handle that case.
             */
            private String unread;
            private String update_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSender_uid() {
                return sender_uid;
            }

            public void setSender_uid(String sender_uid) {
                this.sender_uid = sender_uid;
            }

            public String getReceiver_uid() {
                return receiver_uid;
            }

            public void setReceiver_uid(String receiver_uid) {
                this.receiver_uid = receiver_uid;
            }

            public String getSender_read() {
                return sender_read;
            }

            public void setSender_read(String sender_read) {
                this.sender_read = sender_read;
            }

            public String getReceiver_read() {
                return receiver_read;
            }

            public void setReceiver_read(String receiver_read) {
                this.receiver_read = receiver_read;
            }

            public String getLast_content() {
                return last_content;
            }

            public void setLast_content(String last_content) {
                this.last_content = last_content;
            }

            public String getUnread() {
                return unread;
            }

            public void setUnread(String unread) {
                this.unread = unread;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }
        }
    }
}
