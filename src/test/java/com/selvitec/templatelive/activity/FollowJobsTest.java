/*
 * Drives a user's page (profile, replays, followings, followers, follow and block) and the follow,
 * fan, blacklist and guardian lists under Robolectric against the LiveServer. Each test logs in
 * one phone account, creates other users and links them directly on their server objects, then
 * opens a page or list. It then checks what is shown and what changed on the server. page builds
 * the page's Intent with the shown user's id and the viewer's id, and loaded waits until the page
 * shows that user's nick. Most assertions depend on that wait.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.selvitec.templatelive.AppRunner;
import com.selvitec.templatelive.R;
import com.selvitec.templatelive.TestLogin;
import com.selvitec.templatelive.config.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
import static org.junit.Assert.assertTrue;

/**
 * Every test starts with freshServer, so followings, blacklists and guards set by one test never
 * leak into another.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowJobsTest {

    private static final String PHONE = "13800000001";

    @Before
    public void freshServer() {
        LiveServer.start();
        LiveServer.reset();
    }

    @Test
    public void aUsersPageShowsTheirInfoPlaybacksFollowingsAndFollowers() {
        // star follows idol and is followed by fan and fan2, so the page must show 1 following and
        // 2 followers.
        User me = TestLogin.phone(PHONE, "secret1");
        User star = LiveServer.state().newUser(null);
        star.intro = "爱唱歌";
        User idol = LiveServer.state().newUser(null);
        User fan = LiveServer.state().newUser(null);
        User fan2 = LiveServer.state().newUser(null);
        star.followings.add(idol.id);
        fan.followings.add(star.id);
        fan2.followings.add(star.id);
        Rooms.Room show = LiveServer.state().rooms().roomOf(star.id);
        show.title = "周末唱歌";
        show.addr = "北京";
        // Stopping the room keeps it as a replay, which is why its title must appear on the page.
        LiveServer.state().rooms().stop(show, System.currentTimeMillis()); // a show kept as a replay
        HnAnchorInfoActivity page;
        // While the server is held, the page cannot have loaded, so the followings tab tap has no
        // effect and its container stays hidden.
        synchronized (LiveServer.state()) { // the server answers nothing meanwhile
            page = page(star, me);
            click(page, R.id.info_focus_re); // before the page has loaded, its tabs do nothing
        }
        assertEquals(View.GONE, page.findViewById(R.id.info_contaier_focus).getVisibility());
        // Once the lock is released, waiting for the nick confirms the profile answer has arrived
        // before the counts are read.
        loaded(page, star);
        assertEquals(page.getString(R.string.homepage_profile) + ":爱唱歌", text(page, R.id.info_intro_tv));
        assertEquals("1", text(page, R.id.info_focus_tv));
        assertEquals("2", text(page, R.id.info_fans_tv));
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(page).contains("周末唱歌"), 5000));
        click(page, R.id.info_focus_re);
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(page).contains(idol.nick), 5000));
        click(page, R.id.info_fans_re);
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(page).contains(fan.nick) && AppRunner.texts(page).contains(fan2.nick), 5000));
    }

    @Test
    public void followAndUnfollowAUserFromTheirPage() {
        User me = TestLogin.phone(PHONE, "secret1");
        User star = LiveServer.state().newUser(null);
        // The viewer is also the shown user, which sets up the self-follow case.
        HnAnchorInfoActivity own = loaded(page(me, me), me);
        click(own, R.id.info_isfocus_tv); // following oneself is refused
        AppRunner.run(500);
        // The button still shows follow and the followings stay empty, so the refusal left no
        // state behind.
        assertEquals(own.getString(R.string.homepage_follow), text(own, R.id.info_isfocus_tv));
        assertTrue(me.followings.isEmpty());

        HnAnchorInfoActivity page = loaded(page(star, me), star);
        assertEquals("0", text(page, R.id.info_fans_tv));
        click(page, R.id.info_isfocus_tv);
        String followed = page.getString(R.string.search_on_follow);
        assertTrue(AppRunner.waitFor(() -> followed.equals(text(page, R.id.info_isfocus_tv)), 5000));
        assertTrue(me.followings.contains(star.id));

        // A freshly opened page is used so the follower count 1 and the followed label come from
        // the server, not from the first page's local update.
        HnAnchorInfoActivity again = loaded(page(star, me), star);
        assertEquals("1", text(again, R.id.info_fans_tv));
        assertEquals(followed, text(again, R.id.info_isfocus_tv));
        click(again, R.id.info_isfocus_tv);
        String follow = page.getString(R.string.homepage_follow);
        assertTrue(AppRunner.waitFor(() -> follow.equals(text(again, R.id.info_isfocus_tv)), 5000));
        assertFalse(me.followings.contains(star.id));
    }

    @Test
    public void blockAUserFromTheirPageAndUnblockThemFromMyBlacklist() {
        User me = TestLogin.phone(PHONE, "secret1");
        User pest = LiveServer.state().newUser(null);
        HnAnchorInfoActivity own = loaded(page(me, me), me);
        // The refusal toast confirms the server rejects blocking oneself before a real block is
        // tried.
        click(own, R.id.info_blacklist_tv); // blocking oneself is refused
        waitForToast(own.getString(R.string.homepage_pull_black_fail));
        HnAnchorInfoActivity page = loaded(page(pest, me), pest);
        click(page, R.id.info_blacklist_tv);
        assertTrue(AppRunner.waitFor(() -> me.blacklist.contains(pest.id), 5000));

        // The blacklist is opened from settings, so it reflects the server's list after the block.
        click(AppRunner.open(SettingActivity.class), R.id.blacklist_container);
        HnBlackListActivity list = AppRunner.next(HnBlackListActivity.class, 2000);
        View row = row(list, R.id.recyclerview, 0);
        assertEquals(pest.nick, ((TextView) row.findViewById(R.id.black_uesrname_tv)).getText().toString());
        // Removing the only row empties the server's blacklist, and the no-data view appears.
        click(row.findViewById(R.id.black_remove_tv));
        waitForToast(list.getString(R.string.str_move_black_list));
        assertTrue(me.blacklist.isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.nodata_lr).getVisibility());
    }

    @Test
    public void myFollowsAndMyFansListTheUsersAndOpenTheirPages() {
        User me = TestLogin.phone(PHONE, "secret1");
        User star = LiveServer.state().newUser(null);
        User fan = LiveServer.state().newUser(null);
        me.followings.add(star.id);
        fan.followings.add(me.id);
        GridView grid = mineTab(me).findViewById(R.id.grid_user_con);
        // Grid cell 1 opens my follows and cell 2 opens my fans. Tapping a follow row opens the
        // user's page with that user's id as the extra.
        grid.performItemClick(null, 1, 0);
        HnMyFocusActivity focus = AppRunner.next(HnMyFocusActivity.class, 2000);
        click(row(focus, R.id.recyclerview, 0));
        HnAnchorInfoActivity page = AppRunner.next(HnAnchorInfoActivity.class, 2000);
        assertEquals(String.valueOf(star.id), page.getIntent().getStringExtra(Constants.Intent.ANCHOR_ID));
        grid.performItemClick(null, 2, 0);
        HnMyFansActivity fans = AppRunner.next(HnMyFansActivity.class, 2000);
        View row = row(fans, R.id.recyclerview, 0);
        assertEquals(fan.nick, ((TextView) row.findViewById(R.id.black_uesrname_tv)).getText().toString());
    }

    @Test
    public void myGuardiansListTheUsersWhoseGuardRunsAndFollowThemFromTheList() {
        User me = TestLogin.phone(PHONE, "secret1");
        User guard = LiveServer.state().newUser(null);
        User past = LiveServer.state().newUser(null);
        // The guard expiry is now + 86,400,000 ms, one day ahead. past expired 1 s ago, so only
        // guard is listed.
        me.guards.put(guard.id, System.currentTimeMillis() + 86400000L);
        me.guards.put(past.id, System.currentTimeMillis() - 1000L);
        HnNotifiActivity list = AppRunner.open(HnNotifiActivity.class);
        View row = row(list, R.id.recyclerview, 0);
        assertEquals(guard.nick, ((TextView) row.findViewById(R.id.black_uesrname_tv)).getText().toString());
        assertFalse(AppRunner.texts(list).contains(past.nick));
        // The row's button follows the guard, after which the button reads as followed and the
        // server's followings hold guard's id.
        click(row.findViewById(R.id.black_remove_tv));
        assertTrue(AppRunner.waitFor(() -> "已关注".equals(
                ((TextView) row(list, R.id.recyclerview, 0).findViewById(R.id.black_remove_tv)).getText().toString()), 5000));
        assertTrue(me.followings.contains(guard.id));
    }

    /** A user's page as the app's rows open it. */
    private static HnAnchorInfoActivity page(User u, User viewer) {
        // Both ids go in as strings, the form this helper uses for the shown user and the viewer.
        return (HnAnchorInfoActivity) AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), HnAnchorInfoActivity.class)
                .putExtra(Constants.Intent.ANCHOR_ID, String.valueOf(u.id))
                .putExtra("ownerId", String.valueOf(viewer.id)));
    }

    private static HnAnchorInfoActivity loaded(HnAnchorInfoActivity page, User u) {
        // Waiting on the nick shows the profile answer has been applied, so the counts and buttons
        // read next come from the server.
        assertTrue(AppRunner.waitFor(() -> u.nick.equals(text(page, R.id.info_nickname_tv)), 5000));
        return page;
    }
}
