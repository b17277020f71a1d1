package com.selvitec.templatelive.bean;

/**
 * Whether a phone number is bound (payload of HnIsBindMoblieMode).
 */
public class HnIsBindMoblieBean {

    private String phone;
    /**
     * A primitive boolean, so a missing value reads as false. The getter is isIsbind because the
     * field name already begins with "is".
     */
    private boolean isbind;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isIsbind() {
        return isbind;
    }

    public void setIsbind(boolean isbind) {
        this.isbind = isbind;
    }
}
