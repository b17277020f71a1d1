/*
 * Robolectric tests of the audience room. Each test puts a Peer anchor live in a public room, logs
 * the app in as a viewer, and enters through the invitation screen. It then checks three things:
 * what the room screen shows, the server's User and Room state, and what reached the anchor's room
 * socket in Peer.received. enter waits until the app's room socket is open, so any socket message
 * the test expects has a connection to travel on. The helpers find dialog fragments by tag, tap
 * grid and list items, collect the texts of view trees, and match socket messages by their "type"
 * field and a piece of text.
 */
package com.selvitec.templatelive;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pili.pldroid.player.widget.PLVideoView;
import com.selvitec.templatelive.activity.HnAudienceActivity;
import com.selvitec.templatelive.activity.InvitedActivity;
import com.selvitec.templatelive.adapter.holder.LuckyHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import example.live.LiveServer;
import example.live.Rooms;
import example.live.Sockets;
import example.live.User;

import static com.selvitec.templatelive.AnchorJobsTest.dialogButton;
import static com.selvitec.templatelive.AnchorJobsTest.popup;
import static com.selvitec.templatelive.AnchorJobsTest.type;
import static com.selvitec.templatelive.AppRunner.waitFor;
import static com.selvitec.templatelive.Screen.click;
import static com.selvitec.templatelive.Screen.text;
import static com.selvitec.templatelive.Screen.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The live room's jobs: a viewer on the app's screens, the anchor a Peer live in the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {

    @Before
    public void freshServer() {
        LiveServer.start();
        LiveServer.reset();
        // animations (hearts, barrages) run on the looper's clock
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void aViewerEntersAndIsListedAndTheAnchorSeesTheJoin() {
        Peer anchor = anchor();
        User me = TestLogin.phone("13800000001", "secret1");
        HnAudienceActivity room = enter(anchor);
        Rooms.Room r = LiveServer.state().rooms().room(anchor.user.id);
        // The player is handed the room's pull URL.
        assertEquals(r.pullUrl, ((PLVideoView) room.findViewById(R.id.VideoView)).playingForTest());
        // One viewer online: the count followed by the person string.
        assertTrue(waitFor(() -> ("1" + room.getString(R.string.person)).equals(text(room, R.id.room_star_online)), 5000));
        assertEquals(1, ((RecyclerView) room.findViewById(R.id.room_star_online_recy)).getAdapter().getItemCount());
        assertTrue(r.viewers.contains(me.id));
        // The anchor's socket got a join message naming the viewer.
        assertTrue(waitFor(() -> received(anchor, "join", me.nick), 5000));
    }

    @Test
    public void aViewerChatsAndSendsAPaidBarrage() {
        Peer anchor = anchor();
        User me = TestLogin.phone("13800000001", "secret1");
        // Enough for one paid barrage: afterwards 5 becomes 4 and the anchor's dot becomes 1.
        me.coin = 5;
        HnAudienceActivity room = enter(anchor);
        click(room, R.id.room_notifi_img);
        // nothing typed yet
        click(room, R.id.message_send_tv);
        // Sending with empty input only shows a toast.
        waitForToast(room.getString(R.string.live_input_barrage));
        type(room, R.id.message_input_et, "大家好");
        click(room, R.id.message_send_tv);
        // The chat row is the nick, a full-width colon and the text.
        assertTrue(waitFor(() -> shows(room, me.nick + "： 大家好"), 5000));
        assertTrue(waitFor(() -> received(anchor, "sendpubmsg", "大家好"), 5000));

        click(room, R.id.room_notifi_img);
        // This toggle switches to the paid barrage, which runs in the danA lane instead of the
        // chat.
        click(room, R.id.message_talk_tb);
        type(room, R.id.message_input_et, "主播加油");
        click(room, R.id.message_send_tv);
        View lane = room.findViewById(R.id.danA);
        assertTrue(waitFor(() -> texts(lane).contains("主播加油"), 5000));
        assertEquals(4, me.coin);
        assertEquals(1, anchor.user.dot);
    }

    @Test
    public void aLikeFloatsAHeartAndTheRoomIsTold() {
        Peer anchor = anchor();
        User me = TestLogin.phone("13800000001", "secret1");
        HnAudienceActivity room = enter(anchor);
        // a second tap within the second only floats another heart
        click(room, R.id.room_praise_img);
        click(room, R.id.room_praise_img);
        assertTrue(waitFor(() -> shows(room, room.getString(R.string.live_info) + me.nick + room.getString(R.string.live_liked_anchor)), 5000));
        // a heart for each tap, and one for the room's message
        assertEquals(3, ((ViewGroup) room.findViewById(R.id.periscope_star)).getChildCount());
        // A second of the looper's clock, after which exactly one "attitude" message has reached
        // the anchor.
        AppRunner.run(1000);
        assertEquals(1, count(anchor, "attitude"));
        click(room, R.id.room_praise_img);
        // A later tap sends a message of type "attitude1".
        assertTrue(waitFor(() -> count(anchor, "attitude1") == 1, 5000));
    }

    @Test
    public void aViewerFollowsTheAnchorFromTheRoom() {
        Peer anchor = anchor();
        User me = TestLogin.phone("13800000001", "secret1");
        HnAudienceActivity room = enter(anchor);
        click(room, R.id.room_star_focus);
        waitForToast(room.getString(R.string.live_follow_succeed));
        // The follow button hides once the follow succeeds.
        assertEquals(View.GONE, room.findViewById(R.id.room_star_focus).getVisibility());
        assertTrue(me.followings.contains(anchor.user.id));
        assertTrue(waitFor(() -> shows(room, room.getString(R.string.live_info) + me.nick + "关注了主播"), 5000));
        assertTrue(waitFor(() -> received(anchor, "addfollow", me.nick), 5000));
    }

    @Test
    public void giftsCostTheViewerAndPayTheAnchorAndShow() {
        Peer anchor = anchor();
        User me = TestLogin.phone("13800000001", "secret1");
        me.coin = 6000;
        HnAudienceActivity room = enter(anchor);
        Dialog gifts = giftDialog(room, "6000");
        GridView grid = gifts.findViewById(R.id.gift_grid_view);
        // Sending with no gift chosen only shows a toast.
        click(gifts.findViewById(R.id.bt_send));
        waitForToast(room.getString(R.string.live_gift_not_select));
        // Gift 5 costs more than the 6000 balance.
        tap(grid, 5);
        click(gifts.findViewById(R.id.bt_send));
        waitForToast(room.getString(R.string.live_gift_bal_not_enough));

        // a rocket plays its frames full screen
        tap(grid, 4);
        click(gifts.findViewById(R.id.bt_send));
        assertTrue(waitFor(() -> texts(room.findViewById(R.id.ani_view)).contains(me.nick + "送出了火箭"), 5000));
        // a rose goes to the left column
        tap(grid, 0);
        click(gifts.findViewById(R.id.bt_send));
        assertTrue(waitFor(() -> texts(room.findViewById(R.id.giftLl)).contains("送出了玫瑰"), 5000));
        // The rocket and the rose cost 5001 together: 6000 - 5001 = 999, and the anchor's and the
        // room's dot each gain the same 5001.
        assertEquals(999, me.coin);
        assertEquals(5001, anchor.user.dot);
        assertEquals(5001, LiveServer.state().rooms().room(anchor.user.id).dot);
        assertTrue(waitFor(() -> received(anchor, "sendgift", "玫瑰"), 5000));
    }

    @Test
    public void aViewerBuysAGuardForTheAnchor() {
        Peer anchor = anchor();
        User me = TestLogin.phone("13800000001", "secret1");
        me.coin = 500;
        HnAudienceActivity room = enter(anchor);
        Dialog gifts = giftDialog(room, "500");
        click(gifts.findViewById(R.id.rb_guard));
        click(gifts.findViewById(R.id.bt_send));
        waitForToast(room.getString(R.string.live_guard_not_select));
        GridView months = gifts.findViewById(R.id.guard_grid_view);
        // Three guard terms are offered.
        assertTrue(waitFor(() -> months.getAdapter() != null && months.getAdapter().getCount() == 3, 5000));
        // Term 1 is beyond the 500 balance.
        tap(months, 1);
        click(gifts.findViewById(R.id.bt_send));
        waitForToast(room.getString(R.string.live_guard_bal_not_enough));
        // Term 0 costs 300: 500 - 300 = 200 for the viewer, and 300 to the anchor's dot.
        tap(months, 0);
        click(gifts.findViewById(R.id.bt_send));
        assertTrue(waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("guard") != null, 5000));
        Dialog done = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("guard")).getDialog();
        assertEquals(room.getString(R.string.live_guardian_anchor_succeed), ((TextView) done.findViewById(R.id.guard_month)).getText().toString());
        assertEquals(200, me.coin);
        assertEquals(300, anchor.user.dot);
        // The guard is kept per viewer id, with an expiry time in the future.
        assertTrue(anchor.user.guards.get(me.id) > System.currentTimeMillis());
        assertTrue(waitFor(() -> received(anchor, "sendguard", me.nick), 5000));
    }

    @Test
    public void aRedPacketIsSentAndSplitAmongItsGrabbers() {
        Peer anchor = anchor();
        User me = TestLogin.phone("13800000001", "secret1");
        me.coin = 1000;
        HnAudienceActivity room = enter(anchor);
        Dialog gifts = giftDialog(room, "1000");
        GridView grid = gifts.findViewById(R.id.gift_grid_view);
        // The last grid item opens the red packet popup instead of a gift.
        tap(grid, grid.getAdapter().getCount() - 1);
        View send = popup().getContentView();
        ((EditText) send.findViewById(R.id.luckymoney_money)).setText("50");
        ((EditText) send.findViewById(R.id.luckymoney_number)).setText("2");
        // 50 is below the minimum, so the packet is refused.
        click(send.findViewById(R.id.luckymoney_ensure));
        waitForToast("最少100钻石起送！");
        ((EditText) send.findViewById(R.id.luckymoney_money)).setText("100");
        click(send.findViewById(R.id.luckymoney_ensure));
        waitForToast("红包发送成功");
        // 1000 - 100 = 900, with the packet split into two shares of 50.
        assertEquals(900, me.coin);

        // the anchor grabs one half, the viewer taps the packet in the chat for the other
        assertTrue(waitFor(() -> received(anchor, "sendluckmoney", me.nick), 5000));
        // Packet id 1, since the server was reset for this test; the anchor takes one share of 50.
        assertEquals("50", anchor.call("/app/1/robMoney", "lmid", "1", "rid", anchor.user.id).getAsJsonObject("d").get("rob_money").getAsString());
        ListView chat = room.findViewById(R.id.lv_message);
        // Waits until a red packet row appears in the chat.
        assertTrue(waitFor(() -> luckyRow(chat) >= 0, 5000));
        tapRow(chat, luckyRow(chat));
        assertTrue(waitFor(() -> shownDialog(room, "lucky") != null, 5000));
        View open = shownDialog(room, "lucky").findViewById(R.id.receive_shang);
        click(open);
        click(open); // tapped again while the packet opens: still one grab
        assertTrue(waitFor(() -> shownDialog(room, "luckySuccess") != null, 5000));
        assertEquals("50", ((TextView) shownDialog(room, "luckySuccess").findViewById(R.id.success_coin)).getText().toString());
        // Gives a second grab time to answer, if one was sent; no failure dialog may follow.
        AppRunner.run(500);
        assertNull(shownDialog(room, "luckyFailed"));
        // 900 + 50 = 950.
        assertEquals(950, me.coin);
        // one grab each
        JsonObject again = anchor.call("/app/1/robMoney", "lmid", "1", "rid", anchor.user.id);
        // Code 0: the anchor's second grab of the same packet is refused.
        assertEquals(0, again.get("c").getAsInt());
    }

    @Test
    public void aViewerLeavesAndWhenTheShowEndsTheRoomCloses() {
        Peer anchor = anchor();
        User me = TestLogin.phone("13800000001", "secret1");
        // Fetched before entering, so the test can check that the viewer id is added and then
        // removed.
        Rooms.Room r = LiveServer.state().rooms().room(anchor.user.id);
        HnAudienceActivity room = enter(anchor);
        // exit tapped by mistake: cancelled, still in the room
        click(room, R.id.room_star_exit);
        dialogButton(room, R.id.px_dialog_cancel);
        assertFalse(room.isFinishing());
        click(room, R.id.room_star_exit);
        dialogButton(room, R.id.px_dialog_ok);
        assertTrue(room.isFinishing());
        // Ends the screen's lifecycle, after which the leave reaches the anchor.
        AppRunner.close(room);
        assertTrue(waitFor(() -> received(anchor, "leave", me.nick), 5000));
        assertFalse(r.viewers.contains(me.id));

        // A second entry into the same room, which the anchor then closes.
        HnAudienceActivity again = enter(anchor);
        // The show ends from the anchor's device; the viewer gets an alert with live_anchor_end,
        // and then its screen finishes.
        anchor.call("/app/1/stopLive");
        assertTrue(waitFor(() -> {
            Dialog alert = ShadowDialog.getLatestDialog();
            TextView msg = alert == null ? null : alert.findViewById(R.id.hn_alert_msg);
            return msg != null && again.getString(R.string.live_anchor_end).equals(msg.getText().toString());
        }, 5000));
        assertTrue(waitFor(again::isFinishing, 5000));
    }

    // ---- helpers

    /** The anchor's device, live in a public room. */
    static Peer anchor() {
        // Fixed numbers are free again in every test, because the server is reset first.
        return Peer.phone("13800000002", "secret2").goLive("一起唱歌");
    }

    /** The app (logged in) enters the anchor's room from the invitation screen; answers the room once its socket is open. */
    static HnAudienceActivity enter(Peer anchor) {
        User a = anchor.user;
        InvitedActivity invited = (InvitedActivity) AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), InvitedActivity.class)
                .putExtra("id", String.valueOf(a.id)).putExtra("nick", a.nick).putExtra("avatar", a.avatar)
                .putExtra("livetitle", a.livetitle).putExtra("richlvl", String.valueOf(a.richlvl)).putExtra("sex", a.sex));
        // Counted before entering, because an earlier socket to this room may still be open; entry
        // is done when the count grows by one.
        int sockets = Sockets.connections("/room/" + a.id);
        Screen.click(invited, R.id.invite_enterroom);
        HnAudienceActivity room = AppRunner.next(HnAudienceActivity.class, 5000);
        assertTrue(waitFor(() -> Sockets.connections("/room/" + a.id) == sockets + 1, 5000));
        return room;
    }

    /** Opens the room's gift dialog; answers it once it shows the gifts and the balance. */
    static Dialog giftDialog(HnAudienceActivity room, String balance) {
        click(room, R.id.room_gift_img);
        // The gift dialog is the fragment tagged "gift".
        Dialog gifts = shownDialog(room, "gift");
        // startsWith allows text after the balance's number.
        assertTrue(waitFor(() -> gifts.findViewById(R.id.gift_grid_view) != null
                && ((GridView) gifts.findViewById(R.id.gift_grid_view)).getChildCount() > 0
                && ((TextView) gifts.findViewById(R.id.tv_Recharge_num)).getText().toString().startsWith(balance), 5000));
        return gifts;
    }

    /** The dialog of the dialog fragment with this tag, or null. */
    static Dialog shownDialog(HnAudienceActivity room, String tag) {
        // Null when no fragment has the tag; getDialog can also answer null.
        DialogFragment f = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getDialog();
    }

    /** Taps the item of a grid as shown. */
    static void tap(AdapterView<?> grid, int position) {
        // getChildAt counts visible children, so it matches the position only while the grid is
        // scrolled to its top.
        assertTrue(waitFor(() -> grid.getChildAt(position) != null, 5000));
        // The position is passed as the item id too.
        grid.performItemClick(grid.getChildAt(position), position, position);
        AppRunner.run(50);
    }

    /** Taps a chat row (its view as the list's adapter makes it). */
    static void tapRow(ListView chat, int position) {
        // The row is built fresh from the adapter, so it does not depend on what the list has laid
        // out.
        chat.performItemClick(chat.getAdapter().getView(position, null, chat), position, position);
        AppRunner.run(50);
    }

    /** The position of the first red packet in the chat, or -1. */
    static int luckyRow(ListView chat) {
        for (int i = 0; i < chat.getAdapter().getCount(); i++) {
            // A LuckyHolder tag marks a red packet row.
            if (chat.getAdapter().getView(i, null, chat).getTag() instanceof LuckyHolder) {
                return i;
            }
        }
        return -1;
    }

    static boolean shows(HnAudienceActivity room, String text) {
        // Matches only whole texts, as AppRunner.texts collects them from the room.
        return AppRunner.texts(room).contains(text);
    }

    /** The texts a view and its children show. */
    static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Depth-first: a view's own text comes before its children's.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** How many messages of the type the Peer's socket got. */
    static int count(Peer peer, String type) {
        int n = 0;
        for (String m : peer.received) {
            // Taking in the closing quote keeps "attitude" from also counting "attitude1".
            n += m.contains("\"type\":\"" + type + "\"") ? 1 : 0;
        }
        return n;
    }

    /** Whether the Peer's socket got a message of the type holding the text. */
    static boolean received(Peer peer, String type, String text) {
        for (String m : peer.received) {
            // Both must hold in the same message.
            if (m.contains("\"type\":\"" + type + "\"") && m.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
