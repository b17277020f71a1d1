/*
 * Carries one HnHomeCoutrBean as the public payload d, which has a getter and is written only by
 * direct assignment.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnHomeCoutrBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：我的积分
 */
public class HnHomeCoutrMode extends BaseResponseModel {

    public HnHomeCoutrBean d;

    public HnHomeCoutrBean getD() {
        return d;
    }
}
