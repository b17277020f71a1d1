/*
 * Carries a String payload d that is public, so callers can set it with or without setD.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明： 修改昵称
 */
public class EditNickMode extends BaseResponseModel {
    public String d;

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
