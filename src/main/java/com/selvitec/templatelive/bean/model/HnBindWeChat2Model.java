/*
 * Carries one HnBindWeChat2Bean as the public payload d; it has a getter, and it is written only
 * by direct assignment.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnBindWeChat2Bean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：微信请求绑定第二步
 */
public class HnBindWeChat2Model extends BaseResponseModel {

    public HnBindWeChat2Bean d;

    public HnBindWeChat2Bean getD() {
        return d;
    }
}
