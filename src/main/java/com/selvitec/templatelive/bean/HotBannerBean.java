/*
 * One banner record made of three Strings (href, logo and title), each null until set, with no
 * logic beyond the accessors.
 */
package com.selvitec.templatelive.bean;

/**
 * One banner of the hot page (element of HotBannerModel.d).
 */
public class HotBannerBean {

    private String href;
    private String logo;
    private String title;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
