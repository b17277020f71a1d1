/*
 * Turns an async HTTP upload's callbacks into three abstract hooks. Progress goes straight to
 * hnProgress. A finished request is parsed twice, first as the shared envelope and then as cls,
 * and ends in one call to hnSuccess or hnErr. A transport failure also becomes hnErr.
 */
package com.selvitec.templatelive.http;

import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.selvitec.templatelive.R;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;

import cz.msebera.android.httpclient.Header;

/**
 * Handler of a file upload: parses the answer into model (of the given class) as HNResponseHandler
 * does, and hands the upload's progress on.
 */
public abstract class HNUploadHandler<T> extends AsyncHttpResponseHandler {

    public Class<T> cls;
    public T model;

    public HNUploadHandler(Class<T> cls) {
        this.cls = cls;
    }

    public abstract void hnSuccess(String result);

    public abstract void hnErr(int errType, String errMsg);

    public abstract void hnProgress(long bytesWritten, long totalSize);

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        hnProgress(bytesWritten, totalSize);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String s = responseBody == null ? "" : new String(responseBody);
        BaseResponseModel baseModel;
        try {
            baseModel = HNUtil.gson.fromJson(s, BaseResponseModel.class);
            // The full model is parsed only when the code is not 0, so an error answer never fills
            // model.
            if (baseModel != null && baseModel.getC() != 0) {
                model = HNUtil.gson.fromJson(s, cls);
            }
        } catch (JsonParseException e) {
            // Error type 5: the body is not valid JSON for either parse.
            hnErr(5, HnUiUtils.getString(R.string.server_exception));
            return;
        }
        // Code 0 means the server refused the request, and its own message is passed on as error
        // type 6.
        if (baseModel != null && baseModel.getC() == 0) {
            hnErr(6, baseModel.getM());
        } else if (model == null) {
            hnErr(5, HnUiUtils.getString(R.string.server_exception));
        } else {
            hnSuccess(s);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Any transport failure, whatever the status, is reported as error type 3 with a fixed
        // message.
        hnErr(3, HnUiUtils.getString(R.string.unable_to_connect_server));
    }
}
