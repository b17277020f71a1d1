package example.live;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Part of the stand-in for the app's backend (see LiveServer): messages. The app-wide socket
// (/notify/<uid>, see Sockets) and what it pushes (sendprimsg, sendprigift, invitation,
// hasLogin), private letters and gifts between two users, room invitations (entering the room
// is Audience's enterroom), and the system messages of data.json.
public final class Messages {

    static final String NOTIFY = "/notify/";
    /** c of a gift the sender cannot pay for. */
    static final int BALANCE_TOO_LOW = 20000;

    /** One letter (or private gift) of a dialog. */
    static final class Letter {
        final int from;
        final String content;
        /** Gift icon file name, "" for a text letter. */
        final String gifticon;
        final String giftCoin;
        /** Seconds. */
        final long time;

        Letter(int from, String content, String gifticon, String giftCoin, long time) {
            this.from = from;
            this.content = content;
            this.gifticon = gifticon;
            this.giftCoin = giftCoin;
            this.time = time;
        }
    }

    /** The letters between two users; sender is who wrote first. */
    static final class Dialog {
        final String id;
        final int sender;
        final int receiver;
        final List<Letter> letters = new ArrayList<Letter>();
        /** Letters each side has not read yet, by user id. */
        final Map<Integer, Integer> unread = new HashMap<Integer, Integer>();

        Dialog(String id, int sender, int receiver) {
            this.id = id;
            this.sender = sender;
            this.receiver = receiver;
        }

        int unreadOf(int uid) {
            Integer n = unread.get(uid);
            return n == null ? 0 : n;
        }

        Letter last() {
            return letters.get(letters.size() - 1);
        }
    }

    /** Dialog id to dialog. */
    private static final Map<String, Dialog> DIALOGS = new LinkedHashMap<String, Dialog>();
    /** Users who have read every system message. */
    private static final Set<Integer> SYSTEM_READ = new HashSet<Integer>();

    private Messages() {
    }

    static void reset() {
        synchronized (DIALOGS) {
            DIALOGS.clear();
            SYSTEM_READ.clear();
        }
    }

    static void register(Map<String, LiveServer.Route> routes) {
        // /notify/<uid>?sid=<session>: the app-wide socket of a logged-in user.
        Sockets.register(NOTIFY, new Sockets.Path() {
            public boolean accepts(String key, String query, State state) {
                String sid = query.startsWith("sid=") ? query.substring(4) : null;
                return state.sessionUser(sid, key) != null;
            }
        });
        routes.put("/app/1/getPubNotifyUrl", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                getPubNotifyUrl(call, state);
            }
        });
        routes.put("/app/1/getPrimsgList", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                getPrimsgList(call, state);
            }
        });
        routes.put("/app/1/ignoredMsg", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                ignoredMsg(call, state);
            }
        });
        routes.put("/app/1/setOnePrimsg", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                setOnePrimsg(call, state);
            }
        });
        routes.put("/app/1/getPrimsgDetail", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                getPrimsgDetail(call, state);
            }
        });
        routes.put("/app/1/sendPrimsg", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                sendPrimsg(call, state);
            }
        });
        routes.put("/app/1/getGifts", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                getGifts(call, state);
            }
        });
        routes.put("/app/1/sendPrigift", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                sendPrigift(call, state);
            }
        });
        routes.put("/app/1/invitation", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                invitation(call, state);
            }
        });
        routes.put("/app/1/getSystemMsg", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                getSystemMsg(call, state);
            }
        });
    }

    // ---- for other areas

    /** A login of u is starting: the devices where u is logged in get "hasLogin" on their socket. */
    static void loggingIn(User u, State state) {
        if (state.isLoggedIn(u.id)) {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("uid", String.valueOf(u.id));
            data.put("uniqueid", u.uniqueid != null ? u.uniqueid : "");
            Sockets.sendToUser(u.id, message("hasLogin", data));
        }
    }

    /** Letters u has not read (the profile's "message"; a test hook too). */
    public static int unreadLetters(User u) {
        synchronized (DIALOGS) {
            int n = 0;
            for (Dialog d : DIALOGS.values()) {
                n += d.unreadOf(u.id);
            }
            return n;
        }
    }

    /** "1" while u has system messages not yet seen (the profile's "hasNewMsg"), else "0". */
    static String hasNewSystemMsg(User u, State state) {
        synchronized (DIALOGS) {
            return state.data().getAsJsonArray("systemMessages").size() > 0 && !SYSTEM_READ.contains(u.id) ? "1" : "0";
        }
    }

    // ---- paths

    // /app/1/getPubNotifyUrl -> d = the URL of the user's app-wide socket
    private static void getPubNotifyUrl(Call call, State state) throws IOException {
        User me = Accounts.current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        call.ok("", Sockets.url(NOTIFY + me.id) + "?sid=" + call.cookie("sid"));
    }

    // /app/1/getPrimsgList type (normal | guard), page, pageize (sic) -> d as PrivateLetterList
    private static void getPrimsgList(Call call, State state) throws IOException {
        User me = Accounts.current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        boolean guard = "guard".equals(call.text("type"));
        List<Dialog> mine = new ArrayList<Dialog>();
        synchronized (DIALOGS) {
            for (Dialog d : DIALOGS.values()) {
                if ((d.sender == me.id || d.receiver == me.id)
                        && isGuard(state.user(d.sender), state.user(d.receiver)) == guard) {
                    mine.add(d);
                }
            }
        }
        // newest first
        Collections.sort(mine, new Comparator<Dialog>() {
            public int compare(Dialog a, Dialog b) {
                return Long.compare(b.last().time, a.last().time);
            }
        });
        List<Object> items = new ArrayList<Object>();
        Map<String, Object> d = page(call, "pageize", 5, mine, items);
        for (int i = 0; i < items.size(); i++) {
            items.set(i, listItem((Dialog) items.get(i), me, state));
        }
        call.ok("", d);
    }

    // /app/1/ignoredMsg: every letter of the user counts as read
    private static void ignoredMsg(Call call, State state) throws IOException {
        User me = Accounts.current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        synchronized (DIALOGS) {
            for (Dialog d : DIALOGS.values()) {
                d.unread.remove(me.id);
            }
        }
        call.ok("忽略未读成功", null);
    }

    // /app/1/setOnePrimsg id (dialog id): the dialog's letters count as read
    private static void setOnePrimsg(Call call, State state) throws IOException {
        User me = Accounts.current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        Dialog d = dialogOf(call.text("id"), me);
        if (d == null) {
            call.refuse("私信不存在");
            return;
        }
        synchronized (DIALOGS) {
            d.unread.remove(me.id);
        }
        call.ok("", null);
    }

    // /app/1/getPrimsgDetail dialog_id, page, pagesize -> d as PrivateLetterDetail, newest first
    private static void getPrimsgDetail(Call call, State state) throws IOException {
        User me = Accounts.current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        String id = call.text("dialog_id");
        if (!isMember(id, me)) {
            call.refuse("私信不存在");
            return;
        }
        List<Letter> letters = new ArrayList<Letter>();
        synchronized (DIALOGS) {
            Dialog d = DIALOGS.get(id);
            if (d != null) {
                letters.addAll(d.letters);
            }
        }
        Collections.reverse(letters);
        List<Object> items = new ArrayList<Object>();
        Map<String, Object> d = page(call, "pagesize", 20, letters, items);
        for (int i = 0; i < items.size(); i++) {
            Letter l = (Letter) items.get(i);
            User from = state.user(l.from);
            Map<String, Object> message = new LinkedHashMap<String, Object>();
            message.put("sender_uid", String.valueOf(l.from));
            message.put("content", l.content);
            message.put("gifticon", l.gifticon);
            message.put("gift_coin", l.giftCoin);
            message.put("create_time", String.valueOf(l.time));
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("sender_avatar", from != null ? from.avatar : "");
            item.put("message", message);
            items.set(i, item);
        }
        call.ok("", d);
    }

    // /app/1/sendPrimsg uid (to), msg, rid (the sender's id, not needed: the session says it)
    // -> d as SendPrivateLetter; the receiver gets "sendprimsg" with the same data.
    private static void sendPrimsg(Call call, State state) throws IOException {
        User me = Accounts.current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        String msg = call.text("msg");
        User to = state.user(call.text("uid"));
        if (msg.isEmpty()) {
            call.refuse("私信内容不能为空");
            return;
        }
        if (to == null) {
            call.refuse("用户不存在");
            return;
        }
        if (to.id == me.id) {
            call.refuse("不能给自己发私信");
            return;
        }
        addLetter(me, to, new Letter(me.id, msg, "", "", now()));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("fuser", fuser(me));
        data.put("msg", msg);
        Sockets.sendToUser(to.id, message("sendprimsg", data));
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("data", data);
        call.ok("发送成功", d);
    }

    // /app/1/getGifts rid -> d = the gift list (Gift); see Audience.gifts for the room's
    private static void getGifts(Call call, State state) throws IOException {
        call.ok("", Audience.gifts(call, state));
    }

    // /app/1/sendPrigift uid (to), gid -> d as SendPrivateGift; c 20000 when the coins do not
    // cover the gift. The price leaves the sender's coins and adds to the receiver's earnings;
    // the receiver gets "sendprigift".
    private static void sendPrigift(Call call, State state) throws IOException {
        User me = Accounts.current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        JsonObject gift = gift(state, call.text("gid"));
        User to = state.user(call.text("uid"));
        if (gift == null) {
            call.refuse("礼物不存在");
            return;
        }
        if (to == null) {
            call.refuse("用户不存在");
            return;
        }
        if (to.id == me.id) {
            call.refuse("不能给自己送礼物");
            return;
        }
        long price = gift.get("coin").getAsLong();
        if (me.coin < price) {
            call.envelope(BALANCE_TOO_LOW, "余额不足", null);
            return;
        }
        String name = gift.get("name").getAsString();
        String icon = gift.get("icon").getAsString();
        state.sendGift(me, to, name, icon, 1, price, price);
        addLetter(me, to, new Letter(me.id, "1个" + name, icon, String.valueOf(price), now()));

        Map<String, Object> g = new LinkedHashMap<String, Object>();
        g.put("id", gift.get("id").getAsString());
        g.put("name", name);
        g.put("icon", icon);
        g.put("consume", String.valueOf(price));
        Map<String, Object> pushed = new LinkedHashMap<String, Object>();
        pushed.put("fuser", fuser(me));
        pushed.put("gift", g);
        Sockets.sendToUser(to.id, message("sendprigift", pushed));

        Map<String, Object> sender = fuser(me);
        sender.put("coin", String.valueOf(me.coin));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("fuser", sender);
        data.put("gift", g);
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("data", data);
        call.ok("赠送成功", d);
    }

    // /app/1/invitation uids ("id1,id2"): each user gets "invitation" from the sender
    private static void invitation(Call call, State state) throws IOException {
        User me = Accounts.current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        List<User> invited = new ArrayList<User>();
        for (String id : call.text("uids").split(",")) {
            User u = id.trim().isEmpty() ? null : state.user(id);
            if (u != null && u.id != me.id) {
                invited.add(u);
            }
        }
        if (invited.isEmpty()) {
            call.refuse("请选择要邀请的好友");
            return;
        }
        Map<String, Object> anchor = fuser(me);
        anchor.put("livetitle", me.livetitle);
        for (User u : invited) {
            Map<String, Object> tuser = new LinkedHashMap<String, Object>();
            tuser.put("id", String.valueOf(u.id));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("anchor", anchor);
            data.put("tuser", tuser);
            Sockets.sendToUser(u.id, message("invitation", data));
        }
        call.ok("邀请成功", null);
    }

    // /app/1/getSystemMsg page, pagesize -> d as HnSystemInfoBean, newest first; seen from then on
    private static void getSystemMsg(Call call, State state) throws IOException {
        User me = Accounts.current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        List<Object> all = new ArrayList<Object>();
        for (JsonElement e : state.data().getAsJsonArray("systemMessages")) {
            all.add(e);
        }
        List<Object> items = new ArrayList<Object>();
        Map<String, Object> d = page(call, "pagesize", 20, all, items);
        synchronized (DIALOGS) {
            SYSTEM_READ.add(me.id);
        }
        call.ok("", d);
    }

    // ---- helpers

    /** Adds a letter from one user to another, making their dialog when it is the first. */
    private static void addLetter(User from, User to, Letter letter) {
        String id = Accounts.dialogId(from.id, to.id);
        synchronized (DIALOGS) {
            Dialog d = DIALOGS.get(id);
            if (d == null) {
                d = new Dialog(id, from.id, to.id);
                DIALOGS.put(id, d);
            }
            d.letters.add(letter);
            d.unread.put(to.id, d.unreadOf(to.id) + 1);
        }
    }

    /** The user's dialog with this id, or null. */
    private static Dialog dialogOf(String id, User me) {
        if (!isMember(id, me)) {
            return null;
        }
        synchronized (DIALOGS) {
            return DIALOGS.get(id);
        }
    }

    /** Whether the dialog id ("a_b") names this user as one side. */
    private static boolean isMember(String id, User me) {
        String[] ids = id.split("_");
        return ids.length == 2 && (ids[0].equals(String.valueOf(me.id)) || ids[1].equals(String.valueOf(me.id)));
    }

    /** Whether one of the two guards the other (a guard letter) at this moment. */
    private static boolean isGuard(User a, User b) {
        long now = System.currentTimeMillis();
        Long ab = a.guards.get(b.id);
        Long ba = b.guards.get(a.id);
        return (ab != null && ab > now) || (ba != null && ba > now);
    }

    /** A row of the letter list as the viewer sees it. */
    private static Map<String, Object> listItem(Dialog d, User me, State state) {
        User s = state.user(d.sender);
        User r = state.user(d.receiver);
        Map<String, Object> dialog = new LinkedHashMap<String, Object>();
        synchronized (DIALOGS) {
            dialog.put("id", d.id);
            dialog.put("sender_uid", String.valueOf(d.sender));
            dialog.put("receiver_uid", String.valueOf(d.receiver));
            dialog.put("sender_read", d.unreadOf(d.sender) == 0 ? "1" : "0");
            dialog.put("receiver_read", d.unreadOf(d.receiver) == 0 ? "1" : "0");
            dialog.put("last_content", d.last().content);
            dialog.put("unread", String.valueOf(d.unreadOf(me.id)));
            dialog.put("update_time", String.valueOf(d.last().time));
        }
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("sender_name", s.nick);
        item.put("sender_avatar", s.avatar);
        item.put("sender_sex", s.sex);
        item.put("sender_richlvl", String.valueOf(s.richlvl));
        item.put("receiver_name", r.nick);
        item.put("receiver_avatar", r.avatar);
        item.put("receiver_sex", r.sex);
        item.put("receiver_richlvl", String.valueOf(r.richlvl));
        item.put("messageDialog", dialog);
        return item;
    }

    /**
     * One page of all (page from 1, size from the named parameter): fills items and answers
     * {page, next, items}, where next equals page on the last page.
     */
    private static Map<String, Object> page(Call call, String sizeParam, int defaultSize, List<?> all, List<Object> items) {
        int page = number(call.text("page"), 1);
        int size = number(call.text(sizeParam), defaultSize);
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        items.addAll(all.subList(from, to));
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("page", page);
        d.put("next", to < all.size() ? page + 1 : page);
        d.put("items", items);
        return d;
    }

    private static int number(String s, int otherwise) {
        try {
            int n = Integer.parseInt(s);
            return n > 0 ? n : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A user as the socket messages and answers show one (fuser). */
    static Map<String, Object> fuser(User u) {
        Map<String, Object> f = new LinkedHashMap<String, Object>();
        f.put("id", String.valueOf(u.id));
        f.put("nick", u.nick);
        f.put("avatar", u.avatar);
        f.put("richlvl", String.valueOf(u.richlvl));
        f.put("sex", u.sex);
        return f;
    }

    static JsonObject gift(State state, String id) {
        JsonArray gifts = state.data().getAsJsonArray("gifts");
        for (JsonElement e : gifts) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Map<String, Object> message(String type, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("type", type);
        m.put("data", data);
        return m;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
