package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明： 编辑收货地址
 */
public class EditAddressMode extends BaseResponseModel{
}
