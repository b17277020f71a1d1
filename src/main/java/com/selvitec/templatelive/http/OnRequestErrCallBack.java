/*
 * Receives error types that the shared response handling escalates.
 */
package com.selvitec.templatelive.http;

public interface OnRequestErrCallBack {

    void loginErr(int errType, String errMsg);

    void costErr(int errType, String errMsg);
}
