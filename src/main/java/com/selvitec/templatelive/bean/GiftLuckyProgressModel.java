/*
 * Extends BaseResponseModel with one payload field, d, holding a GiftLuckyProgress; d is null
 * until set.
 */
package com.selvitec.templatelive.bean;

import com.selvitec.templatelive.http.BaseResponseModel;


public class GiftLuckyProgressModel extends BaseResponseModel {
    private GiftLuckyProgress d;

    public GiftLuckyProgress getD() {
        return d;
    }

    public void setD(GiftLuckyProgress d) {
        this.d = d;
    }
}
