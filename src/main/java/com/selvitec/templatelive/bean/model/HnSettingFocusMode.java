/*
 * Exposes its String payload d only as a public field, with no accessors.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

public class HnSettingFocusMode extends BaseResponseModel {
    public String d;
}
