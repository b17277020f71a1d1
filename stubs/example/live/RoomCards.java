package example.live;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

// Part of the stand-in for the app's backend (see LiveServer): what a room shows besides its chat.
// User cards (getRoomUserInfo), reports (getReport, reportUser), muting and kicking by the anchor
// or a room admin (addMute, addKick; the room gets "addmute", "addkick"), the sharer ranking
// (shareList), the room's gift-draw progress and winners (getGiftRatesFromRoom, getWinningRanks;
// every live room gets "winning" when a draw is drawn), watch-time experience (readexp) and the
// replay of a show's messages (getPlayBackMsg, from what the room socket carried during the show).
// Audience asks it whether a user is muted or kicked, and lets a replay's viewer send gifts.
public final class RoomCards {

    /** A report of a user: who, whom, and the reason picked. */
    public static final class Report {
        public final int from;
        public final int uid;
        public final String word;

        Report(int from, int uid, String word) {
            this.from = from;
            this.uid = uid;
            this.word = word;
        }
    }

    /** A room message kept for the replay: seconds into the show, and the message. */
    private static final class Recorded {
        final long second;
        final JsonObject message;

        Recorded(long second, JsonObject message) {
            this.second = second;
            this.message = message;
        }
    }

    /** The kinds of room messages a replay shows again. */
    private static final Set<String> REPLAYED = new HashSet<String>(java.util.Arrays.asList("sendpubmsg", "sendgift", "sendguard"));

    private static final List<Report> REPORTS = new ArrayList<Report>();
    /** Watch-time experience by user id. */
    private static final Map<Integer, Long> EXP = new HashMap<Integer, Long>();
    /** By show ("rid:start"): the users muted and kicked out during it, and its messages. */
    private static final Map<String, Set<Integer>> MUTED = new HashMap<String, Set<Integer>>();
    private static final Map<String, Set<Integer>> KICKED = new HashMap<String, Set<Integer>>();
    private static final Map<String, List<Recorded>> SHOWS = new HashMap<String, List<Recorded>>();
    /** User id to the anchor whose replay the user opened last. */
    private static final Map<Integer, Integer> REPLAY_OF = new HashMap<Integer, Integer>();

    private RoomCards() {
    }

    static synchronized void reset() {
        REPORTS.clear();
        EXP.clear();
        MUTED.clear();
        KICKED.clear();
        SHOWS.clear();
        REPLAY_OF.clear();
    }

    static void register(Map<String, LiveServer.Route> routes) {
        LiveServer.putLoggedIn(routes, "/app/1/getRoomUserInfo", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                card(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/getReport", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                call.ok("", reasons(state));
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/reportUser", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                report(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/addMute", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                muteOrKick(call, state, me, false);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/addKick", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                muteOrKick(call, state, me, true);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/readexp", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                readexp(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/shareList", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                shareList(call, state);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/getGiftRatesFromRoom", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                giftRates(call, state);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/getWinningRanks", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                winningRanks(call, state);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/getPlayBackMsg", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                playBackMsg(call, state);
            }
        });
    }

    // /app/1/getRoomUserInfo rid, uid -> d as UserDetail, seen by me in the room of rid
    private static void card(Call call, State state, User me) throws IOException {
        User u = state.user(call.text("uid"));
        User anchor = state.user(call.text("rid"));
        if (u == null || anchor == null) {
            call.refuse("用户不存在");
            return;
        }
        long send = state.spent(u.id);
        long received = 0;
        for (State.GiftLog log : state.giftLogs()) {
            received += log.to == u.id ? log.dot : 0;
        }
        Rooms.Room r = state.rooms().room(anchor.id);
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("id", String.valueOf(u.id));
        d.put("nick", u.nick);
        d.put("avatar", u.avatar);
        d.put("richlvl", String.valueOf(u.richlvl));
        d.put("intro", u.intro);
        d.put("lvlname", u.isAnchor() ? state.data().get("anchorLvlname").getAsString() : "");
        d.put("livename", u.isAnchor() ? "1" : "0");
        d.put("followers", String.valueOf(Profiles.followers(state, u).size()));
        d.put("followings", String.valueOf(u.followings.size()));
        d.put("send", String.valueOf(send));
        d.put("received", String.valueOf(received));
        d.put("dialog_id", Accounts.dialogId(me.id, u.id));
        d.put("isfollow", me.followings.contains(u.id));
        d.put("isadmin", r != null && r.admins.contains(u.id));
        call.ok("", d);
    }

    // /app/1/reportUser uid, word (one of getReport's reasons)
    private static void report(Call call, State state, User me) throws IOException {
        User u = state.user(call.text("uid"));
        String word = call.text("word");
        if (u == null) {
            call.refuse("用户不存在");
        } else if (u == me) {
            call.refuse("不能举报自己");
        } else if (!reasons(state).contains(word)) {
            call.refuse("请选择举报原因");
        } else {
            synchronized (RoomCards.class) {
                REPORTS.add(new Report(me.id, u.id, word));
            }
            call.ok("举报成功，我们会尽快处理", null);
        }
    }

    // /app/1/addMute | addKick rid, uid: by the anchor or an admin of the live room, not on the
    // anchor; a mute lasts the show, a kick takes the user out of it for the rest of the show.
    // The room gets "addmute" / "addkick" {fuser: who did it, tuser: whom}.
    private static void muteOrKick(Call call, State state, User me, boolean kick) throws IOException {
        Rooms.Room r = Audience.liveRoom(state, call.text("rid"));
        User u = state.user(call.text("uid"));
        if (r == null) {
            call.refuse("主播未开播");
            return;
        }
        if (me.id != r.uid && !r.admins.contains(me.id)) {
            call.refuse("只有主播和管理员可以操作");
            return;
        }
        if (u == null || u.id == r.uid || u == me) {
            call.refuse(u == null ? "用户不存在" : "不能对该用户操作");
            return;
        }
        if (kick && !r.viewers.contains(u.id)) {
            call.refuse("该用户不在直播间");
            return;
        }
        synchronized (RoomCards.class) {
            if (!kick && !show(MUTED, r).add(u.id)) {
                call.refuse("该用户已被禁言");
                return;
            }
            if (kick) {
                show(KICKED, r).add(u.id);
            }
        }
        if (kick) {
            r.viewers.remove(u.id);
        }
        Sockets.sendToRoom(r.uid, Messages.message(kick ? "addkick" : "addmute", byTo(me, u)));
        if (kick) {
            Sockets.sendToRoom(r.uid, Audience.onlines(state, r));
        }
        call.ok(kick ? "踢出成功" : "禁言成功", null);
    }

    /** The anchor made u an admin (Lives' addAdmin): the live room gets "addadmin" {fuser, tuser}. */
    static void adminAdded(User anchor, User u) {
        Sockets.sendToRoom(anchor.id, Messages.message("addadmin", byTo(anchor, u)));
    }

    /** The data of addmute, addkick, addadmin: {fuser: who did it, tuser: {id, nick} of whom}. */
    private static Map<String, Object> byTo(User by, User to) {
        Map<String, Object> tuser = new LinkedHashMap<String, Object>();
        tuser.put("id", String.valueOf(to.id));
        tuser.put("nick", to.nick);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("fuser", Messages.fuser(by));
        data.put("tuser", tuser);
        return data;
    }

    /** Refuses (true) when me was muted in the room's current show (Audience's chat paths). */
    static boolean muted(Call call, Rooms.Room r, User me) throws IOException {
        synchronized (RoomCards.class) {
            if (!show(MUTED, r).contains(me.id)) {
                return false;
            }
        }
        call.refuse("您已被禁言");
        return true;
    }

    /** Refuses (true) when me was kicked out of the room's current show (Audience's enterroom). */
    static boolean kicked(Call call, Rooms.Room r, User me) throws IOException {
        synchronized (RoomCards.class) {
            if (!show(KICKED, r).contains(me.id)) {
                return false;
            }
        }
        call.refuse("您已被踢出直播间");
        return true;
    }

    /** me opened a replay of the anchor's (Lives' enterPlaybackRoom). */
    static synchronized void watchReplay(User me, int anchor) {
        REPLAY_OF.put(me.id, anchor);
    }

    /**
     * The room named by rid for a gift or guard (Audience's sendGift, sendGuard): the anchor's
     * room when me watches one of its replays (what is sent there goes to the anchor), else the
     * live room me is in (else refused, null).
     */
    static Rooms.Room inRoomOrReplay(Call call, State state, User me) throws IOException {
        User anchor = state.user(call.text("rid"));
        synchronized (RoomCards.class) {
            if (anchor != null && Integer.valueOf(anchor.id).equals(REPLAY_OF.get(me.id))) {
                return state.rooms().room(anchor.id);
            }
        }
        return Audience.inRoom(call, state, me);
    }

    // /app/1/readexp rid -> d true while I watch the live room of rid (then I earn data.json's
    // live.watchExp), false otherwise (the app then stops asking)
    private static void readexp(Call call, State state, User me) throws IOException {
        Rooms.Room r = Audience.liveRoom(state, call.text("rid"));
        boolean watching = r != null && r.viewers.contains(me.id);
        if (watching) {
            long exp = state.data().getAsJsonObject("live").get("watchExp").getAsLong();
            synchronized (RoomCards.class) {
                Long had = EXP.get(me.id);
                EXP.put(me.id, (had == null ? 0 : had) + exp);
            }
        }
        call.ok("", watching);
    }

    /** Test hook: the watch-time experience the user earned. */
    public static synchronized long exp(int uid) {
        Long exp = EXP.get(uid);
        return exp == null ? 0 : exp;
    }

    /** Test hook: the reports made. */
    public static synchronized List<Report> reports() {
        return new ArrayList<Report>(REPORTS);
    }

    // /app/1/shareList rid, page, pagesize -> d as Share {items[{uid, nick, avatar, richlvl, num}]}:
    // who shared the room most (sharesuc)
    private static void shareList(Call call, State state) throws IOException {
        User anchor = state.user(call.text("rid"));
        if (anchor == null) {
            call.refuse("房间不存在");
            return;
        }
        Rooms.Room r = state.rooms().room(anchor.id);
        final Map<Integer, Integer> shares = r == null ? new HashMap<Integer, Integer>() : r.shares;
        List<Integer> sharers = new ArrayList<Integer>(shares.keySet());
        Collections.sort(sharers, new Comparator<Integer>() {
            public int compare(Integer a, Integer b) {
                return shares.get(b).compareTo(shares.get(a));
            }
        });
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (int id : sharers) {
            User u = state.user(id);
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("uid", String.valueOf(id));
            row.put("nick", u.nick);
            row.put("avatar", u.avatar);
            row.put("richlvl", String.valueOf(u.richlvl));
            row.put("num", String.valueOf(shares.get(id)));
            rows.add(row);
        }
        call.ok("", Profiles.page(call, rows));
    }

    // /app/1/getGiftRatesFromRoom rid -> d [GiftProgress]: each gift with a draw, and how much
    // of its open period the gifts sent to rid took (rate in %)
    private static void giftRates(Call call, State state) throws IOException {
        User anchor = state.user(call.text("rid"));
        if (anchor == null) {
            call.refuse("房间不存在");
            return;
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (JsonObject gift : Home.drawGifts(state)) {
            State.Draw draw = Home.currentDraw(state, gift);
            int places = 0;
            if (draw != null) {
                for (State.Bet b : draw.bets) {
                    places += sentTo(state, draw, b) == anchor.id ? 1 : 0;
                }
            }
            Map<String, Object> row = Home.giftRow(state, gift);
            row.put("rate", places * 100 / Home.total(state, gift));
            rows.add(row);
        }
        call.ok("", rows);
    }

    // /app/1/getWinningRanks rid -> d [LuckyRank]: who won prizes with gifts sent to rid, the
    // most first
    private static void winningRanks(Call call, State state) throws IOException {
        User anchor = state.user(call.text("rid"));
        if (anchor == null) {
            call.refuse("房间不存在");
            return;
        }
        final Map<String, Integer> wins = new LinkedHashMap<String, Integer>();
        for (State.Draw d : state.draws()) {
            if (d.winner != null && sentTo(state, d, d.winner) == anchor.id) {
                String key = d.winner.uid + ":" + d.shop;
                wins.put(key, wins.containsKey(key) ? wins.get(key) + 1 : 1);
            }
        }
        List<String> keys = new ArrayList<String>(wins.keySet());
        Collections.sort(keys, new Comparator<String>() {
            public int compare(String a, String b) {
                return wins.get(b) - wins.get(a);
            }
        });
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (String key : keys) {
            User u = state.user(Integer.parseInt(key.substring(0, key.indexOf(':'))));
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("nick", u.nick);
            row.put("avatar", u.avatar);
            row.put("richlvl", String.valueOf(u.richlvl));
            row.put("num", String.valueOf(wins.get(key)));
            row.put("shop_name", key.substring(key.indexOf(':') + 1));
            rows.add(row);
        }
        call.ok("", rows);
    }

    /** The receiver of the gift that took a draw's place, or 0. */
    private static int sentTo(State state, State.Draw d, State.Bet b) {
        for (State.GiftLog log : state.giftLogs()) {
            if (log.from == b.uid && log.time == b.time && log.gname.equals(d.gname)) {
                return log.to;
            }
        }
        return 0;
    }

    /** A draw was drawn (State.sendGift): every live room shows the winner ("winning"). */
    static void drawn(State state, State.Draw d) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("user_nick", state.user(d.winner.uid).nick);
        data.put("shop_name", d.shop);
        data.put("shop_qishu", String.valueOf(d.qishu));
        for (Rooms.Room r : state.rooms().live()) {
            Sockets.sendToRoom(r.uid, Messages.message("winning", data));
        }
    }

    // ---- replays

    /** Keeps a message sent to a live room (Sockets.sendToRoom) for its show's replay. */
    static void record(int rid, Object message) {
        Rooms.Room r = LiveServer.state().rooms().room(rid);
        if (r == null || !r.live) {
            return;
        }
        JsonObject m = message instanceof String ? JsonParser.parseString((String) message).getAsJsonObject()
                : Call.GSON.toJsonTree(message).getAsJsonObject();
        if (!m.has("type") || !REPLAYED.contains(m.get("type").getAsString())) {
            return;
        }
        synchronized (RoomCards.class) {
            List<Recorded> show = SHOWS.get(r.uid + ":" + r.start);
            if (show == null) {
                show = new ArrayList<Recorded>();
                SHOWS.put(r.uid + ":" + r.start, show);
            }
            show.add(new Recorded((System.currentTimeMillis() - r.start) / 1000, m));
        }
    }

    // /app/1/getPlayBackMsg liveid (the replay), start, end (seconds into the show) -> d
    // [BackSynch {type, time, uid, nick, avatar, richlvl, msg, gift_info}]: the show's chat,
    // gifts and guards ("guard") in that stretch
    private static void playBackMsg(Call call, State state) throws IOException {
        Rooms.Replay p = state.rooms().replay(call.text("liveid"));
        if (p == null) {
            call.refuse("回放不存在");
            return;
        }
        long start = number(call.text("start"));
        long end = number(call.text("end"));
        List<Recorded> show;
        synchronized (RoomCards.class) {
            show = SHOWS.containsKey(p.uid + ":" + p.start)
                    ? new ArrayList<Recorded>(SHOWS.get(p.uid + ":" + p.start)) : new ArrayList<Recorded>();
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Recorded rec : show) {
            if (rec.second < start || rec.second >= end) {
                continue;
            }
            String type = rec.message.get("type").getAsString();
            JsonObject data = rec.message.getAsJsonObject("data");
            JsonObject fuser = data.getAsJsonObject("fuser");
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("type", "sendguard".equals(type) ? "guard" : type);
            row.put("time", rec.second);
            for (String key : new String[]{"id", "nick", "avatar", "richlvl"}) {
                row.put("id".equals(key) ? "uid" : key, fuser.get(key).getAsString());
            }
            if ("sendpubmsg".equals(type)) {
                row.put("msg", data.get("msg").getAsString());
            } else if ("sendgift".equals(type)) {
                row.put("gift_info", data.get("gift"));
            } else {
                row.put("msg", fuser.get("nick").getAsString() + "成为了主播的守护");
            }
            rows.add(row);
        }
        call.ok("", rows);
    }

    // ---- helpers

    private static List<String> reasons(State state) {
        List<String> reasons = new ArrayList<String>();
        for (JsonElement e : state.data().getAsJsonArray("reportReasons")) {
            reasons.add(e.getAsString());
        }
        return reasons;
    }

    /** The users of a show (by the room's start) in one of the maps. */
    private static Set<Integer> show(Map<String, Set<Integer>> map, Rooms.Room r) {
        Set<Integer> users = map.get(r.uid + ":" + r.start);
        if (users == null) {
            users = new HashSet<Integer>();
            map.put(r.uid + ":" + r.start, users);
        }
        return users;
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
