/*
 * Turns loopj text callbacks into hnSuccess or hnErr calls for replies that carry a status code c
 * and a message m. onSuccess parses the body twice: first as BaseResponseModel to classify the
 * code, then as the subclass type cls. It stores that second result in model before hnSuccess
 * runs, so subclasses read it there. The error types used are 3 for transport failure, 5 for an
 * unparseable or empty reply, 6 for a failure reported by the server, and 7 for login.
 */
package com.live.hnpoker.http;

import com.google.gson.JsonParseException;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;

public abstract class HNResponseHandler<T extends BaseResponseModel> extends BaseHandler {
    public T model;
    public Class<T> cls;
    protected OnRequestErrCallBack errCallBack;
    /**
     * Held weakly so that a pending request does not keep the listener alive; only the
     * three-argument constructor sets it.
     */
    private WeakReference<OnHttpStateCallback> httpStateCallBack;

    protected HNResponseHandler(Class<T> cls) {
        this.cls = cls;
    }

    protected HNResponseHandler(OnRequestErrCallBack errCallBack, Class<T> cls,
                                OnHttpStateCallback stateCallBack) {
        this.cls = cls;
        this.errCallBack = errCallBack;
        if (stateCallBack != null) {
            httpStateCallBack = new WeakReference<OnHttpStateCallback>(stateCallBack);
        }
    }

    protected HNResponseHandler(OnRequestErrCallBack errCallBack, Class<T> cls) {
        this.cls = cls;
        this.errCallBack = errCallBack;
    }

    public void onStart() {
        super.onStart();
        // The listener is notified only while it is still reachable.
        if ((this.httpStateCallBack != null)
                && (this.httpStateCallBack.get() != null)) {
            this.httpStateCallBack.get()
                    .requestStart();
        }
    }

    public void onFinish() {
        super.onFinish();
        if ((this.httpStateCallBack != null)
                && (this.httpStateCallBack.get() != null)) {
            this.httpStateCallBack.get()
                    .requestFinish();
        }
    }

    public void onFailure(int statusCode, Header[] headers,
                          String response, Throwable throwable) {
        // Both kinds of failure use type 3; an unknown host gets a different message from all
        // other failures.
        if ((throwable instanceof UnknownHostException)) {
            hnErr(3, "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668");
        } else {
            hnErr(3, "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
        }
    }

    public void onSuccess(int statusCode, Header[] headers, String response) {
        HNUtil.log("游戏 json", response);
        BaseResponseModel baseModel;
        try {
            baseModel = HNUtil.gson.fromJson(response, BaseResponseModel.class);
        } catch (JsonParseException e) {
            hnErr(5, "\u670d\u52a1\u5668\u5f02\u5e38");
            return;
        }
        if ((baseModel == null)
                || (String.valueOf(baseModel.getC()) == null)
                || (String.valueOf(baseModel.getC()).equals(""))) {
            hnErr(5, "\u670d\u52a1\u5668\u5f02\u5e38");
        } else if (String.valueOf(baseModel.getC()).equals(
                "10000")) {
            // Code 10000 means a login is required; without errCallBack the reply is dropped, and
            // neither hnErr nor hnSuccess runs.
            if (this.errCallBack != null) {
                HNUtil.log("errCallBack", "没有登录！");
                this.errCallBack.loginErr(7, baseModel.getM());
            }
        } else if (baseModel.getC() == 0) {
            // Code 0 is a failure reported by the server, and its message m is passed on with type
            // 6.
            hnErr(6, baseModel.getM());
        } else {
            try {
                // Any other code counts as success, and the same body is parsed again as the
                // concrete type.
                this.model = HNUtil.gson.fromJson(response, this.cls);
            } catch (JsonParseException e) {
                hnErr(5, "\u670d\u52a1\u5668\u5f02\u5e38");
                return;
            }
            if ((this.model == null)
                    || (String.valueOf(baseModel.getC()) == null)
                    || (String.valueOf(baseModel.getC()).equals(""))) {
                hnErr(5, "\u670d\u52a1\u5668\u5f02\u5e38");
            } else {
                hnSuccess(response);
            }
        }
    }
}
