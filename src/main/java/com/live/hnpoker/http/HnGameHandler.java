/*
 * Handles start, finish and failure in the same way as HNResponseHandler. onSuccess, however,
 * parses the whole body straight into cls with no status-code check, so any reply Gson can parse
 * reaches hnSuccess with model set. Because T is unbounded, this handler suits replies that lack
 * the c/m envelope. Only a JsonParseException turns into hnErr with type 5.
 */
package com.live.hnpoker.http;

import com.google.gson.JsonParseException;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;

public abstract class HnGameHandler<T> extends BaseHandler {
    public T model;
    public Class<T> cls;
    protected OnRequestErrCallBack errCallBack;
    /**
     * Held weakly so that a pending request does not keep the listener alive; only the
     * three-argument constructor sets it.
     */
    private WeakReference<OnHttpStateCallback> httpStateCallBack;

    protected HnGameHandler(Class<T> cls) {
        this.cls = cls;
    }

    protected HnGameHandler(OnRequestErrCallBack errCallBack, Class<T> cls,
                            OnHttpStateCallback stateCallBack) {
        this.cls = cls;
        this.errCallBack = errCallBack;
        if (stateCallBack != null) {
            httpStateCallBack = new WeakReference<OnHttpStateCallback>(stateCallBack);
        }
    }

    protected HnGameHandler(OnRequestErrCallBack errCallBack, Class<T> cls) {
        this.cls = cls;
        this.errCallBack = errCallBack;
    }

    public void onStart() {
        super.onStart();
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
        // Failures map to type 3, with one message for an unknown host and another for every other
        // cause.
        if ((throwable instanceof UnknownHostException)) {
            hnErr(3, "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668");
        } else {
            hnErr(3, "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
        }
    }

    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
           // model is assigned before hnSuccess runs, so subclasses read it instead of parsing the
           // response string again.
           model = HNUtil.gson.fromJson(response, this.cls);
        } catch (JsonParseException e) {
            hnErr(5, "\u670d\u52a1\u5668\u5f02\u5e38-\u89e3\u6790\u5f02\u5e38");
            return;
        }
        hnSuccess(response);
    }
}
