/*
 * Exercises letters, gifts, invitations, system messages, forced logout and push registration
 * through the app's screens under Robolectric against LiveServer. Each test resets the server and
 * logs in a phone account. It then opens MainActivity or a screen directly and waits on
 * asynchronous results with AppRunner.waitFor. connectSocket must come after MainActivity has
 * started, because it only waits for the running InviteService. It then waits for exactly one
 * connection on the user's notify path. Peers reach this device either through server calls whose
 * results arrive over that socket, or by listening to count what they receive.
 */
package com.selvitec.templatelive;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvitec.templatelive.activity.HnAnchorInfoActivity;
import com.selvitec.templatelive.activity.HnAudienceActivity;
import com.selvitec.templatelive.activity.HnForceExitActivity;
import com.selvitec.templatelive.activity.HnSystemInfoActivity;
import com.selvitec.templatelive.activity.HnSystemMessageActivity;
import com.selvitec.templatelive.activity.InvitedActivity;
import com.selvitec.templatelive.activity.PrivateChatActivity;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.service.InviteService;
import com.selvitec.templatelive.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import example.live.LiveServer;
import example.live.Messages;
import example.live.Sockets;
import example.live.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The messages jobs, through the app's screens; a Peer is the other user's device. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void freshServer() {
        // Every test starts from an empty server, which is why the same phone numbers can be
        // registered again in each test.
        LiveServer.start();
        LiveServer.reset();
    }

    /** Has InviteService, which MainActivity started, connect the app-wide socket. */
    private static void connectSocket(User me) {
        AppRunner.service(InviteService.class, 5000);
        // The wait needs exactly one connection on /notify/<id>, so a duplicate connection also
        // fails it.
        assertTrue(AppRunner.waitFor(() -> Sockets.connections("/notify/" + me.id) == 1, 5000));
    }

    private static boolean shows(Activity screen, String text) {
        return AppRunner.texts(screen).contains(text);
    }

    @Test
    public void theSocketBringsAnInvitationAndTheLogoutWhenTheAccountLogsInElsewhere() {
        User me = TestLogin.phone("13800000001", "secret1");
        Peer anchor = Peer.phone("13800000002", "secret2");
        AppRunner.open(MainActivity.class);
        connectSocket(me);

        // The anchor's invitation call arrives over this device's socket and opens InvitedActivity
        // with the anchor's nick.
        anchor.call("/app/1/invitation", "uids", me.id);
        InvitedActivity invited = AppRunner.next(InvitedActivity.class, 5000);
        assertTrue(shows(invited, anchor.user.nick + "邀请你来看直播"));
        invited.findViewById(R.id.invite_cancel).performClick();

        // elsewhere, a wrong password first: refused, and this device stays in
        Peer elsewhere = new Peer();
        // A refused login returns c 0; after 500 ms of looper time no activity has been started,
        // so this device stays logged in.
        assertEquals(0, elsewhere.login("13800000001", "wrong1").get("c").getAsInt());
        AppRunner.run(500);
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // A correct login elsewhere returns c 1. It forces this device to HnForceExitActivity and
        // leaves the stored user id empty.
        assertEquals(1, elsewhere.login("13800000001", "secret1").get("c").getAsInt());
        AppRunner.next(HnForceExitActivity.class, 5000);
        assertEquals("", PreferenceUtils.getString(Constants.SP.USER_ID, ""));
    }

    @Test
    public void aLetterIsListedUnreadThenReadAndAnsweredBothWays() {
        User me = TestLogin.phone("13800000001", "secret1");
        Peer friend = Peer.phone("13800000002", "secret2").listen();
        // The letter is sent before the inbox opens, so it has to come from the server's list
        // rather than the socket.
        friend.call("/app/1/sendPrimsg", "uid", me.id, "msg", "你好呀");
        MainActivity main = Screen.mineTab(me);
        connectSocket(me);

        Screen.click(main, R.id.iv_message);
        HnSystemInfoActivity inbox = AppRunner.next(HnSystemInfoActivity.class, 5000);
        ListView list = inbox.findViewById(R.id.lv_private);
        // below the system-message header: the friend's letter, one unread
        assertTrue(AppRunner.waitFor(() -> list.getChildCount() == 2 && shows(inbox, "你好呀") && shows(inbox, "1"), 5000));
        // Position 1 is the letter row, since the system-message header takes position 0.
        list.performItemClick(list.getChildAt(1), 1, 0);

        PrivateChatActivity chat = AppRunner.next(PrivateChatActivity.class, 5000);
        // Opening the chat must mark the letter read, bringing the server's unread count to 0.
        assertTrue(AppRunner.waitFor(() -> shows(chat, "你好呀") && Messages.unreadLetters(me) == 0, 5000));
        EditText input = chat.findViewById(R.id.private_chat_input);
        // Whitespace-only input is refused with a toast and nothing is sent.
        input.setText("   ");
        Screen.click(chat, R.id.private_chat_send);
        Screen.waitForToast("请输入私信内容");
        input.setText("在吗");
        Screen.click(chat, R.id.private_chat_send);
        assertTrue(AppRunner.waitFor(() -> shows(chat, "在吗") && friend.received.size() == 1, 5000));
        // The friend's listening socket gets the sent letter as a sendprimsg message.
        assertTrue(friend.received.get(0).contains("\"sendprimsg\"") && friend.received.get(0).contains("在吗"));

        // the friend answers; it comes in on this device's socket while the chat is open, and a
        // letter from someone else stays out of this conversation
        Peer.phone("13800000003", "secret3").call("/app/1/sendPrimsg", "uid", me.id, "msg", "陌生人");
        friend.call("/app/1/sendPrimsg", "uid", me.id, "msg", "我在");
        assertTrue(AppRunner.waitFor(() -> shows(chat, "我在"), 5000));
        // The stranger's letter was sent first, so its absence after the friend's reply has shown
        // means the chat keeps only this sender's letters.
        assertFalse(shows(chat, "陌生人"));
    }

    @Test
    public void aGiftInAPrivateChatNeedsAChoiceAndTheCoins() {
        User me = TestLogin.phone("13800000001", "secret1");
        Peer friend = Peer.phone("13800000002", "secret2");
        // A balance of 100 decides both outcomes below: the costlier gift is refused, and the
        // cheaper one leaves 99.
        me.coin = 100;
        // The friend's anchor page is opened with this user as owner, and its private button opens
        // the chat with the friend.
        Activity page = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), HnAnchorInfoActivity.class)
                .putExtra(Constants.Intent.ANCHOR_ID, String.valueOf(friend.user.id))
                .putExtra("ownerId", String.valueOf(me.id)));
        assertTrue(AppRunner.waitFor(() -> shows(page, friend.user.nick), 5000));
        Screen.click(page, R.id.info_private_tv);
        PrivateChatActivity chat = AppRunner.next(PrivateChatActivity.class, 5000);

        Screen.click(chat, R.id.iv_gift);
        View panel = chat.getSupportFragmentManager().findFragmentById(R.id.gift_container).getView();
        // The gift tab inside the panel fragment is clicked, and the grid is awaited because it
        // appears only after loading.
        Screen.click(panel.findViewById(R.id.iv_gift));
        assertTrue(AppRunner.waitFor(() -> panel.findViewById(R.id.gift_grid_view) != null, 5000));
        // Sending with no gift chosen only toasts a prompt.
        Screen.click(panel.findViewById(R.id.bt_send));
        Screen.waitForToast("请选择礼物");

        GridView gifts = panel.findViewById(R.id.gift_grid_view);
        gifts.performItemClick(null, 4, 0); // 火箭, 5000
        Screen.click(panel.findViewById(R.id.bt_send));
        Screen.waitForToast("余额不足，请先充值");

        gifts.performItemClick(null, 0, 0); // 玫瑰, 1
        Screen.click(panel.findViewById(R.id.bt_send));
        Screen.waitForToast("发送成功");
        assertTrue(AppRunner.waitFor(() -> shows(chat, "送了一个玫瑰"), 5000));
        // The balance drops from 100 to 99, and the friend's dot count rises to 1.
        assertEquals(99, me.coin);
        assertEquals(1, friend.user.dot);
    }

    @Test
    public void anInviteCopiedToTheClipboardEntersTheRoomOnceTheAnchorIsLive() {
        TestLogin.phone("13800000001", "secret1");
        Peer anchor = Peer.phone("13800000002", "secret2");
        // The code is Base64, without line breaks, of the anchor id, a colon and the title. It
        // follows the two secret-invite texts on the clipboard, and opening MainActivity then
        // shows InvitedActivity with that title.
        String code = Base64.encodeToString((anchor.user.id + ":一起来看").getBytes(), Base64.NO_WRAP);
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setText(Constants.DESCRIBE_TEXT.SECRET_INVITE_TEXT1 + Constants.DESCRIBE_TEXT.SECRET_INVITE_TEXT2 + code);
        AppRunner.open(MainActivity.class);
        InvitedActivity invited = AppRunner.next(InvitedActivity.class, 5000);
        assertTrue(shows(invited, "一起来看"));

        // not live yet: refused
        Screen.click(invited, R.id.invite_enterroom);
        // The refusal appears as an alert dialog whose hn_alert_msg holds the not-live message.
        assertTrue(AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null && "主播未开播,无法进入直播间".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hn_alert_msg)).getText().toString()), 5000));

        anchor.goLive("一起来看");
        Screen.click(invited, R.id.invite_enterroom);
        // getNextStartedActivity removes each intent it returns, so the wait keeps draining
        // started intents until it finds HnAudienceActivity with the anchor's id as room id.
        assertTrue(AppRunner.waitFor(() -> {
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(HnAudienceActivity.class.getName())
                    && String.valueOf(anchor.user.id).equals(started.getStringExtra(Constants.Intent.STAR_ROOM_ID));
        }, 5000));
    }

    @Test
    public void systemMessagesListFromTheMessageCentre() {
        User me = TestLogin.phone("13800000001", "secret1");
        Activity centre = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), HnSystemInfoActivity.class)
                .putExtra("ownerid", String.valueOf(me.id)));
        Screen.click(centre, R.id.tv_system_msg);
        HnSystemMessageActivity system = AppRunner.next(HnSystemMessageActivity.class, 5000);
        // The system-message entry opens the list, which should show the welcome message.
        assertTrue(AppRunner.waitFor(() -> shows(system, "欢迎来到直播！完善资料、关注喜欢的主播，开播前请先完成主播认证。"), 5000));

        // pulling up for older ones: there are none
        View pull = system.findViewById(R.id.swiperefresh);
        // Down at y 600, a move to y 100 and up, 10 ms apart, make a 500-pixel upward drag. With
        // no older messages it toasts that there is no more data.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        Screen.waitForToast(RuntimeEnvironment.getApplication().getString(R.string.home_no_more_data));
    }

    @Test
    public void pushIsRegisteredWithTheDeviceIdAgainAfterATimeOut() {
        // This makes the next push registration answer with code 6002, which codeForTest reports
        // after startup.
        JPushInterface.setNextCodeForTest(6002);
        AppRunner.open(MainActivity.class);
        String device = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        AppRunner.run(200);
        assertEquals(6002, JPushInterface.codeForTest());
        // Advancing the main looper by 60 s runs the delayed retry, which registers again with
        // code 0 and the device's ANDROID_ID as alias.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(0, JPushInterface.codeForTest());
        assertEquals(device, JPushInterface.aliasForTest());
    }
}
