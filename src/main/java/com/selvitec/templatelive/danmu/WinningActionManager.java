package com.selvitec.templatelive.danmu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Queues win banners and hands them, oldest first, to a free WinningChannel.
 */
public class WinningActionManager implements WinningActionInter {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<WinningChannel> mChannels = new ArrayList<>();
    /**
     * There are no locks here. dispatch runs on the main looper through pollDanmu, so addDanmu
     * must be called on the main thread too.
     */
    private final LinkedList<WinningSocket> mQueue = new LinkedList<>();

    private final Runnable mDispatch = new Runnable() {
        @Override
        public void run() {
            dispatch();
        }
    };

    public void addChannel(WinningChannel channel) {
        mChannels.add(channel);
    }

    @Override
    public void addDanmu(WinningSocket entity) {
        mQueue.add(entity);
        dispatch();
    }

    /**
     * A channel has finished; the next banner goes out once the channel has marked itself free.
     */
    @Override
    public void pollDanmu() {
        mHandler.post(mDispatch);
    }

    private void dispatch() {
        for (WinningChannel channel : mChannels) {
            // Checked per channel, so poll() never returns null and an emptied queue ends the
            // scan.
            if (mQueue.isEmpty()) {
                return;
            }
            if (!channel.isRunning) {
                channel.mStartAnimation(mQueue.poll());
            }
        }
    }
}
