/*
 * Carries a list of HnCoinListBean entries as the public payload d, which has a getter and is
 * written only by direct assignment.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnCoinListBean;
import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

/**
 * 说明：金币列表
 */
public class HnCoinListMode extends BaseResponseModel {

    public List<HnCoinListBean> d;

    public List<HnCoinListBean> getD() {
        return d;
    }
}
