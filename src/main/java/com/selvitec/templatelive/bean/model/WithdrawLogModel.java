/*
 * Extends BaseResponseModel with a page of records in d plus a top-level double consume. DEntity
 * holds the paging counters and a list of items, and every item field is a String.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

public class WithdrawLogModel extends BaseResponseModel{

    public DEntity d;
    public double consume;

    /**
     * Java serialization needs each object in the graph to be Serializable, which is why both
     * nested classes implement it. The items list must also be a serializable List at runtime for
     * d to serialize.
     */
    public static class DEntity implements Serializable {

        public int next;
        public int page;
        public int pagesize;
        public int pagetotal;
        public int prev;
        public int total;
        public List<ItemsEntity> items;

        public static class ItemsEntity implements Serializable{

            public String ctime;
            public String id;
            public String money;
            public String order_no;
            public String status;
            public String dot;
            public String type;
            public String userdot;
            public String uid;
        }
    }
}
