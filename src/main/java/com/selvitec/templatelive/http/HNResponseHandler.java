/*
 * Turns the async client's text callbacks into two outcomes: hnSuccess with the raw body, or hnErr
 * with a numeric type and message. onSuccess parses the body as BaseResponseModel to read its
 * code. Code 10000 goes to the login error callback and code 0 goes to hnErr as type 6. Any other
 * code triggers a second parse into cls, stored in model before hnSuccess runs. Start and finish
 * notifications go to an optional state callback that is held weakly.
 */
package com.selvitec.templatelive.http;

import com.google.gson.JsonParseException;
import com.selvitec.templatelive.R;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.loopj.android.http.TextHttpResponseHandler;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;

public abstract class HNResponseHandler<T extends BaseResponseModel> extends TextHttpResponseHandler {

    /**
     * Held weakly so a pending request does not keep the listener alive; once it is collected,
     * start and finish notifications are skipped.
     */
    private WeakReference<OnHttpStateCallback> httpStateCallBack;
    /**
     * May be null; a code 10000 response then produces neither loginErr nor hnErr.
     */
    protected OnRequestErrCallBack errCallBack;
    public Class<T> cls;
    /**
     * Assigned by the second parse in onSuccess before hnSuccess runs, so subclasses read typed
     * data here.
     */
    public T model;

    protected HNResponseHandler(Class<T> cls) {
        this.cls = cls;
    }

    protected HNResponseHandler(OnRequestErrCallBack errCallBack, Class<T> cls) {
        this.cls = cls;
        this.errCallBack = errCallBack;
    }

    protected HNResponseHandler(OnRequestErrCallBack errCallBack, Class<T> cls, OnHttpStateCallback httpStateCallBack) {
        this.cls = cls;
        this.errCallBack = errCallBack;
        if (httpStateCallBack != null) {
            this.httpStateCallBack = new WeakReference<>(httpStateCallBack);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (httpStateCallBack != null && httpStateCallBack.get() != null) {
            httpStateCallBack.get().requestStart();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (httpStateCallBack != null && httpStateCallBack.get() != null) {
            httpStateCallBack.get().requestFinish();
        }
    }

    public abstract void hnSuccess(String result);

    public abstract void hnErr(int errType, String errMsg);

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {

        // Every failure, whatever the throwable or status code, reports type 3 with the same
        // connection message.
        if (throwable instanceof java.net.UnknownHostException) {
            hnErr(3, HnUiUtils.getString(R.string.unable_to_connect_server));
        } else {
            hnErr(3, HnUiUtils.getString(R.string.unable_to_connect_server));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        Logger.d("--json-->" + response);
        BaseResponseModel baseModel;
            try {
              // This parse only needs the shared code and message fields; malformed JSON ends here
              // as type 5.
              baseModel = HNUtil.gson.fromJson(response,BaseResponseModel.class);
            } catch (JsonParseException e) {
                hnErr(5, HnUiUtils.getString(R.string.server_exception));
                return;
            }
            if (baseModel != null && (String.valueOf(baseModel.getC()) != null && !(String.valueOf(baseModel.getC())).equals(""))) {
                // code 10000 signals a login error
                if ((String.valueOf(baseModel.getC())).equals("10000")){
                    if (errCallBack != null) {
                        errCallBack.loginErr(7, baseModel.getM());
                    }
                } else if (baseModel.getC() == 0){
                    hnErr(6, baseModel.getM());
                } else {
                    try {
                        model = HNUtil.gson.fromJson(response,cls);
                    } catch (JsonParseException e) {
                        hnErr(5, HnUiUtils.getString(R.string.server_exception));
                        return;
                    }
                    if (model != null && (String.valueOf(baseModel.getC()) != null && !(String.valueOf(baseModel.getC())).equals(""))) {
                        // hnSuccess receives the raw response text, not the parsed model.
                        hnSuccess(response);
                    } else {
                        hnErr(5, HnUiUtils.getString(R.string.server_exception));
                    }
                }
            } else {
                hnErr(5,HnUiUtils.getString(R.string.server_exception));
            }
    }
}
