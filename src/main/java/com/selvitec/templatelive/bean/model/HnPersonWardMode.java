/*
 * Carries a list of HnPersonWardBean entries as the public payload d, which has a getter and is
 * written only directly.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnPersonWardBean;
import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

/**
 * 说明：守护列表
 */
public class HnPersonWardMode extends BaseResponseModel {

    public List<HnPersonWardBean> d;

    public List<HnPersonWardBean> getD() {
        return d;
    }
}
