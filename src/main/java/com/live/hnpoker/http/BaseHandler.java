/*
 * Adds the hnSuccess and hnErr hooks that subclasses route loopj text responses into.
 */
package com.live.hnpoker.http;

import com.loopj.android.http.TextHttpResponseHandler;

public abstract class BaseHandler extends TextHttpResponseHandler {
    public abstract void hnErr(int errType, String errMsg);

    public abstract void hnSuccess(String response);
}
