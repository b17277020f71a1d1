/*
 * Extends BaseResponseModel with one private PrivateLetterList field, d, which is read and written
 * only through getD and setD.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.PrivateLetterList;
import com.selvitec.templatelive.http.BaseResponseModel;

public class PrivateLetterListModel extends BaseResponseModel{

    private PrivateLetterList d;



    public PrivateLetterList getD() {
        return d;
    }

    public void setD(PrivateLetterList d) {
        this.d = d;
    }
}
