package com.umeng.socialize.bean;

// Stand-in for the UMeng share SDK's platform enum: only the platforms the app names.
public enum SHARE_MEDIA {
    QQ,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE
}
