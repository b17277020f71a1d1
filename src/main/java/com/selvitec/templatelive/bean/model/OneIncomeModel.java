/*
 * Extends BaseResponseModel with a public field d of the inner OneIncome type, which holds two
 * strings: consume and gain.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

public class OneIncomeModel extends BaseResponseModel {
    public OneIncome d;

    /**
     * OneIncome is a non-static inner class, so each instance needs an enclosing OneIncomeModel.
     */
    public class OneIncome{
        public String consume;
        public String gain;
    }
}
