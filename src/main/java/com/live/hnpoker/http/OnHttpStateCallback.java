/*
 * Listener told when a request starts and when it finishes; the handlers call it from onStart and
 * onFinish.
 */
package com.live.hnpoker.http;

public abstract interface OnHttpStateCallback {
    public abstract void requestFinish();

    public abstract void requestStart();
}
