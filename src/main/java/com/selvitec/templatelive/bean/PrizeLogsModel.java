/*
 * Extends BaseResponseModel with a consume total and a paged list d of prize log items, all held
 * in public fields.
 */
package com.selvitec.templatelive.bean;

import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;


public class PrizeLogsModel extends BaseResponseModel {

    /**
     * consume is a double, unlike the string fields of each item.
     */
    public double consume;
    public DEntity d;
    public static class DEntity {

        public int total;
        public int pagetotal;
        public int pagesize;
        public int page;
        public int prev;
        public int next;
        public List<ItemsEntity> items;
        /**
         * Every item field is a String, including times, status and ids, so any comparison or date
         * parsing is left to the caller.
         */
        public static class ItemsEntity {

            public String id;
            public String shop_id;
            public String shop_name;
            public String buy_time;
            public String reveal_time;
            public String shop_qishu;
            public String prize_no;
            public String status;
            public String shop_icon;
            /**
             * address and addr are separate fields, and the class does not link them.
             */
            public String address;
            public String name;
            public String phone;
            public String addr;
        }
    }
}
