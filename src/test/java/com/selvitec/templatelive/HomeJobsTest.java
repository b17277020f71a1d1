/*
 * Exercises the home lists, topic screens, search and gift-draw progress end to end. Each test
 * puts anchors live on the in-process LiveServer by calling its app paths as another device
 * (Peer), logs the viewer in, and opens MainActivity through AppRunner. It then reads lists,
 * toasts, started activities and server state. All waits go through AppRunner.waitFor, which moves
 * the main looper with real time so the app's HTTP answers arrive while a condition is polled.
 * Accounts take fresh phone numbers from one counter shared by every test.
 */
package com.selvitec.templatelive;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvitec.templatelive.activity.GiftDetailsActivity;
import com.selvitec.templatelive.activity.HnAudienceActivity;
import com.selvitec.templatelive.activity.HnCarouselActivity;
import com.selvitec.templatelive.activity.HnHomeSearchActivity;
import com.selvitec.templatelive.activity.HnMoreTopicActivity;
import com.selvitec.templatelive.activity.HnProgressActivity;
import com.selvitec.templatelive.activity.HnProgressSearchActivity;
import com.selvitec.templatelive.activity.HnSearchActivity;
import com.selvitec.templatelive.activity.HnTopicActivity;
import com.selvitec.templatelive.back.BackActivity;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.fragment.HnHomeHotFragment;
import com.selvitec.templatelive.fragment.HnHomeNearFragment;
import com.selvitec.templatelive.fragment.HnHomeNewFragment;
import com.selvitec.templatelive.fragment.HnHomePBackFragment;
import com.selvitec.templatelive.widget.HnWebViewWithProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import example.live.LiveServer;
import example.live.Rooms;
import example.live.User;

import static com.selvitec.templatelive.Screen.click;
import static com.selvitec.templatelive.Screen.text;
import static com.selvitec.templatelive.Screen.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home lists, topics, search and the gift-draw progress, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Static, because JUnit makes a new instance for each test; an instance field would hand out
     * the same numbers again.
     */
    private static int nextPhone;

    /**
     * Before every test the server is started and cleared, so each list holds only the rooms that
     * test created.
     */
    @Before
    public void freshServer() {
        LiveServer.start();
        LiveServer.reset();
    }

    @Test
    public void hotListsTheLiveRoomsPageByPageAndTheBannerOpensItsPage() {
        // Twenty-one rooms: the first load shows one extra row plus twenty rooms, and only the
        // pull-up brings the twenty-first.
        for (int i = 1; i <= 21; i++) {
            goLive("主播" + i, "第" + i + "场", "1", 0, 0, "");
        }
        viewer();
        MainActivity main = AppRunner.open(MainActivity.class);
        HnHomeHotFragment hot = fragment(main, HnHomeHotFragment.class);
        RecyclerView list = hot.getView().findViewById(R.id.hot_recyclerview);
        ViewGroup banner = hot.getView().findViewById(R.id.hot_banner);
        // Waits for the first page to load before the rows are counted.
        rowShowing(list, "第21场");
        assertEquals(1 + 20, list.getAdapter().getItemCount());

        // Pulling up for more: the last page comes with its notice.
        list.scrollToPosition(20);
        // The list is first scrolled to its last row, so the upward drag happens at the end of the
        // list, where it asks for the next page.
        AppRunner.run(100);
        // A negative dy drags upward. The page that comes back holds the one remaining room,
        // together with the last-page notice.
        drag(hot.getView().findViewById(R.id.hot_recyclerView), -400);
        waitForToast("没有更多数据！");
        assertEquals(1 + 21, list.getAdapter().getItemCount());

        // The banner's first child fills with its pages only once the banner data has arrived.
        assertTrue(AppRunner.waitFor(() -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0, 5000));
        click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        HnCarouselActivity page = AppRunner.next(HnCarouselActivity.class, 5000);
        assertEquals("棒棒糖夺宝", text(page, R.id.login_title_tv));
        // The web view is checked by the address it was told to load, as read from its shadow.
        assertEquals("http://live.example/h5/giftDetail/2", loadedUrl(((HnWebViewWithProgress) page.findViewById(R.id.detail_webview)).getWebView()));
    }

    @Test
    public void theNewTabShowsTopicsAndTheLatestAnchorsFirst() {
        goLive("早到的", "", "1", 0, 0, "");
        // Started after the first anchor, so it heads the latest-first anchor list at position 0.
        goLive("新来的", "", "2", 0, 0, "");
        viewer();
        MainActivity main = AppRunner.open(MainActivity.class);
        HnHomeNewFragment fresh = fragment(main, HnHomeNewFragment.class);
        RecyclerView anchors = fresh.getView().findViewById(R.id.new_recycle_gv);
        assertEquals(0, at(anchors, "新来的"));
        assertEquals(1, at(anchors, "早到的"));

        RecyclerView topics = fresh.getView().findViewById(R.id.new_recycle);
        // Topic tiles show their name between # signs. Clicking the tile's text opens that topic's
        // screen, titled with the bare name.
        click(rowShowing(topics, "#聊天#").findViewById(R.id.item_home_tv));
        HnTopicActivity topic = AppRunner.next(HnTopicActivity.class, 5000);
        assertEquals("聊天", text(topic, R.id.login_title_tv));
    }

    @Test
    public void nearbyOrdersTheRoomsByDistanceOnceTheLocationIsKnown() {
        // Both rooms carry coordinates and a city, but the list follows distance only once the
        // viewer's position is known.
        goLive("近处", "", "1", 31.23, 121.47, "上海");
        goLive("远处", "", "1", 39.90, 116.40, "北京");
        viewer();
        // The location service is off: the app says so and lists the rooms anyway (latest first).
        MainActivity main = AppRunner.open(MainActivity.class);
        waitForToast(main.getString(R.string.main_lov_close));
        RecyclerView list = fragment(main, HnHomeNearFragment.class).getView().findViewById(R.id.recyclerview);
        // With no position, the room started last comes first.
        assertEquals(0, at(list, "远处"));
        assertEquals(1, at(list, "近处"));

        // The viewer's position is given through these system properties. They are cleared in
        // finally so that later tests start without one.
        System.setProperty("amap.latitude", "31.20");
        System.setProperty("amap.longitude", "121.44");
        try {
            // A new MainActivity is opened so its lists are built with the position set, and the
            // pager is moved to page 3 before the nearby list is read.
            main = AppRunner.open(MainActivity.class);
            ((ViewPager) main.findViewById(R.id.home_viewpager)).setCurrentItem(3);
            RecyclerView near = fragment(main, HnHomeNearFragment.class).getView().findViewById(R.id.recyclerview);
            // From 31.20, 121.44, the near room is 0.03° north and east, about 3.3 km and 2.9 km,
            // which gives 4.4 km. The far room is about 1069 km away. Labels carry one decimal and
            // km.
            assertEquals("4.4km", label(rowShowing(near, "近处"), R.id.tv_distance));
            assertEquals(0, at(near, "近处"));
            assertEquals("1069.0km", label(rowShowing(near, "远处"), R.id.tv_distance));
        } finally {
            System.clearProperty("amap.latitude");
            System.clearProperty("amap.longitude");
        }
    }

    @Test
    public void theReplayTabListsEndedShowsNewestFirstAndPlaysOne() {
        Peer anchor = goLive("唱将", "昨晚的歌", "1", 0, 0, "");
        // Ending the show leaves a replay on the server for the replay tab.
        anchor.call("/app/1/stopLive");
        viewer();
        MainActivity main = AppRunner.open(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.home_viewpager)).setCurrentItem(0);
        // Page 0 of the pager holds the replay fragment.
        HnHomePBackFragment replays = fragment(main, HnHomePBackFragment.class);
        RecyclerView list = replays.getView().findViewById(R.id.recyclerview);
        rowShowing(list, "昨晚的歌");

        // A second show by the same anchor, also ended. The pull-down refresh must bring it to the
        // top.
        goLive(anchor, "今晚的歌");
        anchor.call("/app/1/stopLive");
        // A positive dy drags down from near the top, the refresh gesture.
        drag(replays.getView().findViewById(R.id.xrefreshview), 400);
        assertEquals(0, at(list, "今晚的歌"));
        // Two rows, one for each ended show.
        assertEquals(2, list.getAdapter().getItemCount());

        click(rowShowing(list, "昨晚的歌").findViewById(R.id.fouce_live_rela));
        BackActivity back = AppRunner.next(BackActivity.class, 5000);
        // The clicked row is the older show, so it must be the server's first replay. Its url
        // reaches the player as back_url, and opening it counted one view.
        Rooms.Replay first = LiveServer.state().rooms().replays().get(0);
        assertEquals(first.url, back.getIntent().getStringExtra("back_url"));
        assertEquals(1, first.watchNum);
    }

    @Test
    public void aListRowEntersItsRoomAndARoomThatEndedIsRefused() {
        Peer open = goLive("还在播", "来聊天", "2", 0, 0, "");
        Peer ended = goLive("刚下播", "马上结束", "2", 0, 0, "");
        viewer();
        MainActivity main = AppRunner.open(MainActivity.class);
        RecyclerView list = fragment(main, HnHomeHotFragment.class).getView().findViewById(R.id.hot_recyclerview);
        // The row is taken while the room is still live. Ending the room afterwards leaves it in
        // the list, so the refusal can only come when the click is handled.
        View gone = rowShowing(list, "马上结束");
        ended.call("/app/1/stopLive");
        click(gone.findViewById(R.id.fouce_live_rela));
        waitForToast("主播未开播,无法进入直播间");

        click(rowShowing(list, "来聊天").findViewById(R.id.fouce_live_rela));
        HnAudienceActivity room = AppRunner.next(HnAudienceActivity.class, 5000);
        // The audience screen receives the anchor's user id as the room id extra.
        assertEquals(String.valueOf(open.user.id), room.getIntent().getStringExtra(Constants.Intent.STAR_ROOM_ID));
    }

    @Test
    public void allTopicsLeadToATopicsLiveRooms() {
        // The topic picked later must be this anchor's topic 4, since its room list then holds
        // exactly this one room.
        goLive("户外达人", "爬山直播", "4", 0, 0, "");
        goLive("歌手", "唱歌", "1", 0, 0, "");
        viewer();
        click(AppRunner.open(MainActivity.class), R.id.home_tab_search_img);
        HnHomeSearchActivity search = AppRunner.next(HnHomeSearchActivity.class, 5000);
        RecyclerView grid = search.findViewById(R.id.recyclerview);
        // Waits until the topic grid has loaded.
        rowShowing(grid, "#唱歌#");
        // Four topics: three tiles and the footer to all of them.
        click(Screen.row(search, R.id.recyclerview, 3).findViewById(R.id.item_foot_re));
        HnMoreTopicActivity more = AppRunner.next(HnMoreTopicActivity.class, 5000);
        click(rowShowing(more.findViewById(R.id.recycler_rv), "户外"));
        HnTopicActivity topic = AppRunner.next(HnTopicActivity.class, 5000);
        RecyclerView rooms = topic.findViewById(R.id.recyclerview);
        rowShowing(rooms, "爬山直播");
        assertEquals(1, rooms.getAdapter().getItemCount());
        // Pulling up for more at the end.
        drag(topic.findViewById(R.id.xrefreshview), -400);
        // The same last-page notice, read from the app's resources.
        waitForToast(topic.getString(R.string.home_no_more_data));
    }

    @Test
    public void searchFindsUsersToFollowAndTopicsButNotAnEmptyKeyword() {
        User singer = goLive("爱唱歌的小美", "", "1", 0, 0, "").user;
        User me = viewer();
        click(AppRunner.open(MainActivity.class), R.id.home_tab_search_img);
        HnHomeSearchActivity search = AppRunner.next(HnHomeSearchActivity.class, 5000);
        // An empty keyword is answered with a toast and starts no screen.
        click(search, R.id.search_tv);
        waitForToast(search.getString(R.string.search_not_empty));
        ((EditText) search.findViewById(R.id.search_et)).setText("唱歌");
        click(search, R.id.search_tv);
        HnSearchActivity found = AppRunner.next(HnSearchActivity.class, 5000);

        // Fragment 0 lists matching users and fragment 1 matching topics, in the fragment
        // manager's order.
        List<Fragment> tabs = found.getSupportFragmentManager().getFragments();
        RecyclerView users = tabs.get(0).getView().findViewById(R.id.recyclerview);
        View row = rowShowing(users, "爱唱歌的小美");
        // The same button follows and then unfollows. After each click the server's followings for
        // the viewer are checked, and after the first the row's label too.
        click(row.findViewById(R.id.black_remove_tv));
        assertTrue(AppRunner.waitFor(() -> me.followings.contains(singer.id), 5000));
        assertTrue(AppRunner.waitFor(() -> texts(users).contains(found.getString(R.string.search_on_follow)), 5000));
        click(users.getChildAt(0).findViewById(R.id.black_remove_tv));
        assertTrue(AppRunner.waitFor(() -> !me.followings.contains(singer.id), 5000));

        RecyclerView topics = tabs.get(1).getView().findViewById(R.id.recyclerview);
        View topic = rowShowing(topics, "唱歌");
        // The count label is the number of live rooms in the topic followed by a suffix string.
        // One room is live here.
        assertEquals("1" + found.getString(R.string.search_lives), label(topic, R.id.recy_live_count_tv));
        click(topic);
        assertEquals("唱歌", text(AppRunner.next(HnTopicActivity.class, 5000), R.id.login_title_tv));
    }

    @Test
    public void theDrawProgressComesFromTheGiftsSentAndIsFoundByGiftName() throws Exception {
        Peer anchor = goLive("收礼的主播", "", "1", 0, 0, "");
        Peer fan = Peer.phone(phone(), "secret1");
        // One hundred coins pay for the two gifts; each send must answer c = 1.
        fan.user.coin = 100;
        for (int i = 0; i < 2; i++) {
            // Two of gift 2 fill the draw to 2 of 5, which the list shows as 40% and the detail
            // page as 2/5.
            assertEquals(1, fan.call("/app/1/sendPrigift", "uid", anchor.user.id, "gid", "2").get("c").getAsInt());
        }
        viewer();
        click(AppRunner.open(MainActivity.class), R.id.home_progress);
        HnProgressActivity progress = AppRunner.next(HnProgressActivity.class, 5000);
        ListView rows = progress.findViewById(R.id.lv_Progress);
        // ListView rows appear only after the answer fills the adapter and a layout pass, so the
        // single row is waited for.
        assertTrue(AppRunner.waitFor(() -> rows.getChildCount() == 1, 5000));
        assertEquals("棒棒糖", label(rows.getChildAt(0), R.id.tv_nick));
        assertEquals("40%", label(rows.getChildAt(0), R.id.tv_item_progress));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        GiftDetailsActivity details = AppRunner.next(GiftDetailsActivity.class, 5000);
        String url = loadedUrl(details.findViewById(R.id.wv_gift_introduce));
        assertEquals("http://live.example/h5/giftDetail/2", url);
        try (InputStream in = new URL(url).openStream()) {
            // With \A as the delimiter, Scanner returns the whole body as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("本期进度 2/5"));
        }

        click(progress, R.id.iv_rank_search);
        HnProgressSearchActivity search = AppRunner.next(HnProgressSearchActivity.class, 5000);
        EditText name = search.findViewById(R.id.et_gift_name);
        // A gift without a draw is not found: the suggestions close again.
        name.setText("玫瑰");
        View suggestions = search.findViewById(R.id.ll_progress_result1);
        // Typing opens the suggestion panel at once. The panel turns INVISIBLE when the answer
        // lists no draw for the name.
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertTrue(AppRunner.waitFor(() -> suggestions.getVisibility() == View.INVISIBLE, 5000));
        // One character of the gift's name gives one suggestion. Picking it lists the anchors
        // collecting that gift, with their progress.
        name.setText("棒");
        ListView names = search.findViewById(R.id.lv_progress_search);
        assertTrue(AppRunner.waitFor(() -> names.getChildCount() == 1, 5000));
        names.performItemClick(names.getChildAt(0), 0, 0);
        ListView anchors = search.findViewById(R.id.lv_progress_search_result);
        assertTrue(AppRunner.waitFor(() -> anchors.getChildCount() == 1, 5000));
        assertEquals("棒棒糖", text(search, R.id.tv_gift_info));
        assertEquals("主播: 收礼的主播", label(anchors.getChildAt(0), R.id.tv_anchor_name));
        assertEquals("40%", label(anchors.getChildAt(0), R.id.tv_item_progress));
    }

    // ---- helpers

    private static String phone() {
        // Numbers start at 13600000000 and rise by one per account. nextPhone only grows, so two
        // accounts in a run never share a number.
        return String.valueOf(13600000000L + nextPhone++);
    }

    /** The user of the app, logged in. */
    private static User viewer() {
        return TestLogin.phone(phone(), "secret1");
    }

    /** A certified anchor on another device, live through the server's own paths. */
    private static Peer goLive(String nick, String title, String topic, double lat, double lng, String city) {
        Peer anchor = Peer.phone(phone(), "secret1");
        anchor.user.nick = nick;
        // The anchor is approved directly in server state rather than through the app, before its
        // show is started.
        LiveServer.state().approveAnchor(anchor.user.id);
        return goLive(anchor, title, topic, lat, lng, city);
    }

    private static Peer goLive(Peer anchor, String title) {
        return goLive(anchor, title, "1", 0, 0, "");
    }

    private static Peer goLive(Peer anchor, String title, String topic, double lat, double lng, String city) {
        // genLive runs before startLive. startLive's reply must carry c = 1, and the whole reply
        // becomes the assertion message when it does not.
        anchor.call("/app/1/genLive");
        JsonObject started = anchor.call("/app/1/startLive", "liveclass", topic, "liveprivate", "0", "livetitle", title,
                "livelogo", "", "liveaddr", city, "lng", lng, "lat", lat, "livetype", "0");
        assertEquals(started.toString(), 1, started.get("c").getAsInt());
        // Shows started in the same millisecond would tie in the "latest first" lists.
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return anchor;
    }

    /**
     * Returns the first fragment of the class that MainActivity's manager holds, and fails the
     * test when none is attached.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The list's row that shows the text, once it shows (scrolling the list to it). */
    private static View rowShowing(RecyclerView list, String text) {
        final View[] row = new View[1];
        // Each poll checks the rows laid out now. If none shows the text, the list scrolls half
        // its height further, or jumps back to the top once it cannot scroll down, so the whole
        // list is swept until the five seconds run out.
        assertTrue("a row with " + text + " in " + texts(list), AppRunner.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            list.scrollBy(0, list.canScrollVertically(1) ? list.getHeight() / 2 : -1000000);
            return false;
        }, 5000));
        return row[0];
    }

    /** The adapter position of the row that shows the text. */
    private static int at(RecyclerView list, String text) {
        // Uses the adapter position, not the child index, so rows scrolled off above still count.
        return list.getChildAdapterPosition(rowShowing(list, text));
    }

    private static String label(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Unlike AppRunner.texts, this also keeps empty texts and those of views that are not visible.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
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

    /** Drags a pull-to-refresh layout down (dy > 0) or up. */
    private static void drag(View view, int dy) {
        // All four events share down time t and lie 10 ms apart. x is the view's horizontal
        // middle.
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        // A drag down starts at y 50 and one up at y 450. A 400 px drag then ends at 450 or 50,
        // inside the first 450 px of the view.
        int from = dy > 0 ? 50 : 450;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, from + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, from + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, from + dy, 0));
    }

    /** The address the web view was told to load. */
    private static String loadedUrl(WebView web) {
        // The load is recorded only when the screen's own code has run on the looper, so it is
        // waited for.
        assertTrue(AppRunner.waitFor(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null, 5000));
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }
}
