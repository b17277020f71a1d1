/*
 * Carries one ExactSearchInfo object as the private payload d, which stays null until setD assigns
 * it.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.ExactSearchInfo;
import com.selvitec.templatelive.http.BaseResponseModel;

public class ExactSearchModel extends BaseResponseModel {
    private ExactSearchInfo d;

    public ExactSearchInfo getD() {
        return d;
    }

    public void setD(ExactSearchInfo d) {
        this.d = d;
    }
}
