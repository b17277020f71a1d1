package com.selvitec.templatelive.back;

import android.os.Handler;
import android.os.Looper;

import com.selvitec.templatelive.bean.BackSynch;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Queues the replay's big gifts (BackActivity) and hands them, oldest first, to a free
 * SynchChannel.
 */
public class SynchActionManager implements SynchActionInter {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<SynchChannel> mChannels = new ArrayList<>();
    private final LinkedList<BackSynch> mQueue = new LinkedList<>();

    private final Runnable mDispatch = new Runnable() {
        @Override
        public void run() {
            dispatch();
        }
    };

    public void addChannel(SynchChannel channel) {
        mChannels.add(channel);
    }

    public void addDanmu(BackSynch synch) {
        mQueue.add(synch);
        dispatch();
    }

    /**
     * SynchChannel calls this once it is free again; the next gift goes out on a later turn of
     * the main looper.
     */
    @Override
    public void pollDanmu() {
        mHandler.post(mDispatch);
    }

    private void dispatch() {
        for (SynchChannel channel : mChannels) {
            if (mQueue.isEmpty()) {
                return;
            }
            if (!channel.isRunning) {
                channel.mStartAnimation(mQueue.poll());
            }
        }
    }
}
