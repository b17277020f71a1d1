package com.selvitec.templatelive.biggift;

import android.os.Handler;
import android.os.Looper;

import com.selvitec.templatelive.bean.ReceivedSockedBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Queues big gifts and hands them, oldest first, to a free BigGiftChannel.
 */
public class BigGiftActionManager implements BigGiftActionInter {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BigGiftChannel> mChannels = new ArrayList<>();
    private final LinkedList<ReceivedSockedBean.DataBean> mQueue = new LinkedList<>();

    private final Runnable mDispatch = new Runnable() {
        @Override
        public void run() {
            dispatch();
        }
    };

    public void addChannel(BigGiftChannel channel) {
        mChannels.add(channel);
    }

    @Override
    public void addDanmu(ReceivedSockedBean.DataBean danmakuEntity) {
        mQueue.add(danmakuEntity);
        dispatch();
    }

    /**
     * BigGiftChannel calls this once it is free again; the next gift goes out on a later turn of
     * the main looper.
     */
    @Override
    public void pollDanmu() {
        mHandler.post(mDispatch);
    }

    private void dispatch() {
        for (BigGiftChannel channel : mChannels) {
            if (mQueue.isEmpty()) {
                return;
            }
            if (!channel.isRunning) {
                channel.mStartAnimation(mQueue.poll());
            }
        }
    }
}
