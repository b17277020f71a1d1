/*
 * Listener notified when a request starts and when it finishes.
 */
package com.selvitec.templatelive.http;

public interface OnHttpStateCallback {
    void requestStart();

    void requestFinish();
}
