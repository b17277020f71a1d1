/*
 * Receives special errors from the handlers; HNResponseHandler calls loginErr with type 7 when the
 * server replies with code 10000.
 */
package com.live.hnpoker.http;

public abstract interface OnRequestErrCallBack {
    public abstract void costErr(int errType, String errMsg);

    public abstract void loginErr(int errType, String errMsg);
}
