/*
 * Extends BaseResponseModel with one private SendLuckeyMoney field, d, which is read and written
 * only through getD and setD.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.SendLuckeyMoney;
import com.selvitec.templatelive.http.BaseResponseModel;

public class SendLuckyMoneyModel extends BaseResponseModel {

    private SendLuckeyMoney d;

    public SendLuckeyMoney getD() {
        return d;
    }

    public void setD(SendLuckeyMoney d) {
        this.d = d;
    }
}
