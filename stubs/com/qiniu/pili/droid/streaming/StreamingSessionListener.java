package com.qiniu.pili.droid.streaming;

import android.hardware.Camera;

import java.util.List;

// Stand-in for the Qiniu streaming SDK's session callback (the stand-in manager never calls it:
// it has no audio failures, restarts or preview sizes to report).
public interface StreamingSessionListener {
    boolean onRecordAudioFailedHandled(int err);

    boolean onRestartStreamingHandled(int err);

    Camera.Size onPreviewSizeSelected(List<Camera.Size> list);
}
