/*
 * Holds one gift's fields as the list answer gives them, with no logic: id, name, icon, coin and
 * is_join are strings and redBag is a flag, each with a plain getter and setter.
 */
package com.selvitec.templatelive.gift;

/**
 * A gift of /app/1/getGifts; redBag marks the entry that sends a red packet instead.
 */
public class Gift {

    private String id;
    private String name;
    private String icon;
    private String coin;
    /**
     * The field keeps the name of its key, so its getter and setter carry the underscore too.
     */
    private String is_join;
    private boolean redBag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getIs_join() {
        return is_join;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }

    public boolean isRedBag() {
        return redBag;
    }

    public void setRedBag(boolean redBag) {
        this.redBag = redBag;
    }
}
