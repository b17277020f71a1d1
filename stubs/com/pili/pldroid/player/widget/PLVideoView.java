package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

// Stand-in for the PLDroid player's video view: an empty FrameLayout (nothing is decoded); start()
// reports the first frame to the info listener (MEDIA_INFO_BUFFERING_END, what the app checks).
public class PLVideoView extends FrameLayout {

    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String videoPath;
    private boolean playing;
    private PLMediaPlayer.OnInfoListener onInfoListener;

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setMediaController(IMediaController controller) {
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
    }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener listener) {
    }

    public void setOnSeekCompleteListener(PLMediaPlayer.OnSeekCompleteListener listener) {
    }

    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener listener) {
    }

    public void setVideoPath(String path) {
        handler.removeCallbacksAndMessages(null);
        videoPath = path;
        playing = false;
    }

    /** Plays the path set: the first frame is reported once per start from a stopped or paused state. */
    public void start() {
        if (videoPath == null || playing) {
            return;
        }
        playing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(null, PLMediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                }
            }
        });
    }

    /** Test hook: the path being played, or null while stopped or paused. */
    public String playingForTest() {
        return playing ? videoPath : null;
    }

    public void pause() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
    }

    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        videoPath = null;
    }
}
