/*
 * Carries a list of GiftProgress entries as payload d; getD returns the stored list itself, so
 * changes made to it show up in the model.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.GiftProgress;
import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

public class GifttProgressModel extends BaseResponseModel {

    private List<GiftProgress> d;

    public List<GiftProgress> getD() {
        return d;
    }

    public void setD(List<GiftProgress> d) {
        this.d = d;
    }
}
