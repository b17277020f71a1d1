package com.qiniu.pili.droid.streaming;

// Stand-in for the Qiniu streaming SDK's state callback.
public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
