/*
 * Drives the audience room end to end against the in-process LiveServer: viewer cards with follow,
 * report, mute and kick, sharing and contribution ranks, the prize draw and its banner, watch-time
 * experience, and a replay with its card and gift flow. Each test builds peers (anchor and fan)
 * that act through server calls, logs "me" in with TestLogin, then drives the app's screens and
 * waits on both the UI and the server state. The static helpers open a user card, fetch a list's
 * first row, read a label, find a nested fragment and read a private field.
 */
package com.selvitec.templatelive;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvitec.templatelive.activity.HnAnchorInfoActivity;
import com.selvitec.templatelive.activity.HnAudienceActivity;
import com.selvitec.templatelive.activity.HnGiftProgressActivity;
import com.selvitec.templatelive.activity.LiveContributionActivity;
import com.selvitec.templatelive.back.BackActivity;
import com.selvitec.templatelive.fragment.HnHomePBackFragment;
import com.selvitec.templatelive.fragment.HnTopLayerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.TimerTask;

import example.live.LiveServer;
import example.live.Rooms;
import example.live.RoomCards;
import example.live.User;

import static com.selvitec.templatelive.AnchorJobsTest.clickItem;
import static com.selvitec.templatelive.AnchorJobsTest.popup;
import static com.selvitec.templatelive.AppRunner.waitFor;
import static com.selvitec.templatelive.RoomJobsTest.anchor;
import static com.selvitec.templatelive.RoomJobsTest.enter;
import static com.selvitec.templatelive.RoomJobsTest.received;
import static com.selvitec.templatelive.RoomJobsTest.texts;
import static com.selvitec.templatelive.Screen.click;
import static com.selvitec.templatelive.Screen.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The room's cards, shares, rankings, draws, watch-time experience and replays. */
@RunWith(RobolectricTestRunner.class)
public class RoomCardsTest {

    /**
     * Runs before every test so that state left on the server by an earlier test does not carry
     * over.
     */
    @Before
    public void freshServer() {
        LiveServer.start();
        LiveServer.reset();
    }

    @Test
    public void aViewersCardFollowsReportsAndOpensTheirPageAndAnAdminMutesAndKicks() {
        Peer anchor = anchor();
        Peer fan = Peer.phone("13800000003", "secret3");
        fan.user.nick = "小红";
        // The fan enters through the server before the app does, and keeps the "notify" channel
        // name from the reply's "d" object.
        String notify = fan.call("/app/1/enterroom", "rid", anchor.user.id).getAsJsonObject("d").get("notify").getAsString();
        User me = TestLogin.phone("13800000001", "secret1");
        HnAudienceActivity room = enter(anchor);
        // Listening on that channel is what later lets the fan's received messages be checked, as
        // with the mute notice.
        fan.listen(notify);
        Rooms.Room r = LiveServer.state().rooms().room(anchor.user.id);

        // a plain viewer's card of another viewer offers no mute or kick
        Dialog card = card(room, 0);
        assertEquals(View.GONE, card.findViewById(R.id.gag_klick_con).getVisibility());
        click(card.findViewById(R.id.tv_isfollowed));
        waitForToast(room.getString(R.string.live_follow_succeed));
        assertTrue(me.followings.contains(fan.user.id));
        click(card.findViewById(R.id.room_report_tv));
        assertTrue(waitFor(() -> popup() != null && popup().isShowing(), 5000));
        // Index 2 of the report list is the reason that the server is then expected to store as
        // the first report's word.
        clickItem(popup().getContentView().findViewById(R.id.report_listview), 2);
        waitForToast("举报成功，我们会尽快处理");
        assertEquals("广告骚扰", RoomCards.reports().get(0).word);
        // unfollowed, and the card closed before the answer comes
        card(room, 0).findViewById(R.id.tv_isfollowed).performClick();
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("detail")).dismiss();
        room.getSupportFragmentManager().executePendingTransactions();
        // The unfollow is tapped and the card is dismissed at once, so the server's answer comes
        // with no card on screen; it must still remove the fan from my followings.
        assertTrue(waitFor(() -> !me.followings.contains(fan.user.id), 5000));
        // Gives the late answer 500 ms to be handled before a fresh card is opened.
        AppRunner.run(500);
        click(card(room, 0).findViewById(R.id.room_homepage_tv));
        // The home page button opens the anchor info screen, with the fan's id passed as a string
        // extra.
        assertEquals(String.valueOf(fan.user.id), AppRunner.next(HnAnchorInfoActivity.class, 5000)
                .getIntent().getStringExtra(com.selvitec.templatelive.config.Constants.Intent.ANCHOR_ID));

        // the anchor makes me an admin: now I can mute and kick
        anchor.call("/app/1/addAdmin", "rid", anchor.user.id, "uid", me.id);
        // Becoming admin shows up as a chat line built from live_info, my nick and
        // live_set_manager.
        assertTrue(waitFor(() -> AppRunner.texts(room).contains(room.getString(R.string.live_info) + me.nick + room.getString(R.string.live_set_manager)), 5000));
        click(card(room, 0).findViewById(R.id.gag));
        waitForToast(room.getString(R.string.live_not_speak_succeed));
        assertTrue(waitFor(() -> received(fan, "addmute", "小红"), 5000));
        // Once muted, the fan's public message is refused by the server.
        assertEquals("您已被禁言", fan.call("/app/1/sendPubmsg", "rid", anchor.user.id, "msg", "嗨").get("m").getAsString());
        click(card(room, 0).findViewById(R.id.klickout));
        waitForToast(room.getString(R.string.live_kick_room_succeed));
        assertFalse(r.viewers.contains(fan.user.id));
        // Kicking removes the fan from the room's viewers and also blocks the fan from entering
        // again.
        assertEquals("您已被踢出直播间", fan.call("/app/1/enterroom", "rid", anchor.user.id).get("m").getAsString());

        // kicked out by the anchor, my room closes
        anchor.call("/app/1/addKick", "rid", anchor.user.id, "uid", me.id);
        // When the anchor kicks me, the audience activity finishes by itself.
        assertTrue(waitFor(room::isFinishing, 5000));
        AppRunner.close(room);
    }

    @Test
    public void aViewerSharesTheRoomAndSeesTheContributionAndSharerRanks() {
        Peer anchor = anchor();
        Peer fan = Peer.phone("13800000003", "secret3");
        fan.user.nick = "大方的粉丝";
        fan.user.coin = 100;
        fan.call("/app/1/enterroom", "rid", anchor.user.id);
        fan.call("/app/1/sendGift", "rid", anchor.user.id, "uid", anchor.user.id, "gid", "3", "num", "1", "way", "1");
        User me = TestLogin.phone("13800000001", "secret1");
        HnAudienceActivity room = enter(anchor);
        click(room, R.id.room_share_img);
        click(popup().getContentView().findViewById(R.id.pop_live_share_weixin));
        waitForToast(room.getString(R.string.live_share_succeed));
        // Integer.valueOf(1).equals is used because the share map has no entry until the server
        // records the share, so a null get stays false.
        assertTrue(waitFor(() -> Integer.valueOf(1).equals(LiveServer.state().rooms().room(anchor.user.id).shares.get(me.id)), 5000));

        click(room, R.id.vcoin_con);
        LiveContributionActivity ranks = AppRunner.next(LiveContributionActivity.class, 5000);
        View top = row(ranks.getSupportFragmentManager().getFragments().get(0));
        assertEquals("大方的粉丝", label(top, R.id.black_uesrname_tv));
        // The top row shows the fan's 100 coins followed by the anchor_money suffix.
        assertEquals("100" + room.getString(R.string.anchor_money), label(top, R.id.contri_coin));
        // The second fragment is the sharer rank, where my one share reads "1" plus the second
        // suffix.
        assertEquals("1" + room.getString(R.string.second), label(row(ranks.getSupportFragmentManager().getFragments().get(1)), R.id.contri_coin));
        AppRunner.close(room);
    }

    @Test
    public void theRoomsDrawProgressAndWinnersAndTheWinningBanner() {
        Peer anchor = anchor();
        Peer fan = Peer.phone("13800000003", "secret3");
        fan.user.nick = "幸运儿";
        fan.user.coin = 100;
        for (int i = 0; i < 2; i++) {
            // Two private gifts of id 2 put the draw at 40%, so each such gift adds 20% and five
            // fill it.
            fan.call("/app/1/sendPrigift", "uid", anchor.user.id, "gid", "2");
        }
        TestLogin.phone("13800000001", "secret1");
        HnAudienceActivity room = enter(anchor);
        click(room, R.id.iv_win_list);
        HnGiftProgressActivity progress = AppRunner.next(HnGiftProgressActivity.class, 5000);
        ListView rates = progress.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_Progress);
        assertTrue(waitFor(() -> rates.getChildCount() == 1, 5000));
        assertEquals("40%", label(rates.getChildAt(0), R.id.tv_item_progress));

        // three more fill the draw: its winner crosses the room's banner lane and is in the winners' tab
        java.util.List<String> banners = new java.util.ArrayList<>();
        ((ViewGroup) room.findViewById(R.id.danB)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                banners.addAll(texts(child));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        for (int i = 0; i < 3; i++) {
            fan.call("/app/1/sendPrigift", "uid", anchor.user.id, "gid", "2");
        }
        assertTrue(waitFor(() -> banners.contains("恭喜  幸运儿 获得1期蓝牙耳机X1"), 5000));
        click(room, R.id.iv_win_list);
        HnGiftProgressActivity again = AppRunner.next(HnGiftProgressActivity.class, 5000);
        // The lucky tab switches to the second fragment, which lists the draw's winners.
        click(again, R.id.rb_lucky_rank);
        ListView winners = again.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lv_Progress);
        assertTrue(waitFor(() -> winners.getChildCount() == 1, 5000));
        assertEquals("获得1个蓝牙耳机", label(winners.getChildAt(0), R.id.tv_info));
        AppRunner.close(room);
    }

    @Test
    public void watchingEarnsExperienceEveryFiveMinutesUntilTheShowEnds() throws Exception {
        Peer anchor = anchor();
        User me = TestLogin.phone("13800000001", "secret1");
        HnAudienceActivity room = enter(anchor);
        // The top layer fragment may sit inside another fragment, so it is searched for through
        // the child managers.
        HnTopLayerFragment layer = find(room.getSupportFragmentManager().getFragments());
        // what the room's 300-second timer runs
        ((TimerTask) field(layer, "getXpTask")).run();
        assertTrue(waitFor(() -> RoomCards.exp(me.id) == 10, 5000));
        assertTrue(field(layer, "getXpTimer") != null);
        anchor.call("/app/1/stopLive");
        ((TimerTask) field(layer, "getXpTask")).run();
        // After the show stops, the same task clears the timer instead of granting more;
        // experience stays at 10.
        assertTrue(waitFor(() -> field(layer, "getXpTimer") == null, 5000));
        assertEquals(10, RoomCards.exp(me.id));
        AppRunner.close(room);
    }

    @Test
    public void aReplayShowsTheShowsChatAndGiftsInStepWithCardsAndGiftsToTheAnchor() throws Exception {
        Peer anchor = anchor();
        Peer fan = Peer.phone("13800000003", "secret3");
        fan.user.nick = "老粉";
        fan.user.coin = 5010;
        Object rid = anchor.user.id;
        fan.call("/app/1/enterroom", "rid", rid);
        fan.call("/app/1/sendPubmsg", "rid", rid, "msg", "唱得真好");
        // The one-second pause puts the gifts a second after the chat on the show's timeline,
        // which the replay must reproduce.
        Thread.sleep(1000);
        fan.call("/app/1/sendGift", "rid", rid, "uid", rid, "gid", "1", "num", "1", "way", "1");
        fan.call("/app/1/sendGift", "rid", rid, "uid", rid, "gid", "5", "num", "1", "way", "1");
        anchor.call("/app/1/stopLive");
        User me = TestLogin.phone("13800000001", "secret1");
        // Five coins are enough for the replay gift, and they give the gift dialog's balance a
        // known leading "5".
        me.coin = 5;
        MainActivity main = AppRunner.open(MainActivity.class);
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.home_viewpager)).setCurrentItem(0);
        Fragment replays = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last HnHomePBackFragment found; replays stays null if the home page has
            // none.
            replays = f instanceof HnHomePBackFragment ? f : replays;
        }
        click(row(replays).findViewById(R.id.fouce_live_rela));
        BackActivity back = AppRunner.next(BackActivity.class, 5000);

        // the chat at the show's first second, the rose a second later in the gift column
        assertTrue(waitFor(() -> AppRunner.texts(back).contains("老粉： 唱得真好"), 5000));
        View gifts = back.findViewById(R.id.giftLl);
        // The rose is absent at first and appears only later, which shows the replay plays in step
        // and not all at once.
        assertFalse(texts(gifts).contains("送出了玫瑰"));
        assertTrue(waitFor(() -> texts(gifts).contains("送出了玫瑰"), 5000));
        // the rocket plays full screen, and its layout goes once it has played
        ViewGroup bigGift = back.findViewById(R.id.synch_view);
        assertTrue(waitFor(() -> texts(bigGift).contains("老粉送出了火箭"), 5000));
        // The full-screen layer must empty after the rocket has played.
        assertTrue(waitFor(() -> bigGift.getChildCount() == 0, 5000));
        // The fan's gift may land in either of the two gift slots, so whichever one shows the nick
        // is used.
        View sender = texts(back.findViewById(R.id.gift1)).contains("老粉") ? back.findViewById(R.id.gift1) : back.findViewById(R.id.gift2);
        click(sender.findViewById(R.id.left_gift_avatar));
        assertTrue(waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.tv_isfollowed) != null, 5000));
        click(popup().getContentView().findViewById(R.id.tv_isfollowed));
        waitForToast("关注成功");
        assertTrue(me.followings.contains(fan.user.id));

        // a gift from the replay goes to the anchor
        click(back, R.id.room_gift_img);
        Dialog gift = ((DialogFragment) back.getSupportFragmentManager().findFragmentByTag("gift")).getDialog();
        assertTrue(waitFor(() -> gift.findViewById(R.id.gift_grid_view) != null
                && ((TextView) gift.findViewById(R.id.tv_Recharge_num)).getText().toString().startsWith("5"), 5000));
        RoomJobsTest.tap(gift.findViewById(R.id.gift_grid_view), 0);
        click(gift.findViewById(R.id.bt_send));
        // The replay gift costs one coin, taking me from 5 to 4, and is credited to the anchor's
        // dot.
        assertTrue(waitFor(() -> me.coin == 4, 5000));
        assertEquals(5002, anchor.user.dot);
        AppRunner.close(back);
    }

    // ---- helpers

    /** Taps the room's online avatar at the position; answers the user card that opens. */
    static Dialog card(HnAudienceActivity room, int position) {
        // The dialog that was showing before the tap is noted, so that a stale card is never
        // returned for the new one.
        Object before = room.getSupportFragmentManager().findFragmentByTag("detail");
        RecyclerView onlines = room.findViewById(R.id.room_star_online_recy);
        // Waits until the online list has laid out the row at that position; the tap would have
        // nothing to hit before then.
        assertTrue(waitFor(() -> onlines.findViewHolderForAdapterPosition(position) != null, 5000));
        click(onlines.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.online_header));
        assertTrue(waitFor(() -> {
            Object f = room.getSupportFragmentManager().findFragmentByTag("detail");
            return f != null && f != before && ((DialogFragment) f).getDialog() != null;
        }, 5000));
        return ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("detail")).getDialog();
    }

    /** The first row of a list fragment's recycler view. */
    static View row(Fragment list) {
        RecyclerView rows = list.getView().findViewById(R.id.recyclerview);
        // Waits for the first row to be bound; the assertion fails if that does not happen within
        // 5 seconds.
        assertTrue(waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null, 5000));
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    static String label(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static HnTopLayerFragment find(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            // Checks each fragment first and then, depth first, its child fragments; it returns
            // the first match or null.
            HnTopLayerFragment found = f instanceof HnTopLayerFragment ? (HnTopLayerFragment) f : find(f.getChildFragmentManager().getFragments());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Object field(Object o, String name) {
        try {
            // Only fields declared on the object's own runtime class are found, not inherited
            // ones. Reflection failures are rethrown unchecked so callers need no throws clause.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
