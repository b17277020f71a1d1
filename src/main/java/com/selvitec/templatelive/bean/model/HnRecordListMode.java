/*
 * Carries one HnRecordListBean as the public payload d, which has a getter and is written only by
 * direct assignment.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnRecordListBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：充值记录
 */
public class HnRecordListMode extends BaseResponseModel {

    public HnRecordListBean d;

    public HnRecordListBean getD() {
        return d;
    }
}
