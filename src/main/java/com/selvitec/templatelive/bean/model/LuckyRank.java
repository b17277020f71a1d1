/*
 * Getter/setter bean of five String fields with no logic.
 */
package com.selvitec.templatelive.bean.model;

/**
 * An entry of the lucky list (LuckyRankModel).
 */
public class LuckyRank {

    private String nick;
    private String avatar;
    private String richlvl;
    /**
     * Kept as a String; compare or sort by value only after parsing, since text order puts "10"
     * before "9".
     */
    private String num;
    /**
     * The underscore name carries into getShop_name and setShop_name, so renaming the field means
     * renaming both.
     */
    private String shop_name;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRichlvl() {
        return richlvl;
    }

    public void setRichlvl(String richlvl) {
        this.richlvl = richlvl;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
