package com.selvitec.templatelive.danmu;

import android.os.Handler;
import android.os.Looper;

import com.selvitec.templatelive.bean.DanmuMessageInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Queues paid barrages and hands them, oldest first, to a free DanmakuChannel.
 */
public class DanmakuActionManager implements DanmakuActionInter {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<DanmakuChannel> mChannels = new ArrayList<>();
    /**
     * There are no locks here. pollDanmu runs dispatch on the main looper, so addDanmu must be
     * called on the main thread too.
     */
    private final LinkedList<DanmuMessageInfo.DataBean> mQueue = new LinkedList<>();

    private final Runnable mDispatch = new Runnable() {
        @Override
        public void run() {
            dispatch();
        }
    };

    public void addChannel(DanmakuChannel channel) {
        mChannels.add(channel);
    }

    @Override
    public void addDanmu(DanmuMessageInfo.DataBean danmaku) {
        mQueue.add(danmaku);
        dispatch();
    }

    /**
     * A channel has finished; the next barrage goes out once the channel has marked itself free.
     */
    @Override
    public void pollDanmu() {
        mHandler.post(mDispatch);
    }

    private void dispatch() {
        for (DanmakuChannel channel : mChannels) {
            // Checked per channel, so an emptied queue ends the scan and poll() never returns
            // null.
            if (mQueue.isEmpty()) {
                return;
            }
            if (!channel.isRunning) {
                // Each free channel gets one barrage per pass, in the order the channels were
                // added.
                channel.mStartAnimation(mQueue.poll());
            }
        }
    }
}
