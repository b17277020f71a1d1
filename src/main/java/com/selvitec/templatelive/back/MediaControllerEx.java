package com.selvitec.templatelive.back;

import android.content.Context;

import com.pili.pldroid.player.IMediaController;

/**
 * The replay player's controller. BackActivity keeps it hidden, so the user gets no seek bar and
 * the two flags (fast-forward buttons, progress bar) shape nothing that shows; it only holds the
 * activity until the activity destroys it.
 */
public class MediaControllerEx implements IMediaController {

    private Context mContext;
    private boolean mHideController;

    /**
     * Only the context is kept; the two flags are read nowhere and change nothing.
     */
    public MediaControllerEx(Context context, boolean useFastForward, boolean disableProgressBar) {
        mContext = context;
    }

    public void setHideController(boolean hide) {
        mHideController = hide;
    }

    /**
     * Must be called when the activity is destroyed. Afterwards mContext is null, so no later call
     * here may use it.
     */
    public void destroyController() {
        mContext = null;
    }
}
