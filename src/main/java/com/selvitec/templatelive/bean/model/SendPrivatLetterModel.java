/*
 * Extends BaseResponseModel with one private SendPrivateLetter field, d, which is read and written
 * only through getD and setD.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.SendPrivateLetter;
import com.selvitec.templatelive.http.BaseResponseModel;

public class SendPrivatLetterModel extends BaseResponseModel{

    private SendPrivateLetter d;



    public SendPrivateLetter getD() {
        return d;
    }

    public void setD(SendPrivateLetter d) {
        this.d = d;
    }
}
