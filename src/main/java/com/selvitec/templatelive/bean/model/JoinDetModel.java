/*
 * Carries one DEntity record as the public payload d, next to a double consume amount. DEntity
 * keeps its fields private and exposes each one through a getter and setter pair. The ints total
 * and is_winning read 0 when never set, and every other field reads null until it is assigned.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

public class JoinDetModel extends BaseResponseModel {
    public DEntity d ;
    /**
     * A double that reads 0.0 when never set.
     */
    public double consume;

    public static class DEntity{


        /**
         * shop_id : 商品ID
         * qishu : 第几期
         * total : 总参与次数
         * shop_name : 商品名称
         * shop_icon : 商品图标
         * is_winning : 是否中奖（1:中，-1:未中，-2:未开奖）
         * winner_name : 中奖者昵称
         * winning_no : 中奖号
         * winner_total : 中奖者该月云购总金额
         * time : 中奖结束时间YYYY-MM-DD HH:MM:SS
         * bet_sn : ["第一个参与码","第二个参与码","第一集"]
         */

        private String shop_id;
        /**
         * Held as a String, so comparing or ordering these values is textual unless the caller
         * parses them first.
         */
        private String qishu;
        /**
         * An int, so its unset value 0 looks the same as a real count of zero.
         */
        private int total;
        private String shop_name;
        private String shop_icon;
        /**
         * The int default 0 matches none of the coded states listed above, so 0 means the value
         * was never set.
         */
        private int is_winning;
        private String winner_name;
        private String winning_no;
        /**
         * A String, unlike total, so it must be parsed before use in any calculation.
         */
        private String winner_total;
        private String time;
        /**
         * Stays null when never set; code that counts or loops over the entries must handle that
         * case.
         */
        private List<String> bet_sn;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getQishu() {
            return qishu;
        }

        public void setQishu(String qishu) {
            this.qishu = qishu;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_icon() {
            return shop_icon;
        }

        public void setShop_icon(String shop_icon) {
            this.shop_icon = shop_icon;
        }

        /**
         * Returns the raw int; the caller maps it to a winning state, and 0 means the field was
         * never set.
         */
        public int getIs_winning() {
            return is_winning;
        }

        public void setIs_winning(int is_winning) {
            this.is_winning = is_winning;
        }

        public String getWinner_name() {
            return winner_name;
        }

        public void setWinner_name(String winner_name) {
            this.winner_name = winner_name;
        }

        public String getWinning_no() {
            return winning_no;
        }

        public void setWinning_no(String winning_no) {
            this.winning_no = winning_no;
        }

        public String getWinner_total() {
            return winner_total;
        }

        public void setWinner_total(String winner_total) {
            this.winner_total = winner_total;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that changes it also changes
         * this record.
         */
        public List<String> getBet_sn() {
            return bet_sn;
        }

        /**
         * Stores the given reference as is, so later changes the caller makes to that list show up
         * here.
         */
        public void setBet_sn(List<String> bet_sn) {
            this.bet_sn = bet_sn;
        }
    }

}
