package com.qiniu.pili.droid.streaming;

// Stand-in for the Qiniu streaming SDK's states; the stand-in manager reports READY, STREAMING and
// SHUTDOWN (IOERROR and DISCONNECTED are named by the app's switch, never reported).
public enum StreamingState {
    READY,
    STREAMING,
    SHUTDOWN,
    IOERROR,
    DISCONNECTED
}
