/*
 * Carries one HnTopicBean as the public payload d and prints it for debugging.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnTopicBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：话题详情
 */

public class HnTopicMode extends BaseResponseModel {

    public HnTopicBean d;

    public HnTopicBean getD() {
        return d;
    }

    public void setD(HnTopicBean d) {
        this.d = d;
    }

    /**
     * Delegates to d's toString, and a null d prints as HnTopicMode{d=null}.
     */
    @Override
    public String toString() {
        return "HnTopicMode{" +
                "d=" + d +
                '}';
    }
}
