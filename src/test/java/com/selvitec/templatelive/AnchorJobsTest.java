/*
 * Drives the anchor's screens end to end under Robolectric against LiveServer, checking both what
 * the screens show and the server state they leave behind. Each test resets the server and grants
 * camera and audio permissions. It then logs in a fresh phone account through login or anchor,
 * taps views through the Screen and AppRunner helpers, and waits on asynchronous results with
 * AppRunner.waitFor. The helpers at the end wrap recurring steps: starting a show, choosing a
 * topic, answering pickers with result intents, clicking adapter items, confirming dialogs and
 * dragging lists.
 */
package com.selvitec.templatelive;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.selvitec.templatelive.activity.AddTopicActivity;
import com.selvitec.templatelive.activity.AnchorActivity;
import com.selvitec.templatelive.activity.AuthenticationActivity;
import com.selvitec.templatelive.activity.BeforeLiveActivity;
import com.selvitec.templatelive.activity.BeforeLiveTypeActivity;
import com.selvitec.templatelive.activity.HnAddNewCoutrsActivity;
import com.selvitec.templatelive.activity.HnHomeCoutrActivity;
import com.selvitec.templatelive.activity.HnPlayBackActivity;
import com.selvitec.templatelive.activity.InviteVfriendActivity;
import com.selvitec.templatelive.activity.SettingActivity;
import com.selvitec.templatelive.activity.StopLiveActivity;
import com.selvitec.templatelive.back.BackActivity;
import com.selvitec.templatelive.service.InviteService;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Set;

import androidx.test.platform.app.InstrumentationRegistry;
import example.live.LiveServer;
import example.live.Rooms;
import example.live.User;

import static com.selvitec.templatelive.Screen.click;
import static com.selvitec.templatelive.Screen.mineTab;
import static com.selvitec.templatelive.Screen.row;
import static com.selvitec.templatelive.Screen.text;
import static com.selvitec.templatelive.Screen.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The anchor's jobs: certification, setting up, broadcasting, music, admins, end, replays. */
@RunWith(RobolectricTestRunner.class)
public class AnchorJobsTest {

    /**
     * This is added to a fixed base in login. It is static and only grows, so each account made in
     * the same JVM gets a different phone, even though the server is reset between tests.
     */
    private static int nextPhone;

    @Before
    public void setUp() {
        // reset follows start, so every test begins from cleared server state with no accounts,
        // rooms, uploads or replays left from a previous test.
        LiveServer.start();
        LiveServer.reset();
        // With both permissions granted up front, the permission checks in the broadcast screens
        // pass without a prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void aUserAppliesForCertificationAndTheMineTabSaysItIsUnderReview() throws IOException {
        User u = login();
        MainActivity main = AppRunner.open(MainActivity.class);
        // A fresh account is not an anchor, so the live button shows a popup instead of the setup
        // screen; its ensure button leads to the certification form.
        click(main, R.id.main_live_fram);
        assertTrue(AppRunner.waitFor(() -> popup() != null, 5000));
        popup().getContentView().findViewById(R.id.popu_select_ensure).performClick();
        AuthenticationActivity apply = AppRunner.next(AuthenticationActivity.class, 5000);

        // pick answers the photo picker with an 8x8 bitmap in the data extra. The success toast
        // marks the end of the upload before the next step.
        pick(apply, R.id.apply_imgone_img, "phone", new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        waitForToast(apply.getString(R.string.upload_succeed));
        // This writes a 2048-byte file into app storage, whose file Uri is then returned as the
        // picked video.
        File video = new File(apply.getFilesDir(), "apply.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        // The toast is cleared so the next waitForToast cannot match the photo's identical success
        // toast.
        ShadowToast.reset();
        pick(apply, R.id.load_vide_re, "video", new Intent().setData(Uri.fromFile(video)));
        waitForToast(apply.getString(R.string.upload_succeed));

        type(apply, R.id.apply_name_tv, "张三");
        type(apply, R.id.apply_phone_tv, "13912345678");
        type(apply, R.id.apply_idcard_tv, "11010119900307");
        type(apply, R.id.apply_des_tv, "喜欢唱歌");
        // With the shorter id number the form is refused with the id-card error toast; the longer
        // number below is then accepted.
        click(apply, R.id.apply_ensure_btn);
        waitForToast(apply.getString(R.string.apply_idcard_error));
        type(apply, R.id.apply_idcard_tv, "11010119900307123X");
        click(apply, R.id.apply_ensure_btn);
        // The wait requires the popup to be showing and to contain an ensure view before that view
        // is tapped.
        assertTrue(AppRunner.waitFor(() -> popup() != null && popup().isShowing()
                && popup().getContentView().findViewById(R.id.ensure) != null, 5000));
        popup().getContentView().findViewById(R.id.ensure).performClick();
        assertTrue(apply.isFinishing());
        // After confirmation the server sets isanchor to 2, and the stored application keeps the
        // accepted id number.
        assertEquals(2, u.isanchor);
        assertEquals("11010119900307123X", LiveServer.state().rooms().application(u.id).idnumber);

        // The first item of the mine tab's grid now only toasts that certification is awaiting
        // audit.
        clickItem(mineTab(u).findViewById(R.id.grid_user_con), 0);
        waitForToast(main.getString(R.string.main_certification_audit_wait));
    }

    @Test
    public void anAnchorSetsUpAShowWithTopicTypeCoverAndShare() {
        User u = anchor();
        // The share buttons wait for the profile's avatar (the share picture).
        u.avatar = LiveServer.state().addUpload("me.jpg", "image/jpeg", new byte[16]);
        MainActivity main = AppRunner.open(MainActivity.class);
        click(main, R.id.main_live_fram);
        BeforeLiveActivity before = AppRunner.next(BeforeLiveActivity.class, 5000);

        // The cover is picked and uploaded the same way as in the certification test; the room's
        // logo is later checked to be non-empty.
        pick(before, R.id.fiv_add_photo, "phone", new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        waitForToast(before.getString(R.string.upload_succeed));
        type(before, R.id.live_title, "今晚唱歌");
        // On the type screen, mLLCow selects an entry and logint_goregiter_tv confirms it; the
        // room type is later checked as Rooms.COW.
        click(before, R.id.mTvSel);
        BeforeLiveTypeActivity type = AppRunner.next(BeforeLiveTypeActivity.class, 5000);
        click(type, R.id.mLLCow);
        click(type, R.id.logint_goregiter_tv);
        click(before, R.id.share_wechat_rb);
        waitForToast(before.getString(R.string.live_share_succeed));
        // sharesForTest records every share, so the last entry is the one just made; its link ends
        // with the anchor's id.
        ShareAction.Shared shared = ShareAction.sharesForTest().get(ShareAction.sharesForTest().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        assertEquals("http://live.example/h5/share/" + u.id, shared.targetUrl);

        // Starting without a topic is refused with a toast, and only after chooseTopic does
        // start_live open AnchorActivity.
        click(before, R.id.start_live);
        waitForToast(before.getString(R.string.before_add_topic));
        chooseTopic(before);
        click(before, R.id.start_live);
        AnchorActivity live = AppRunner.next(AnchorActivity.class, 5000);
        Rooms.Room room = LiveServer.state().rooms().room(u.id);
        assertTrue(room.live);
        assertEquals("今晚唱歌", room.title);
        assertEquals(Rooms.COW, room.type);
        // The push url the server assigned to the room reaches the live screen as the liveurl
        // extra.
        assertEquals(room.pushUrl, live.getIntent().getStringExtra("liveurl"));
        assertFalse(room.logo.isEmpty());
    }

    @Test
    public void anAnchorBroadcastsSwitchesCameraAndBeautyAndTheRoomIsLiveForViewers() {
        User u = anchor();
        AnchorActivity live = goLive(false, "");
        Rooms.Room room = LiveServer.state().rooms().room(u.id);
        // Streaming starts asynchronously, so the test waits until the streaming manager holds the
        // room's push url and the room's beats count is above zero before checking the live list.
        assertTrue(AppRunner.waitFor(() -> room.pushUrl.equals(MediaStreamingManager.streamingUrlForTest()), 5000));
        assertTrue(AppRunner.waitFor(() -> room.beats > 0, 5000));
        assertTrue(LiveServer.state().rooms().live().contains(room));

        // mIvMore is clicked first so the camera switch and beauty buttons can be clicked after
        // it.
        click(live, R.id.mIvMore);
        click(live, R.id.switchBtn); // the show starts on the front camera and beauty on
        assertEquals(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK, MediaStreamingManager.cameraForTest());
        // Turning beauty off shows a toast with its state, and the streaming manager's beauty
        // value is then expected to be 0.5.
        click(live, R.id.opengl);
        assertEquals("美颜关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(0.5f, MediaStreamingManager.beautyForTest(), 0.01f);

        // Back while typing only closes the input row; the show goes on.
        click(live, R.id.message_icon);
        // Back while the input row is open hides audience_message_container and adds no
        // exitDialogView fragment, unlike back on the plain live view in the end-show test.
        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRunner.run(200);
        assertEquals(View.GONE, live.findViewById(R.id.audience_message_container).getVisibility());
        assertEquals(null, live.getSupportFragmentManager().findFragmentByTag("exitDialogView"));

        // Pausing and stopping the screen must mark the anchor away (anchorHere false). Starting
        // and resuming marks the anchor back, and the room stays live throughout.
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(live);
        host.callActivityOnStop(live);
        assertTrue(AppRunner.waitFor(() -> !room.anchorHere, 5000));
        host.callActivityOnStart(live);
        host.callActivityOnResume(live);
        assertTrue(AppRunner.waitFor(() -> room.anchorHere, 5000));
        assertTrue(room.live);
    }

    @Test
    public void anAnchorSearchesDownloadsPlaysAndStopsBackgroundMusic() throws IOException {
        anchor();
        // MainActivity starts the background service that holds the player; the host decodes any song.
        AppRunner.open(MainActivity.class);
        // The test waits for the service because its player, InviteService.mp, is checked at the
        // end.
        AppRunner.service(InviteService.class, 5000);
        // Every source reports a 60000 ms duration with no preparation delay, so the shadow player
        // can be prepared and started on any song.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        AnchorActivity live = goLive(false, "");
        // The music button opens the local list dialog, and its search button opens the search
        // dialog on top, so getLatestDialog is read after each click.
        click(live, R.id.iv_music);
        Dialog local = ShadowDialog.getLatestDialog();
        local.findViewById(R.id.tv_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ListView found = search.findViewById(R.id.listview);
        // A search with an empty keyword finishes with no rows; view_requesting turning GONE marks
        // the request as done.
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(AppRunner.waitFor(() -> search.findViewById(R.id.view_requesting).getVisibility() == View.GONE, 5000));
        assertEquals(0, found.getCount());
        ((EditText) search.findViewById(R.id.ed_search)).setText("周杰伦");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(AppRunner.waitFor(() -> found.getChildCount() == 1, 5000));
        // a part left by an earlier download is replaced by the whole song
        File song = new File(Environment.getExternalStorageDirectory(), "HnMp3Dir/晴天&周杰伦.mp3");
        song.getParentFile().mkdirs();
        Files.write(song.toPath(), new byte[100]);
        found.getChildAt(0).findViewById(R.id.iv_start_down).performClick();
        // The row's play button turning visible is taken as the end of the download.
        assertTrue(AppRunner.waitFor(() -> found.getChildAt(0).findViewById(R.id.iv_start_music).getVisibility() == View.VISIBLE, 5000));
        assertEquals(24576, song.length());
        // Playing from search closes the search dialog, leaving the local list, which should now
        // hold the one downloaded song.
        found.getChildAt(0).findViewById(R.id.iv_start_music).performClick();
        assertTrue(AppRunner.waitFor(() -> !search.isShowing(), 5000));

        RecyclerView songs = local.findViewById(R.id.rv_local_music);
        assertTrue(AppRunner.waitFor(() -> songs.getChildCount() == 1, 5000));
        songs.getChildAt(0).performClick();
        // Clicking the local song starts the service's player. The close button on the live screen
        // then stops it and leaves InviteService.mp null.
        assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(InviteService.mp).getState());
        assertTrue(AppRunner.waitFor(() -> live.findViewById(R.id.iv_music_close).getVisibility() == View.VISIBLE, 5000));
        click(live, R.id.iv_music_close);
        assertNull(InviteService.mp);
    }

    @Test
    public void anAnchorMakesAViewerRoomAdminAndRevokesIt() {
        User me = anchor();
        User fan = LiveServer.state().addPhoneUser("13911112222", "secret1");
        fan.nick = "小明";
        MainActivity main = mineTab(me);
        // The path goes settings, then the admin list (set_home_court), then its add button, which
        // opens the search screen.
        click(main, R.id.iv_user_setting);
        click(AppRunner.next(SettingActivity.class, 5000), R.id.set_home_court);
        HnHomeCoutrActivity admins = AppRunner.next(HnHomeCoutrActivity.class, 5000);
        click(admins, R.id.logint_goregiter_tv);
        HnAddNewCoutrsActivity add = AppRunner.next(HnAddNewCoutrsActivity.class, 5000);
        // Searching with an empty keyword is refused with a toast.
        click(add, R.id.coutr_search_tv);
        waitForToast(add.getString(R.string.control_input_keyword));
        type(add, R.id.coutr_addfans_tv, "小明");
        click(add, R.id.coutr_search_tv);
        // black_remove_tv on a search row makes that user an admin; the same view id on the admin
        // list later revokes it.
        row(add, R.id.recyclerview, 0).findViewById(R.id.black_remove_tv).performClick();
        waitForToast(add.getString(R.string.live_set_manger_succeed));
        assertTrue(LiveServer.state().rooms().room(me.id).admins.contains(fan.id));

        click(add, R.id.login_back_img);
        // Restarting the admin list screen brings the new admin into its first row before that row
        // is tapped.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(admins);
        row(admins, R.id.recyclerview, 0).findViewById(R.id.black_remove_tv).performClick();
        assertTrue(AppRunner.waitFor(() -> LiveServer.state().rooms().room(me.id).admins.isEmpty(), 5000));
    }

    @Test
    public void twoFoundViewersAreMadeAdminsOneTapAfterTheOther() throws InterruptedException {
        User me = anchor();
        LiveServer.state().addPhoneUser("13911112222", "secret1").nick = "小明";
        LiveServer.state().addPhoneUser("13911112223", "secret1").nick = "小红";
        click(mineTab(me), R.id.iv_user_setting);
        click(AppRunner.next(SettingActivity.class, 5000), R.id.set_home_court);
        click(AppRunner.next(HnHomeCoutrActivity.class, 5000), R.id.logint_goregiter_tv);
        HnAddNewCoutrsActivity add = AppRunner.next(HnAddNewCoutrsActivity.class, 5000);
        // This keyword matches both nicknames, so the search gives two rows.
        type(add, R.id.coutr_addfans_tv, "小");
        click(add, R.id.coutr_search_tv);
        // The second row's button is taken before the first tap, while both rows are still
        // present.
        View second = row(add, R.id.recyclerview, 1).findViewById(R.id.black_remove_tv);
        row(add, R.id.recyclerview, 0).findViewById(R.id.black_remove_tv).performClick();
        Set<Integer> admins = LiveServer.state().rooms().room(me.id).admins;
        // This polls up to 50 times at 100 ms (5 s) for the first grant to reach the server, then
        // waits 300 ms more. The second tap therefore comes after the first answer. Both users end
        // as admins, and the result list ends empty.
        for (int i = 0; i < 50 && admins.isEmpty(); i++) {
            Thread.sleep(100); // the first is answered, not yet shown
        }
        Thread.sleep(300);
        second.performClick();
        RecyclerView found = add.findViewById(R.id.recyclerview);
        assertTrue(AppRunner.waitFor(() -> found.getAdapter().getItemCount() == 0, 5000));
        assertEquals(2, admins.size());
    }

    @Test
    public void anAnchorInvitesAFanToAPrivateShow() {
        User me = anchor();
        // The fan listens on a socket so received messages can be counted. Following the anchor
        // puts the fan in the anchor's invite lists.
        Peer fan = Peer.phone("13911113333", "secret1").listen();
        fan.user.followings.add(me.id);
        AnchorActivity live = goLive(true, "只给朋友看");
        assertTrue(LiveServer.state().rooms().room(me.id).isPrivate);
        // Confirming with nobody ticked invites nobody.
        InviteVfriendActivity friends = openInviteList(live);
        click(friends, R.id.invite_ensure);
        AppRunner.run(300);
        assertTrue(fan.received.isEmpty());

        friends = openInviteList(live);
        // Fragment 1 of the invite screen holds the fan; the check box on its first row selects
        // them.
        Fragment fans = friends.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = fans.getView().findViewById(R.id.recyclerview);
        assertTrue(AppRunner.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 5000));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_invite).performClick();
        click(friends, R.id.invite_ensure);
        waitForToast(friends.getString(R.string.invited_succeed));
        // The fan should receive exactly one message, and it must contain the invitation key and
        // the show's title.
        assertTrue(AppRunner.waitFor(() -> fan.received.size() == 1
                && fan.received.get(0).contains("\"invitation\"") && fan.received.get(0).contains("只给朋友看"), 5000));
    }

    @Test
    public void anAnchorEndsTheShowAndSharesTheSummary() {
        User u = anchor();
        AnchorActivity live = goLive(false, "周末聊天");
        Rooms.Room room = LiveServer.state().rooms().room(u.id);
        // Back by mistake: the confirm dialog is cancelled and the show goes on.
        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // dialogButton runs the looper 100 ms before and after the click, so the dialog is
        // attached and the choice has taken effect.
        dialogButton(live, R.id.px_dialog_cancel);
        assertTrue(room.live);
        // close_live asks through the same dialog. Choosing ok ends the show, opens the summary
        // and stores a replay under the show's title.
        click(live, R.id.close_live);
        dialogButton(live, R.id.px_dialog_ok);
        StopLiveActivity summary = AppRunner.next(StopLiveActivity.class, 5000);
        assertFalse(room.live);
        assertEquals("周末聊天", text(summary, R.id.live_title));
        assertEquals("周末聊天", LiveServer.state().rooms().replays().get(0).title);

        click(summary, R.id.share_friends_rb);
        waitForToast(summary.getString(R.string.live_share_succeed));
        // The server counts shares per user in room.shares, and the anchor's count should reach 1.
        assertTrue(AppRunner.waitFor(() -> Integer.valueOf(1).equals(room.shares.get(u.id)), 5000));
    }

    @Test
    public void anAnchorWatchesAndDeletesAReplay() {
        User u = anchor();
        Rooms rooms = LiveServer.state().rooms();
        Rooms.Room room = rooms.roomOf(u.id);
        room.title = "昨晚的歌";
        // The replay is built directly on the server: start the room, have a peer enter and post a
        // public message, then stop it, which turns it into a replay.
        rooms.start(room, System.currentTimeMillis());
        Peer fan = Peer.phone("13911114444", "secret1");
        fan.call("/app/1/enterroom", "rid", u.id);
        fan.call("/app/1/sendPubmsg", "rid", u.id, "msg", "唱得真好");
        rooms.stop(room, System.currentTimeMillis());
        MainActivity main = mineTab(u);
        clickItem(main.findViewById(R.id.grid_user_con), 0);
        HnPlayBackActivity replays = AppRunner.next(HnPlayBackActivity.class, 5000);
        View replay = row(replays, R.id.recyclerview, 0);
        assertEquals("昨晚的歌", ((TextView) replay.findViewById(R.id.fouce_live_title)).getText());
        // Pulling up for more at the end of the list.
        pullUp(replays.findViewById(R.id.xrefreshview));
        // Only one replay exists, so pulling up for more toasts that there is no more data.
        waitForToast(replays.getString(R.string.home_no_more_data));

        replay.findViewById(R.id.fouce_live_rela).performClick();
        BackActivity back = AppRunner.next(BackActivity.class, 5000);
        assertEquals(rooms.replays().get(0).url, back.getIntent().getStringExtra("back_url"));
        assertEquals(String.valueOf(u.id), text(back, R.id.roomid));
        // Opening the replay raises watchNum to 1, and the peer's message is played back as nick,
        // a full-width colon and the text.
        assertEquals(1, rooms.replays().get(0).watchNum);
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(back).contains(fan.user.nick + "： 唱得真好"), 5000));
        // The row's delete button removes the replay on the server, and the list of replays ends
        // empty.
        replay.findViewById(R.id.mIvDelete).performClick();
        waitForToast("删除成功");
        assertTrue(rooms.replays().isEmpty());
    }

    // ---- helpers

    /** A new phone account, logged in. */
    static User login() {
        // The growing counter is added to a fixed base, so each call registers a new phone.
        return TestLogin.phone(String.valueOf(13700000000L + nextPhone++), "secret1");
    }

    /** A certified anchor, logged in. */
    static User anchor() {
        User u = login();
        // This approves the account as an anchor on the server directly, skipping the
        // certification flow.
        LiveServer.state().approveAnchor(u.id);
        return u;
    }

    /** Sets up a show on BeforeLiveActivity (a topic chosen) and starts it. */
    static AnchorActivity goLive(boolean secret, String title) {
        // goLive sets only the title, the topic and optionally privacy; no cover or type is
        // picked.
        BeforeLiveActivity before = AppRunner.open(BeforeLiveActivity.class);
        type(before, R.id.live_title, title);
        chooseTopic(before);
        if (secret) {
            // live_secret_select marks the show private, which the private-show test checks as
            // room.isPrivate.
            click(before, R.id.live_secret_select);
        }
        click(before, R.id.start_live);
        return AppRunner.next(AnchorActivity.class, 5000);
    }

    static void chooseTopic(BeforeLiveActivity before) {
        click(before, R.id.add_topic);
        AddTopicActivity topics = AppRunner.next(AddTopicActivity.class, 5000);
        ListView list = topics.findViewById(R.id.ad_topic_listview);
        // The topic list fills asynchronously, so clicking before the adapter has rows would fail;
        // the helper waits for at least one row.
        assertTrue(AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        clickItem(list, 0);
    }

    /** Opens a picker dialog (its fragment tag given) and answers its first choice with data. */
    static void pick(Activity activity, int button, String tag, Intent data) {
        click(activity, button);
        // The picker is a platform DialogFragment found by tag, and tv_pick_first starts an
        // activity for result. The started request is taken and answered with RESULT_OK and the
        // given data, as a picked image or video would come back.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        dialog.getDialog().findViewById(R.id.tv_pick_first).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, data);
    }

    static void clickItem(AdapterView<?> list, int position) {
        // The item view is built from the adapter, and the adapter's own id is passed, so item
        // listeners get the same position and id as on a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** The invite button of a private show, its dialog's ok: the followings and fans lists. */
    static InviteVfriendActivity openInviteList(AnchorActivity live) {
        click(live, R.id.invite);
        // The invite dialog is a support DialogFragment tagged invite, unlike the platform one
        // used by pick; its ok opens InviteVfriendActivity.
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                live.getSupportFragmentManager().findFragmentByTag("invite");
        dialog.getDialog().findViewById(R.id.invite_dialog_ok).performClick();
        return AppRunner.next(InviteVfriendActivity.class, 5000);
    }

    /** Clicks a button of the confirm dialog (HnExitDialogView) the screen shows. */
    static void dialogButton(FragmentActivity activity, int button) {
        // This lets the exit dialog fragment attach before it is looked up by tag.
        AppRunner.run(100);
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("exitDialogView");
        dialog.getView().findViewById(button).performClick();
        // This lets the click's effects run before the caller asserts.
        AppRunner.run(100);
    }

    /** Drags the list up past its end. */
    static void pullUp(View view) {
        // One down at y 300, two moves to y 100 and an up, 10 ms apart: a 200-pixel upward drag at
        // the view's horizontal middle.
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 100, 0));
    }

    static PopupWindow popup() {
        // This returns the latest popup the application has shown, and the certification tests
        // poll until it is non-null.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
