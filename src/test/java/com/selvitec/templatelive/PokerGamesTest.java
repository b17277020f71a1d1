/*
 * Robolectric tests of the poker games, where the app's screens meet the in-process LiveServer and
 * GameServer. Either the app's user goes live on its own screens through goLive, or a Peer anchor
 * goes live and starts the game through gameRoom while the app enters as a viewer. Bets come from
 * taps on the guess areas, or from other devices as signed /commit calls. Each test checks the
 * shown totals, the User coin fields and the win dialogs. setUp shortens the rounds so that a
 * whole round fits inside the waits the tests use.
 */
package com.selvitec.templatelive;

import android.Manifest;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.live.hnpoker.dialog.GameWinAnchorDialog;
import com.live.hnpoker.dialog.GameWinDialog;
import com.live.hnpoker.dialog.HistoryPirateDialog;
import com.live.hnpoker.dialog.WinListDialog;
import com.live.hnpoker.utils.EncryptUtils;
import com.selvitec.templatelive.activity.AnchorActivity;
import com.selvitec.templatelive.activity.BeforeLiveActivity;
import com.selvitec.templatelive.activity.BeforeLiveTypeActivity;
import com.selvitec.templatelive.activity.HnAudienceActivity;
import com.selvitec.templatelive.activity.RechargeOrMyAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import example.live.GameServer;
import example.live.LiveServer;
import example.live.Rooms;
import example.live.User;

import static com.selvitec.templatelive.AppRunner.waitFor;
import static com.selvitec.templatelive.Screen.click;
import static com.selvitec.templatelive.Screen.text;
import static com.selvitec.templatelive.Screen.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The poker games in a game room, against the server replacement and the game server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PokerGamesTest {

    @Before
    public void setUp() {
        // The later settle and reset need the server running first.
        LiveServer.start();
        // the screens of earlier tests end (an anchor's ends its game) before this test's games start
        AppRunner.settle();
        // Reset after settle, so the calls of screens closed by earlier tests land in the old
        // state and not in this test's state.
        LiveServer.reset();
        // rounds of 2 s intro, 3 s of bets, 1 s to the reveal, 1 s of flop, 3 s idle
        GameServer.timings(2, 3, 1, 1, 3);
        // Granted up front so the going-live screens do not stop for a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void anAnchorGoesLiveInACowRoomTheGameStartsAndTheAnchorsBetWins() {
        User me = AnchorJobsTest.anchor();
        me.coin = 1000;
        // For this anchor's game, group 1 is the red cow, shown in the second guess area
        // (mRlGuess2).
        GameServer.winner(me.id, 1);
        AnchorActivity live = goLive(R.id.mLLCow);
        waitForToast("游戏启动成功");
        // Kept so the test can watch its version move on later.
        GameServer.Game game = GameServer.running(me.id);

        View red = live.findViewById(R.id.mRlGuess2);
        // The guess area is shown and enabled only in the betting phase, after the intro.
        assertTrue(waitFor(() -> red.isShown() && red.isEnabled(), 10000));
        // No chip has been chosen, so the tap stakes 10 and the balance goes from 1000 to 990.
        tap(red);
        assertTrue(waitFor(() -> "10".equals(text(live, R.id.mTvAllCoin2)), 5000));
        assertEquals("10", text(live, R.id.mTvUserCoin2));
        assertEquals(990, me.coin);

        // the red cow wins: 10 at odds 2.9
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof GameWinAnchorDialog, 10000));
        assertEquals("29", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mTvWinNum)).getText().toString());
        assertFalse(text(live, R.id.mTvWinType2).isEmpty());
        // 990 left after the bet plus the 29 won gives 1019.
        assertEquals(1019, me.coin);
        // Version 2 means the next round has begun; closing the screen after that ends the game,
        // so running() turns null.
        assertTrue(waitFor(() -> game.version == 2, 10000));
        AppRunner.close(live);
        assertTrue(waitFor(() -> GameServer.running(me.id) == null, 5000));
    }

    @Test
    public void aViewerBetsTheChipTheBalanceAllowsAndLosesTheRound() {
        Peer anchor = gameRoom(Rooms.COW, 1);
        // Covers the anchor's own bet of 10 below.
        anchor.user.coin = 100;
        User me = TestLogin.phone("13800000001", "secret1");
        me.coin = 500;
        HnAudienceActivity room = RoomJobsTest.enter(anchor);
        RadioButton chip1000 = room.findViewById(R.id.mRadBtn3);
        RadioButton chip100 = room.findViewById(R.id.mRadBtn2);
        // The chips are checked against the balance, so the test waits until 500 is shown.
        assertTrue(waitFor(() -> "500".equals(text(room, R.id.mTvCurMoney)), 5000));
        // 1000 is more than the balance: the chip takes no tap
        tap(chip1000);
        assertFalse(chip1000.isChecked());
        // The 100 chip fits within the 500.
        tap(chip100);

        View blue = room.findViewById(R.id.mRlGuess1);
        // Up to 12 s, since the viewer can join mid-round and must wait through the rest of a 10 s
        // round.
        assertTrue(waitFor(() -> blue.isShown() && blue.isEnabled(), 12000));
        tap(blue);
        // The anchor bets 10 on group 2, which shows in the third total (mTvAllCoin3).
        bet(anchor, 2, 10);
        assertTrue(waitFor(() -> "100".equals(text(room, R.id.mTvAllCoin1)) && "10".equals(text(room, R.id.mTvAllCoin3)), 5000));
        assertEquals("100", text(room, R.id.mTvUserCoin1));
        // 500 - 100 = 400.
        assertEquals(400, me.coin);

        // the red cow wins
        assertTrue(waitFor(() -> "竞猜失败".equals(text(room, R.id.mTvToast)) && room.findViewById(R.id.mTvToast).isShown(), 10000));
        assertFalse(text(room, R.id.mTvWinType1).isEmpty());
        // A lost bet pays nothing, so the balance stays at 400.
        assertEquals("400", text(room, R.id.mTvCurMoney));
        assertEquals(400, me.coin);
    }

    @Test
    public void aViewerWinsAtPirateAndTipsTheAnchor() {
        Peer anchor = gameRoom(Rooms.PIRATE, 1);
        User me = TestLogin.phone("13800000001", "secret1");
        me.coin = 1000;
        HnAudienceActivity room = RoomJobsTest.enter(anchor);
        assertTrue(waitFor(() -> "1000".equals(text(room, R.id.mTvCurMoney)), 5000));
        // The same 100 chip as in the cow test, within the 1000.
        tap(room.findViewById(R.id.mRadBtn2));
        View left = room.findViewById(R.id.mRlGuess1);
        assertTrue(waitFor(() -> left.isShown() && left.isEnabled(), 12000));
        tap(left);
        // 1000 - 100 = 900 once the bet is taken.
        assertTrue(waitFor(() -> me.coin == 900, 5000));

        // the left ship wins: 100 at odds 1.95
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof GameWinDialog, 10000));
        Dialog win = ShadowDialog.getLatestDialog();
        assertEquals("195", ((TextView) win.findViewById(R.id.mTvWinNum)).getText().toString());
        // 900 + 195 = 1095.
        assertEquals(1095, me.coin);
        // The tip picked in the win dialog, then confirmed: 100 goes to the anchor's dot and the
        // viewer has 1095 - 100 = 995.
        tap(win.findViewById(R.id.mLLSel2));
        tap(win.findViewById(R.id.mTvExcep));
        assertTrue(waitFor(() -> anchor.user.dot == 100 && "995".equals(text(room, R.id.mTvCurMoney)), 5000));
        assertEquals(995, me.coin);
        // The anchor's room socket learns of the tip through a message carrying the "Exceptiona"
        // field.
        assertTrue(waitFor(() -> anchor.received.stream().anyMatch(m -> m.contains("\"Exceptiona\"") && m.contains("美钻")), 5000));
    }

    @Test
    public void anAnchorReadsThePirateHistoryAndTheRoundsWinners() {
        User me = AnchorJobsTest.anchor();
        GameServer.winner(me.id, 2);
        // The fan bets as a second device through /commit, because the app is on the anchor's
        // screen.
        Peer fan = Peer.phone("13800000003", "secret3");
        fan.user.nick = "小明";
        fan.user.coin = 1000;
        AnchorActivity live = goLive(R.id.mLLPirate);
        View right = live.findViewById(R.id.mRlGuess3);
        assertTrue(waitFor(() -> right.isShown() && right.isEnabled(), 10000));
        // The room id is the anchor's user id; group 2 is the right ship, shown in the third
        // total.
        bet(fan, me.id, 2, 100);
        assertTrue(waitFor(() -> "100".equals(text(live, R.id.mTvAllCoin3)), 5000));

        // the round is not over: its winners are not known yet
        click(live, R.id.mIvBill);
        Dialog winners = ShadowDialog.getLatestDialog();
        assertTrue(winners instanceof WinListDialog);
        // Gives the list's request time to answer; it stays hidden while the round is open.
        AppRunner.run(500);
        assertEquals(View.GONE, winners.findViewById(R.id.mList).getVisibility());
        tap(winners.findViewById(R.id.mIvBack));

        // the right ship wins
        assertTrue(waitFor(() -> !text(live, R.id.mTvWinTypeR).isEmpty(), 10000));
        click(live, R.id.mIvBill);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.mList);
        // One winner row, the fan's, whose 100 at odds 1.95 pays 195.
        assertTrue(waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1, 5000));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小明", ((TextView) row.findViewById(R.id.mTvContent)).getText().toString());
        assertEquals("195", ((TextView) row.findViewById(R.id.mTvCoin)).getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mIvBack));

        click(live, R.id.mIvRecord);
        Dialog history = ShadowDialog.getLatestDialog();
        assertTrue(history instanceof HistoryPirateDialog);
        ListView rounds = history.findViewById(R.id.mList);
        assertTrue(waitFor(() -> rounds.getAdapter().getCount() == 1, 5000));
        ImageView rightSide = rounds.getAdapter().getView(0, null, rounds).findViewById(R.id.mIvType3);
        // The single past round marks the right side with the win icon.
        assertEquals(R.drawable.icon_win, Shadows.shadowOf(rightSide.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aViewerGoesFromTheGameToRecharge() {
        Peer anchor = gameRoom(Rooms.COW, 0);
        User me = TestLogin.phone("13800000001", "secret1");
        me.coin = 80;
        MainActivity main = AppRunner.open(MainActivity.class);
        // This test enters from the home list rather than the invitation screen.
        click(Screen.row(main, R.id.hot_recyclerview, 1).findViewById(R.id.fouce_live_rela));
        HnAudienceActivity room = AppRunner.next(HnAudienceActivity.class, 5000);
        assertTrue(waitFor(() -> "80".equals(text(room, R.id.mTvCurMoney)), 5000));
        click(room, R.id.mTvRecharge);
        RechargeOrMyAccountActivity recharge = AppRunner.next(RechargeOrMyAccountActivity.class, 5000);
        // The recharge screen shows the same balance of 80.
        assertEquals("80", text(recharge, R.id.recharge_money_tv));
    }

    // ---- helpers

    /** Sets up a show of the game (its button on BeforeLiveTypeActivity) and starts it. */
    static AnchorActivity goLive(int gameButton) {
        // Order of the set-up screens: the title, the game picked on the type screen and
        // confirmed, the topic, then start.
        BeforeLiveActivity before = AppRunner.open(BeforeLiveActivity.class);
        AnchorJobsTest.type(before, R.id.live_title, "牌局");
        click(before, R.id.mTvSel);
        BeforeLiveTypeActivity type = AppRunner.next(BeforeLiveTypeActivity.class, 5000);
        click(type, gameButton);
        click(type, R.id.logint_goregiter_tv);
        AnchorJobsTest.chooseTopic(before);
        click(before, R.id.start_live);
        return AppRunner.next(AnchorActivity.class, 5000);
    }

    /** The anchor's device goes live in a room of the game and starts it as the anchor's screen does; the group wins every round. */
    static Peer gameRoom(int type, int winner) {
        // The Peer goes live in a room of this type; the winner is set before /start, so the first
        // round already uses it.
        Peer anchor = Peer.phone("13800000002", "secret2").goLive("牌局", type);
        GameServer.winner(anchor.user.id, winner);
        String name = type == Rooms.COW ? "开心牛仔" : "海盗船";
        String rid = String.valueOf(anchor.user.id);
        // The timestamp is in seconds.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign input joins the name=value pairs in name order (name, protocol, rid, timestamp)
        // with no separators.
        anchor.call("/start", "rid", rid, "name", name, "protocol", "protobuf", "timestamp", time,
                "sign", sign("name=" + name + "protocol=protobufrid=" + rid + "timestamp=" + time));
        return anchor;
    }

    /** A bet from another device, as the game screen commits it, in the room's round now. */
    static void bet(Peer peer, int rid, int group, int amount) {
        // A bet names the running round's version, so it counts only in the round now open.
        String version = String.valueOf(GameServer.running(rid).version);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String data = group + "_" + amount;
        // The names in the sign input are again in alphabetical order (data, rid, timestamp, uid,
        // version), and the call must answer code 200.
        assertEquals(200, peer.call("/commit", "rid", rid, "uid", peer.user.id, "data", data, "version", version,
                "timestamp", time, "sign", sign("data=" + data + "rid=" + rid + "timestamp=" + time
                        + "uid=" + peer.user.id + "version=" + version)).get("code").getAsInt());
    }

    static void bet(Peer anchor, int group, int amount) {
        // A bet in the anchor's own room, whose id is the anchor's user id.
        bet(anchor, anchor.user.id, group, amount);
    }

    static String sign(String plain) {
        // A lowercase MD5 hex of the input with the suffix appended.
        return EncryptUtils.encryptMD5ToString(plain + "YOUR_SIGN_SALT").toLowerCase();
    }

    /** A finger's tap: a disabled view takes it and does nothing. */
    static void tap(View view) {
        // Down and up land at the same point, 50 ms apart; running the looper for 100 ms lets the
        // click's posted work finish.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        AppRunner.run(100);
    }
}
