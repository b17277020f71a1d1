/*
 * Holds a paged list of income items in the nested DEntity payload d, next to a top-level consume
 * amount; all of it is exposed as public fields without accessors.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

/**
 * 说明：单月收益明细
 */
public class IncomeDetailModel extends BaseResponseModel{
    /**
     * A double that reads 0.0 when never set.
     */
    public double consume;
    public DEntity d;

    public static class DEntity{
        /**
         * The paging counters are ints and read 0 when absent, so a zero total cannot be told
         * apart from a missing value.
         */
        public int total;
        public int page;
        public int pagetotal;
        public int pagesize;
        public int prev;
        public int next;
        public List<ItemsEntity> items;

        /**
         * Every item field is a String, so gain and num must be parsed before any arithmetic, for
         * example summing gain over the items.
         */
        public static class ItemsEntity{
            /**账号 10001*/
            public String fid;
            /**昵称 用户*/
            public String fname;
            /**收入 10*/
            public String gain;
            /**礼物ID 100*/
            public String gname;
            /**数量 10*/
            public String num;
            /**赠送时间 2016-10-11*/
            public String ctime;
        }
    }
}
