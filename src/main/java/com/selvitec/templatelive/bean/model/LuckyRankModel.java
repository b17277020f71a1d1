/*
 * Carries a list of LuckyRank entries as payload d; LuckyRank has no import, so it resolves from
 * this package.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

public class LuckyRankModel extends BaseResponseModel {

    private List<LuckyRank> d;

    public List<LuckyRank> getD() {
        return d;
    }

    public void setD(List<LuckyRank> d) {
        this.d = d;
    }
}
