/*
 * Response model that adds one integer payload, d, to the shared base response fields.
 */
package com.live.hnpoker.bean;

import com.live.hnpoker.http.BaseResponseModel;

public class DiamondModel extends BaseResponseModel {

    private int d;

    public void setD(int d) {
        this.d = d;
    }

    public int getD() {
        return d;
    }
}
