/*
 * Checks that the big-gift channel plays the right frame sequence for each gift name. The activity
 * wraps its Resources so every raw resource opened through them is recorded. For each name the
 * test builds a fresh channel and starts it with a message naming that gift. It then lets five
 * seconds of looper time pass and compares the recorded ids, in order and count, with the frame
 * table in ImageUrl.
 */
package com.selvitec.templatelive.biggift;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.util.TypedValue;

import com.google.gson.Gson;
import com.selvitec.templatelive.R;
import com.selvitec.templatelive.bean.ReceivedSockedBean;
import com.selvitec.templatelive.config.ImageUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BigGiftChannelTest {

    /** An activity whose resources note every frame decoded from them. */
    public static class FrameRecordingActivity extends Activity {
        final List<Integer> decoded = new ArrayList<>();
        private Resources resources;

        @Override
        public Resources getResources() {
            // The wrapper is built once and reused, so every lookup through this activity lands in
            // the same list.
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id, TypedValue value) {
                        // The id is noted before delegating, so an open that then fails is still
                        // recorded.
                        decoded.add(id);
                        return super.openRawResource(id, value);
                    }
                };
            }
            return resources;
        }
    }

    /**
     * Builds a socket message holding only the sender nick, the gift name and a count of 1; both
     * strings are placed into the JSON text as they stand.
     */
    static ReceivedSockedBean.DataBean bigGift(String nick, String giftName) {
        return new Gson().fromJson("{\"fuser\":{\"nick\":\"" + nick + "\"},\"gift\":{\"name\":\""
                + giftName + "\"},\"num\":1}", ReceivedSockedBean.DataBean.class);
    }

    private static List<Integer> list(int[] table) {
        List<Integer> ids = new ArrayList<>();
        for (int id : table) {
            ids.add(id);
        }
        return ids;
    }

    @Test
    public void eachBigGiftNamePlaysItsOwnFrameTable() {
        FrameRecordingActivity activity = Robolectric.buildActivity(FrameRecordingActivity.class).setup().get();
        Object[][] nameToTable = {
                {R.string.biggift_fll, ImageUrl.sImagefll},
                {R.string.biggift_hj, ImageUrl.sImagehj},
                {R.string.biggift_zd, ImageUrl.sImagezd},
                {R.string.biggift_sjyt, ImageUrl.sImageyl},
                {R.string.biggift_fj, ImageUrl.sImagePlane},
                {R.string.biggift_jty, ImageUrl.sImagelegs},
                {R.string.biggift_lbjj, ImageUrl.sImagelbjn},
                {R.string.biggift_yjcx, ImageUrl.sImageyjcx},
        };
        for (Object[] pair : nameToTable) {
            String name = activity.getString((Integer) pair[0]);
            BigGiftChannel channel = new BigGiftChannel(activity);
            activity.setContentView(channel);
            // Cleared after the channel is attached, so only frames decoded by the animation are
            // compared.
            activity.decoded.clear();

            channel.mStartAnimation(bigGift("Ann", name));
            // Five seconds of looper time pass so the whole sequence can play.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

            // List equality means every id in the table must be decoded once, in table order, and
            // nothing else may be.
            assertEquals(name, list((int[]) pair[1]), activity.decoded);
        }
    }
}
