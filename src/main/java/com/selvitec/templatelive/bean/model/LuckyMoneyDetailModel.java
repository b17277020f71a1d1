/*
 * Carries a list of LuckyMoneyDetail entries as the private payload d; getD returns the stored
 * list itself, not a copy.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.LuckyMoneyDetail;
import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

public class LuckyMoneyDetailModel extends BaseResponseModel {

    private List<LuckyMoneyDetail> d;

    public List<LuckyMoneyDetail> getD() {
        return d;
    }

    public void setD(List<LuckyMoneyDetail> d) {
        this.d = d;
    }
}
