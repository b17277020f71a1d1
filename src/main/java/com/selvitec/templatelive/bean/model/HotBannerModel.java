/*
 * Carries a list of HotBannerBean entries as the public payload d and can print the list for
 * debugging.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HotBannerBean;
import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

/**
 * @function: 热门Banner
 */

public class HotBannerModel extends BaseResponseModel {


    public List<HotBannerBean> d;

    public List<HotBannerBean> getD() {
        return d;
    }

    public void setD(List<HotBannerBean> d) {
        this.d = d;
    }

    /**
     * The list prints through its own toString, and so through each banner's toString; an unset
     * list gives HotBannerModel{d=null}.
     */
    @Override
    public String toString() {
        return "HotBannerModel{" +
                "d=" + d +
                '}';
    }
}
