/*
 * Extends BaseResponseModel with a page of records in d plus a top-level double consume. DEntity
 * holds the paging counters and a list of items.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

public class RecvGiftLogModel extends BaseResponseModel {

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
         * All eight item fields are Strings, including num, consume and gain, so a number needs a
         * parse before any arithmetic.
         */
        public static class ItemsEntity {

            public String consume;
            public String ctime;
            public String fname;
            public String favatar;
            public String gain;
            public String gname;
            public String icon;
            public String num;


        }
    }
}
