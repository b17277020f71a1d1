/*
 * Carries one HnWeChatPayBean as the public payload d, which has a getter and is written only by
 * direct assignment.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnWeChatPayBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：微信支付
 */
public class HnWeChatPayModel extends BaseResponseModel {

    public HnWeChatPayBean d;
    public HnWeChatPayBean getD() {
        return d;
    }
}
