/*
 * Extends BaseResponseModel with a page of records in d and a top-level double consume. The
 * DEntity type carries paging counters and an items list.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

public class PayLogModel extends BaseResponseModel {

    public DEntity d;
    public double consume;

    public static class DEntity {
        public int next;
        public int page;
        public int pagesize;
        public int pagetotal;
        public int prev;
        public int total;
        public List<ItemsEntity> items;

        /**
         * Every item field is a String, including coin, money and usercoin, so any arithmetic
         * needs a parse first.
         */
        public static class ItemsEntity {

            public String coin;
            public String ctime;
            public String money;
            public String orderno;
            public String status;
            public String usercoin;
        }
    }
}
