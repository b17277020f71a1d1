/*
 * Serializable entry with an id and a nick that can also carry a list of further HnFocusBean
 * entries, so one type serves as both the list wrapper and the list item.
 */
package com.selvitec.templatelive.bean;

import java.io.Serializable;
import java.util.List;

public class HnFocusBean implements Serializable{

    public void setItems(List<HnFocusBean> items) {
        this.items = items;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public List<HnFocusBean> getItems() {
        return items;
    }

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    /**
     * The element type is this class itself, so entries can nest to any depth; the list is null
     * until set.
     */
    private List<HnFocusBean> items;
    private  String id;
    private  String nick;

}
