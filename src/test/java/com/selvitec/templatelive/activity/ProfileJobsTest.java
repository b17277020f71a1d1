/*
 * Drives the "mine" tab and the screens it leads to end to end under Robolectric, against an
 * in-process LiveServer whose state each test seeds and later inspects. Each test logs a user in
 * through TestLogin, opens a screen via AppRunner or the Screen helpers, taps views, and then
 * waits on text, toasts, dialogs or the next started activity, because server answers arrive
 * asynchronously. Web pages are checked twice: once by the URL handed to the screen's web view,
 * and once by the page body fetched straight from that URL over HTTP.
 */
package com.selvitec.templatelive.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvitec.templatelive.AppRunner;
import com.selvitec.templatelive.MainActivity;
import com.selvitec.templatelive.R;
import com.selvitec.templatelive.TestLogin;
import com.selvitec.templatelive.address.CityPickerDialog;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.selvitec.templatelive.widget.HnWebViewWithProgress;
import com.selvitec.templatelive.widget.WheelView.views.views.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import example.live.LiveServer;
import example.live.User;

import static com.selvitec.templatelive.Screen.click;
import static com.selvitec.templatelive.Screen.mineTab;
import static com.selvitec.templatelive.Screen.text;
import static com.selvitec.templatelive.Screen.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Every test logs in with this same number; the reset before each test keeps one test's user
     * from carrying into the next.
     */
    private static final String PHONE = "13800000001";

    /**
     * Runs before each test: the server is started and then reset, so every test begins from the
     * same state.
     */
    @Before
    public void freshServer() {
        LiveServer.start();
        LiveServer.reset();
    }

    @Test
    public void theMineTabShowsMyProfileAndItsGridOpensMyEntries() {
        User me = TestLogin.phone(PHONE, "secret1");
        me.nick = "小明";
        MainActivity main = AppRunner.open(MainActivity.class);
        // Holding this monitor for the whole block keeps the profile from arriving while the
        // avatar is tapped, so the "opens nothing" check cannot race the answer.
        synchronized (LiveServer.state()) { // the server answers nothing meanwhile
            main.findViewById(R.id.main_me_fram).performClick();
            // Drains the main looper so the tab switch, and the profile request it sends, are
            // processed before the tap.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Before the profile has come, a tap on the avatar opens nothing.
            main.findViewById(R.id.fiv_user_avatar).performClick();
            assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        // Once the block exits, the server can answer; waitFor polls for up to 5000 ms until the
        // nickname set on the server shows.
        assertTrue(AppRunner.waitFor(() -> "小明".equals(text(main, R.id.tv_user_nick)), 5000));
        // The id line is the homepage_live_number label followed directly by the numeric id, with
        // no separator.
        assertEquals(main.getString(R.string.homepage_live_number) + me.id, text(main, R.id.tv_user_id));
        GridView grid = main.findViewById(R.id.grid_user_con);
        // A user who is not an anchor gets six grid entries; the anchor test below sees nine.
        assertEquals(6, grid.getAdapter().getCount());
        // Grid position 1 opens the follow list, which must receive the user's own id as a string
        // extra.
        grid.performItemClick(null, 1, 0);
        HnMyFocusActivity focus = AppRunner.next(HnMyFocusActivity.class, 2000);
        assertEquals(String.valueOf(me.id), focus.getIntent().getStringExtra(Constants.Intent.USER_ID));
    }

    @Test
    public void editMyProfileChangesWhatTheProfileShows() {
        User me = TestLogin.phone(PHONE, "secret1");
        MainActivity main = mineTab(me);
        // Tapping the avatar on the loaded mine tab opens the edit screen, which loads the profile
        // itself before showing the nickname.
        click(main, R.id.fiv_user_avatar);
        EditInfoActivity info = AppRunner.next(EditInfoActivity.class, 2000);
        assertTrue(AppRunner.waitFor(() -> me.nick.equals(text(info, R.id.user_name_tv)), 5000));

        click(info, R.id.nick_container);
        EditNickActivity nick = AppRunner.next(EditNickActivity.class, 2000);
        // Clearing the field first makes the next save see an empty nickname.
        click(nick, R.id.nick_delete_img);
        click(nick, R.id.logint_goregiter_tv); // an empty nickname is refused
        waitForToast(nick.getString(R.string.edit_nick_limit_size));
        ((EditText) nick.findViewById(R.id.nick_name_et)).setText("新名字");
        click(nick, R.id.logint_goregiter_tv);
        waitForToast(nick.getString(R.string.edit_save_succeed));

        // Sex can be set only once: the first pick shows on the edit screen, and the second is
        // refused with a toast.
        click(info, R.id.sex_container);
        click(AppRunner.next(EditSexActivity.class, 2000), R.id.select_gril_rb);
        assertTrue(AppRunner.waitFor(() -> "女".equals(text(info, R.id.user_sex_tv)), 5000));
        click(info, R.id.sex_container);
        click(AppRunner.next(EditSexActivity.class, 2000), R.id.select_boy_rb);
        waitForToast("性别只能修改一次");

        click(info, R.id.edit_age_rela);
        // The birthday dialog is the latest one shown. Index 4 on the month wheel gives month 05,
        // and the untouched year and day wheels are expected to give 1995 and 01.
        Dialog birth = ShadowDialog.getLatestDialog();
        ((WheelView) birth.findViewById(R.id.wv_birth_month)).setCurrentItem(4);
        click(birth.findViewById(R.id.tv_birth_ok));
        assertTrue(AppRunner.waitFor(() -> "1995-05-01".equals(text(info, R.id.user_age_tv)), 5000));

        click(info, R.id.edit_position_rela);
        // The picker is polled for rather than taken at once, since it may appear after the tap
        // returns.
        assertTrue(AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CityPickerDialog, 5000));
        // Confirming without moving any wheel picks the first province, city and county of the
        // city list, which CityPickerDialogTest shows to be 北京市, 北京市 and 东城区.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_city_confirm));
        assertTrue(AppRunner.waitFor(() -> "北京市-北京市-东城区".equals(text(info, R.id.user_address_tv)), 5000));

        click(info, R.id.signature);
        EditSignatureActivity signature = AppRunner.next(EditSignatureActivity.class, 2000);
        EditText intro = signature.findViewById(R.id.signature_et);
        // The save below must be refused with the edit_limit_signature toast; the shorter text
        // after it is accepted and must reach the server's intro field.
        intro.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一"); // 31 characters count 62
        click(signature, R.id.logint_goregiter_tv);
        waitForToast(signature.getString(R.string.edit_limit_signature));
        intro.setText("今天也要开心");
        click(signature, R.id.logint_goregiter_tv);
        // Success is checked on the server's user object rather than on the screen.
        assertTrue(AppRunner.waitFor(() -> "今天也要开心".equals(me.intro), 5000));

        // The toggle is stored locally; getBoolean is given true as its default, so this check
        // passes only if false was actually written.
        click(info, R.id.tb_share_location);
        assertFalse(PreferenceUtils.getBoolean(Constants.SHARE_LOCATION, true));

        // The header dialog's first choice starts an activity for result. The test answers it
        // itself with an 8×8 bitmap under the "data" extra, the way a camera thumbnail comes back.
        click(info, R.id.user_header_rela);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_first));
        Intent camera = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Shadows.shadowOf(info).receiveResult(camera, Activity.RESULT_OK, photo);
        // The step is done once the server holds an upload under the avatar key the user now has.
        assertTrue(AppRunner.waitFor(() -> LiveServer.state().upload(me.avatar) != null, 5000));

        // A fresh edit screen loads everything from the server again, so these values prove the
        // changes were saved there and not only shown.
        EditInfoActivity again = AppRunner.open(EditInfoActivity.class);
        assertTrue(AppRunner.waitFor(() -> !text(again, R.id.user_name_tv).isEmpty(), 5000));
        assertEquals(Arrays.asList("新名字", "女", "1995-05-01", "北京市-北京市-东城区"), Arrays.asList(
                text(again, R.id.user_name_tv), text(again, R.id.user_sex_tv),
                text(again, R.id.user_age_tv), text(again, R.id.user_address_tv)));
    }

    @Test
    public void myLevelOpensTheLevelPageOfTheServer() throws IOException {
        User me = TestLogin.phone(PHONE, "secret1");
        // The user gets coins and sends a gift through the server state; the level page the server
        // serves must then show Lv.3.
        me.coin = 1000;
        LiveServer.state().sendGift(me, LiveServer.state().newUser(null), "飞机", "gift_plane.png", 1, 1000, 1000);
        MainActivity main = mineTab(me);
        ((GridView) main.findViewById(R.id.grid_user_con)).performItemClick(null, 5, 0);
        String url = loadedUrl(AppRunner.next(HnMyRankActivity.class, 2000));
        assertEquals("http://live.example/h5/level?uid=" + me.id, url);
        // Fetching the URL directly with a GET checks the page the server returns, not just its
        // address.
        assertTrue(fetch(url, null).contains("Lv.3"));
    }

    @Test
    public void anAnchorsFansContributionRanksTheCoinsTheirFansGave() {
        User anchor = TestLogin.phone(PHONE, "secret1");
        // Marking the user as an anchor turns the mine grid into nine entries, with the fans
        // contribution page at position 2.
        anchor.isanchor = 1;
        User small = LiveServer.state().newUser(null);
        User big = LiveServer.state().newUser(null);
        // coinsFrom maps each fan's id to the coins received from that fan: small gave 100 and big
        // gave 900.
        anchor.coinsFrom.put(small.id, 100L);
        anchor.coinsFrom.put(big.id, 900L);
        GridView grid = mineTab(anchor).findViewById(R.id.grid_user_con);
        assertEquals(9, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 0);
        FansContributionActivity rank = AppRunner.next(FansContributionActivity.class, 2000);
        // The list loads asynchronously, so the test waits for the smaller fan's nick before
        // reading all texts.
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(rank).contains(small.nick), 5000));
        List<String> texts = AppRunner.texts(rank);
        // Big must come before small and its 900 must show; the whole list of texts serves as the
        // failure message.
        assertTrue(texts.toString(), texts.indexOf(big.nick) < texts.indexOf(small.nick) && texts.contains("900"));
    }

    @Test
    public void settingsShowMyPhoneClearTheCacheOnceConfirmedAndOfferTheNewVersion() throws IOException {
        JsonObject app = LiveServer.state().data().getAsJsonObject("app");
        app.addProperty("anversion", "2"); // newer than the app's versionCode 1
        User me = TestLogin.phone(PHONE, "secret1");
        SettingActivity settings = settings(me);
        // Once settings have loaded, the bound-phone line shows the login phone.
        assertTrue(AppRunner.waitFor(() -> me.phone.equals(text(settings, R.id.bind_phone_tv)), 5000));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.change_pwd).getVisibility());

        // A file placed in the cache directory shows whether clearing really ran.
        File cached = new File(settings.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        click(settings, R.id.set_clearcache_re);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hn_dialog_cancel)); // changed my mind
        assertTrue(cached.exists());
        click(settings, R.id.set_clearcache_re);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hn_dialog_ok));
        waitForToast(settings.getString(R.string.str_clear_cache_succ));
        assertFalse(cached.exists());

        // The newer anversion set on the server is what makes the new-version dot show.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_new_version).getVisibility());
        click(settings, R.id.rl_version_updata);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.widget_upgrade_new),
                ((TextView) upgrade.findViewById(R.id.tv_dialog_message)).getText().toString());
        click(upgrade.findViewById(R.id.tv_dialog_ok));
        // Confirming the upgrade starts an activity whose data is the server's downurl.
        Intent download = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(app.get("downurl").getAsString(), download.getDataString());
    }

    @Test
    public void aboutHelpAndFeedbackShowThePagesOfTheServer() throws IOException {
        User me = TestLogin.phone(PHONE, "secret1");
        SettingActivity settings = settings(me);
        click(settings, R.id.set_about_re);
        // The about text is read from the server's data, so the check does not depend on its
        // wording.
        String about = LiveServer.state().data().getAsJsonObject("pages").get("about").getAsString();
        assertTrue(fetch(loadedUrl(AppRunner.next(HnAboutActivty.class, 2000)), null).contains(about));
        click(settings, R.id.set_tickling_re);
        HnHelpActivity help = AppRunner.next(HnHelpActivity.class, 2000);
        assertEquals("http://live.example/h5/help", loadedUrl(help));
        // On the help page this view opens the feedback form.
        click(help, R.id.logint_goregiter_tv);
        String form = loadedUrl(AppRunner.next(HnFeedBackActivty.class, 2000));
        assertEquals("http://live.example/h5/feedback?uid=" + me.id, form);
        assertTrue(fetch(form, "content=").contains("请输入反馈内容")); // an empty feedback is refused
        fetch(form, "content=" + URLEncoder.encode("很好用", "UTF-8"));
        // Each feedback entry is an array whose element 1 is the content; the last entry is the
        // one just sent.
        List<String[]> sent = LiveServer.state().feedback();
        assertEquals("很好用", sent.get(sent.size() - 1)[1]);
    }

    /** Logs in, loads the mine tab and opens the settings from it. */
    private static SettingActivity settings(User me) {
        click(mineTab(me), R.id.iv_user_setting);
        return AppRunner.next(SettingActivity.class, 2000);
    }

    /** The address the screen's web view was told to load. */
    private static String loadedUrl(Activity activity) {
        HnWebViewWithProgress web = activity.findViewById(R.id.detail_webview);
        // The URL is set only after the activity starts, so it is polled for up to 5000 ms; a page
        // that never loads fails the assertion.
        assertTrue(AppRunner.waitFor(() -> Shadows.shadowOf(web.getWebView()).getLastLoadedUrl() != null, 5000));
        return Shadows.shadowOf(web.getWebView()).getLastLoadedUrl();
    }

    /** The page at the address, as a browser gets it (a form sent when there is one). */
    private static String fetch(String url, String form) throws IOException {
        // A null form means a plain GET; with a form, enabling output makes HttpURLConnection send
        // a POST with the form as its body.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            // The form must already be URL-encoded, as the caller does with URLEncoder.
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // "\\A" matches only at the start of input, so the single token is the whole body; an
            // empty body would make next() throw.
            return in.useDelimiter("\\A").next();
        }
    }
}
