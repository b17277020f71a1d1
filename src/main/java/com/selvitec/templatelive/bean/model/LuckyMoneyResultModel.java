/*
 * Carries one LuckyMoneyResult object as the private payload d, which stays null until setD
 * assigns it.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.LuckyMoneyResult;
import com.selvitec.templatelive.http.BaseResponseModel;

public class LuckyMoneyResultModel extends BaseResponseModel{


    private LuckyMoneyResult d;

    public LuckyMoneyResult getD() {
        return d;
    }

    public void setD(LuckyMoneyResult d) {
        this.d = d;
    }
}
