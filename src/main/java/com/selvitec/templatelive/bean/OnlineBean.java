/*
 * One online-list entry holding an id, an avatar and a guard level, all as Strings.
 */
package com.selvitec.templatelive.bean;

/**
 * An avatar in the room's online list (users from roomonlines, robots from robots).
 */
public class OnlineBean {

    private String id;
    private String avatar;
    private String guardLvl;

    /**
     * The only constructor, so Java code must supply all three values at once; no no-argument
     * constructor is declared, though the setters can change each value afterwards.
     */
    public OnlineBean(String id, String avatar, String guardLvl) {
        this.id = id;
        this.avatar = avatar;
        this.guardLvl = guardLvl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGuardLvl() {
        return guardLvl;
    }

    public void setGuardLvl(String guardLvl) {
        this.guardLvl = guardLvl;
    }
}
