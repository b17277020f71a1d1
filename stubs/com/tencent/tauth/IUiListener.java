package com.tencent.tauth;

// Stand-in for the QQ SDK's result callback; the stand-in Tencent calls onComplete or onCancel.
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
