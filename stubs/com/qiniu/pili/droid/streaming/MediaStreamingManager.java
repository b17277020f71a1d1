package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

// Stand-in for the Qiniu streaming SDK's manager (no camera, no network): reports READY once
// prepared, STREAMING after startStreaming, SHUTDOWN when pause or destroy stops a stream. It
// stands for the push server too: tests read what the last manager streams to, which camera it
// uses and its beauty level (streamingUrlForTest, cameraForTest, beautyForTest).
public class MediaStreamingManager {

    private static MediaStreamingManager last;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private StreamingStateChangedListener stateListener;
    private boolean prepared;
    private boolean ready;
    private boolean streaming;
    private String publishUrl;
    private CameraStreamingSetting.CAMERA_FACING_ID camera = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    private float beauty;

    public MediaStreamingManager(Context context, AspectFrameLayout layout, GLSurfaceView surfaceView,
                                 AVCodecType codecType) {
        synchronized (MediaStreamingManager.class) {
            last = this;
        }
    }

    /** The URL the last manager is streaming to now, or null. */
    public static synchronized String streamingUrlForTest() {
        return last != null && last.streaming ? last.publishUrl : null;
    }

    public static synchronized CameraStreamingSetting.CAMERA_FACING_ID cameraForTest() {
        return last != null ? last.camera : null;
    }

    public static synchronized float beautyForTest() {
        return last != null ? last.beauty : 0;
    }

    public synchronized void prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        prepared = true;
        ready = true;
        publishUrl = profile.publishUrl;
        beauty = setting.faceBeauty != null ? setting.faceBeauty.beautyLevel : 0;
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

    public synchronized void switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facingId) {
        camera = facingId;
    }

    // Mirroring is taken and ignored.

    public void setPreviewMirror(boolean mirror) {
    }

    public void setEncodingMirror(boolean mirror) {
    }

    public synchronized void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
        beauty = setting.beautyLevel;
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
