/*
 * Extends BaseResponseModel with a single public String field, d.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

public class StringModel extends BaseResponseModel {

    public String d;

}
