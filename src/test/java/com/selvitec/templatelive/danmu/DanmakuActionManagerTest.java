package com.selvitec.templatelive.danmu;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.selvitec.templatelive.bean.DanmuMessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DanmakuActionManagerTest {

    /** Notes each barrage it is handed, and whether one was still crossing then. */
    static class RecordingChannel extends DanmakuChannel {
        final List<String> handed = new ArrayList<>();

        RecordingChannel(Activity activity) {
            super(activity);
        }

        @Override
        public void mStartAnimation(DanmuMessageInfo.DataBean entity) {
            handed.add(entity.getMsg() + (isRunning ? " while busy" : ""));
            super.mStartAnimation(entity);
        }
    }

    private static DanmuMessageInfo.DataBean barrage(String msg) {
        // Only msg varies. It is concatenated into the JSON, so it must not hold quotes or
        // backslashes.
        return new Gson().fromJson("{\"fuser\":{\"id\":\"11\",\"nick\":\"Ann\",\"avatar\":\"a.png\"},"
                + "\"tuser\":{\"dot\":\"10\"},\"msg\":\"" + msg + "\"}", DanmuMessageInfo.DataBean.class);
    }

    /** Frames run at the end of each idle call, so time is let pass in small steps. */
    private static void pass(int seconds) {
        // One second is ten 100 ms steps; pass(9) makes 90 idle calls.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void queuedBarragesCrossTheLaneOneAtATimeInArrivalOrder() {
        // Animation frames run on the looper's clock, so a crossing takes its 10 s of test time.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingChannel lane = new RecordingChannel(activity);
        activity.setContentView(lane);
        DanmakuActionManager manager = new DanmakuActionManager();
        lane.setDanAction(manager);
        manager.addChannel(lane);

        manager.addDanmu(barrage("one"));
        manager.addDanmu(barrage("two"));
        manager.addDanmu(barrage("three"));
        // Only the first barrage starts at once; the other two wait in the manager.
        assertEquals("[one]", lane.handed.toString());

        // A barrage takes 10 s to cross.
        pass(9);
        // At 9 s "one" is still crossing.
        assertEquals("[one]", lane.handed.toString());
        pass(2);
        // At 11 s "one" has finished at 10 s and "two" is handed over.
        assertEquals("[one, two]", lane.handed.toString());
        pass(10);
        // At 21 s "two" has finished at 20 s, so "three" follows.
        assertEquals("[one, two, three]", lane.handed.toString());
    }
}
