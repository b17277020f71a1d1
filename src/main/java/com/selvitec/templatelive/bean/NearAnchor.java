/*
 * Public-field holder for one page of items with id, avatar, nick and distance, plus total count,
 * page size and previous and next page numbers.
 */
package com.selvitec.templatelive.bean;

import java.util.List;

public class NearAnchor {

    public int total;
    public int pagetotal;
    public int pagesize;
    public int page;
    public int prev;
    public int next;
    public List<ItemsBean> items;

    public static class ItemsBean {

        public String id;
        public String avatar;
        public String nick;
        public String distance;
    }
}
