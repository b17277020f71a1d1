/*
 * Models the getJoinLogs answer as a base response plus d, which holds one page of log items. Code
 * can reach d as a public field or through getD and setD, and both paths use the same reference,
 * so a write made through one is seen through the other. Each ItemsEntity is one record with a
 * shop name and icon, totals, a buy count and a win state.
 */
package com.selvitec.templatelive.bean;

import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

/**
 * Answer of /app/1/getJoinLogs; callers read d directly, so it is public.
 */
public class JoinLogsModel extends BaseResponseModel {

    /**
     * Null until set, so callers that read it directly must check for null before reaching into
     * page or items.
     */
    public DEntity d;

    public DEntity getD() {
        return d;
    }

    public void setD(DEntity d) {
        this.d = d;
    }

    public static class DEntity {

        private int page;
        /**
         * Unlike the other page beans in this package, this page also carries pagetotal; like page
         * and next it is a primitive int and reads 0 when absent.
         */
        private int pagetotal;
        private int next;
        private List<ItemsEntity> items;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPagetotal() {
            return pagetotal;
        }

        public void setPagetotal(int pagetotal) {
            this.pagetotal = pagetotal;
        }

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public List<ItemsEntity> getItems() {
            return items;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public static class ItemsEntity {

            private String union_id;
            private String shop_name;
            private String shop_icon;
            private String qishu;
            private String total;
            /**
             * The only int among the record's fields, so an unset value reads 0; winningname is a
             * separate String that no code here ties to this flag.
             */
            private int is_winning;
            private String winningname;
            /**
             * Held as a String, like total and qishu, so any arithmetic on these values needs a
             * parse first.
             */
            private String buy_num;

            public String getUnion_id() {
                return union_id;
            }

            public void setUnion_id(String union_id) {
                this.union_id = union_id;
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

            public String getQishu() {
                return qishu;
            }

            public void setQishu(String qishu) {
                this.qishu = qishu;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public int getIs_winning() {
                return is_winning;
            }

            public void setIs_winning(int is_winning) {
                this.is_winning = is_winning;
            }

            public String getWinningname() {
                return winningname;
            }

            public void setWinningname(String winningname) {
                this.winningname = winningname;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }
        }
    }
}
