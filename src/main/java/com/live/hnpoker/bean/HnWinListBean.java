/*
 * A plain data holder filled through its setters: d carries the winner rows, and each DBean row
 * keeps the avatar, nick and total_repay values as strings.
 */
package com.live.hnpoker.bean;

import com.live.hnpoker.http.BaseResponseModel;

import java.util.List;

/**
 * Answer of /app/1/getgamewinner: the winners of one round.
 */
public class HnWinListBean extends BaseResponseModel {

    /**
     * Null until setD is called, so callers check it before iterating.
     */
    private List<DBean> d;

    public void setD(List<DBean> d) {
        this.d = d;
    }

    public List<DBean> getD() {
        return d;
    }

    public static class DBean {
        /**
         * avatar : 1.png
         * nick : name
         * total_repay : 195
         */

        private String avatar;
        private String nick;
        /**
         * A String here, so any sum or comparison must parse it first.
         */
        private String total_repay;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setTotal_repay(String total_repay) {
            this.total_repay = total_repay;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public String getTotal_repay() {
            return total_repay;
        }
    }
}
