package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：退出用户
 */
public class HnUserExitMode extends BaseResponseModel {
}
