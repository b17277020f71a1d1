/*
 * Checks that BigGiftActionManager hands queued big gifts to its channel one at a time and in
 * order. A recording channel notes each hand-off, and the main looper's clock is advanced so that
 * each rocket can finish playing.
 */
package com.selvitec.templatelive.biggift;

import android.app.Activity;
import android.os.Looper;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.bean.ReceivedSockedBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BigGiftActionManagerTest {

    /** Notes each gift it is handed, and whether it was still playing one then. */
    static class RecordingChannel extends BigGiftChannel {
        final List<String> handed = new ArrayList<>();

        RecordingChannel(Activity activity) {
            super(activity);
        }

        @Override
        public void mStartAnimation(ReceivedSockedBean.DataBean entity) {
            handed.add(entity.getFuser().getNick() + (isRunning ? " while busy" : ""));
            super.mStartAnimation(entity);
        }
    }

    @Test
    public void queuedBigGiftsPlayOneAtATimeInArrivalOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingChannel channel = new RecordingChannel(activity);
        activity.setContentView(channel);
        BigGiftActionManager manager = new BigGiftActionManager();
        // The channel and the manager are wired in both directions: the channel reports back
        // through setDanAction, and the manager feeds it through addChannel.
        channel.setDanAction(manager);
        manager.addChannel(channel);
        String rocket = activity.getString(R.string.biggift_hj);

        manager.addDanmu(BigGiftChannelTest.bigGift("Ann", rocket));
        manager.addDanmu(BigGiftChannelTest.bigGift("Bob", rocket));
        manager.addDanmu(BigGiftChannelTest.bigGift("Cid", rocket));
        // Only Ann starts playing at once; Bob and Cid wait in the queue.
        assertEquals("[Ann]", channel.handed.toString());

        // A rocket is 23 frames of 80 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // 23 frames of 80 ms is 1840 ms, so at 1000 ms Ann is still playing; by 2500 ms Bob has
        // taken over.
        assertEquals("[Ann]", channel.handed.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("[Ann, Bob]", channel.handed.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A further 5 seconds covers two more rockets, bringing the total to 7500 ms.
        assertEquals("[Ann, Bob, Cid]", channel.handed.toString());
        // each gift's layout is gone once it has played
        assertEquals(0, channel.getChildCount());
    }
}
