/*
 * Carries a list of HnHomeBackListBean entries as the public payload d, which has a getter and is
 * written only directly.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnHomeBackListBean;
import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

/**
 * 说明：积分兑换列表
 */
public class HnHomeBackListMode extends BaseResponseModel {

    public List<HnHomeBackListBean> d;

    public List<HnHomeBackListBean> getD() {
        return d;
    }
}
