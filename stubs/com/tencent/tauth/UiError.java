package com.tencent.tauth;

// Stand-in for the QQ SDK's error value: only a parameter type of IUiListener.onError.
public class UiError {
}
