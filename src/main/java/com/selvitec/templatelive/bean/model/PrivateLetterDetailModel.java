/*
 * Extends BaseResponseModel with a single PrivateLetterDetail payload field d and its two
 * accessors.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.PrivateLetterDetail;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * Answer of /app/1/getPrimsgDetail.
 */
public class PrivateLetterDetailModel extends BaseResponseModel {

    /**
     * Null until setD is called; check it before reading any detail field.
     */
    private PrivateLetterDetail d;

    public PrivateLetterDetail getD() {
        return d;
    }

    public void setD(PrivateLetterDetail d) {
        this.d = d;
    }
}
