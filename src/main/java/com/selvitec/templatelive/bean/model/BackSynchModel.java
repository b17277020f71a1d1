/*
 * Carries a list of BackSynch items as payload d, alongside the fields it inherits from
 * BaseResponseModel.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.BackSynch;
import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

public class BackSynchModel extends BaseResponseModel {

    private List<BackSynch> d;

    public List<BackSynch> getD() {
        return d;
    }

    public void setD(List<BackSynch> d) {
        this.d = d;
    }
}
