package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：获取认证信息
 */

public class AuthenticationMode extends BaseResponseModel {

}
