package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

// Stand-in for the WeChat SDK's API object (made by WXAPIFactory).
public interface IWXAPI {
    void registerApp(String appId);

    void sendReq(PayReq req);
}
