/*
 * Carries one HnIsBindMoblieBean as the public payload d, which has a getter and is written only
 * by direct assignment.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnIsBindMoblieBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：检验是否绑定手机号
 */
public class HnIsBindMoblieMode extends BaseResponseModel {

    public HnIsBindMoblieBean d;

    public HnIsBindMoblieBean getD() {
        return d;
    }
}
