/*
 * Carries one HnSearchUserBean as the public payload d, which has a getter and is written only by
 * direct assignment.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnSearchUserBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：搜索用户
 */
public class HnSearchUserMode extends BaseResponseModel {

    public HnSearchUserBean d;

    public HnSearchUserBean getD() {
        return d;
    }
}
