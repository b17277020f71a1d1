package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

// Stand-in for the Qiniu streaming SDK's manager (no camera, no network): reports READY once
// prepared, STREAMING after startStreaming, SHUTDOWN when pause or destroy stops a stream.
public class MediaStreamingManager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private StreamingStateChangedListener stateListener;
    private boolean prepared;
    private boolean ready;
    private boolean streaming;

    public MediaStreamingManager(Context context, AspectFrameLayout layout, GLSurfaceView surfaceView,
                                 AVCodecType codecType) {
    }

    public synchronized void prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        prepared = true;
        ready = true;
        report(StreamingState.READY);
    }

    /** After a pause, ready again (READY is reported again). */
    public synchronized void resume() {
        if (prepared && !ready) {
            ready = true;
            report(StreamingState.READY);
        }
    }

    public synchronized void pause() {
        ready = false;
        stop();
    }

    public synchronized void destroy() {
        prepared = false;
        ready = false;
        stop();
    }

    /** Starts only while ready (prepared and not paused); may be called from any thread. */
    public synchronized boolean startStreaming() {
        if (!ready) {
            return false;
        }
        if (!streaming) {
            streaming = true;
            report(StreamingState.STREAMING);
        }
        return true;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        stateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
    }

    // Camera switch, mirroring and beauty settings are taken and ignored.
    public void switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facingId) {
    }

    public void setPreviewMirror(boolean mirror) {
    }

    public void setEncodingMirror(boolean mirror) {
    }

    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
    }

    private void stop() {
        if (streaming) {
            streaming = false;
            report(StreamingState.SHUTDOWN);
        }
    }

    // The listener is read when the report is delivered: the app sets it just after prepare.
    private void report(final StreamingState state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                StreamingStateChangedListener listener = stateListener;
                if (listener != null) {
                    listener.onStateChanged(state, null);
                }
            }
        });
    }
}
