/*
 * Carries the fields of one pay order exactly as received, with a getter and a setter for each and
 * no other logic: nothing here builds, checks or signs the order.
 */
package com.selvitec.templatelive.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay order (payload of HnWeChatPayModel). The JSON key "package" is a Java keyword: field packageX.
 */
public class HnWeChatPayBean {

    private String appid;
    private String noncestr;
    /**
     * Gson reads and writes this field under the JSON key "package", while Java code reaches it
     * only through getPackageX and setPackageX.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    /**
     * A primitive int, so it reads 0 when the value was never set.
     */
    private int timestamp;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
