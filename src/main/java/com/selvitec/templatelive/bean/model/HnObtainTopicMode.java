/*
 * Carries a list of HnObtainTopicBean entries as the public payload d and can render it as text.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnObtainTopicBean;
import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;


/**
 * 说明：活动列表
 */

public class HnObtainTopicMode extends BaseResponseModel {

    public List<HnObtainTopicBean> d;

    public List<HnObtainTopicBean> getD() {
        return d;
    }

    public void setD(List<HnObtainTopicBean> d) {
        this.d = d;
    }

    /**
     * The list is rendered through its own toString, which means each element's toString; a null
     * list gives HnObtainTopicMode{d=null}.
     */
    @Override
    public String toString() {
        return "HnObtainTopicMode{" +
                "d=" + d +
                '}';
    }
}
