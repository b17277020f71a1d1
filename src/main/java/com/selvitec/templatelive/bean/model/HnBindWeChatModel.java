/*
 * Carries one HnBindWeChatBean as the public payload d; it has a getter, and it is written only by
 * direct assignment.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnBindWeChatBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：微信请求绑定第一步
 */
public class HnBindWeChatModel extends BaseResponseModel {

    public HnBindWeChatBean d;

    public HnBindWeChatBean getD() {
        return d;
    }
}
