package example.live;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Part of the stand-in for the app's backend (see LiveServer): being in a live room. The room
// socket (/room/<rid>, see Sockets; everyone in the room, the anchor too, shares its channel) and
// the paths of the people in a room: entering and leaving, the people listed, public chat and
// paid barrages, likes, gifts, guards and red packets. Each action is an HTTP request; the room's
// sockets then get the JSON message the room screens read for it ({"type":..,"data":..}).
final class Audience {

    /** The room socket of anchor rid is ROOM + rid. */
    static final String ROOM = "/room/";
    /** The smallest red packet (the app's rule too). */
    static final long LUCK_MONEY_MIN = 100;
    private static final long DAY_MS = 24L * 3600 * 1000;

    /** A red packet: its amount split into shares at sending, taken one per grabber. */
    static final class Packet {
        final String id;
        final int from;
        final int rid;
        final List<Long> shares = new ArrayList<Long>();
        /** Grabber id to the share taken, in grabbing order. */
        final Map<Integer, Long> grabs = new LinkedHashMap<Integer, Long>();

        Packet(String id, int from, int rid) {
            this.id = id;
            this.from = from;
            this.rid = rid;
        }
    }

    /** Red packets by id. */
    private static final Map<String, Packet> PACKETS = new LinkedHashMap<String, Packet>();
    /** Guard level by "anchor:guard" (the level of the best guard option bought while guarding). */
    private static final Map<String, Integer> GUARD_LEVELS = new HashMap<String, Integer>();

    private Audience() {
    }

    static void reset() {
        synchronized (PACKETS) {
            PACKETS.clear();
            GUARD_LEVELS.clear();
        }
    }

    static void register(Map<String, LiveServer.Route> routes) {
        // /room/<rid>: open while the room is live; who opens it gets the room's people.
        Sockets.register(ROOM, new Sockets.Path() {
            public boolean accepts(String key, String query, State state) {
                synchronized (state) {
                    return liveRoom(state, key) != null;
                }
            }

            public void opened(String key, String query, State state) {
                Rooms.Room r = liveRoom(state, key);
                if (r != null) {
                    Sockets.sendToRoom(r.uid, onlines(state, r));
                }
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/enterroom", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                enterroom(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/getRobot", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                // This server has no robots: page 1 starts the list (the app then asks for the
                // onlines), later pages have nothing.
                if (roomOf(call, state) != null) {
                    call.ok("", "1".equals(call.text("page")) ? 1 : 0);
                }
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/getOnlines", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                Rooms.Room r = roomOf(call, state);
                if (r != null) {
                    Sockets.sendToRoom(r.uid, onlines(state, r));
                    call.ok("", null);
                }
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/leaveRoom", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                leaveRoom(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/sendPubmsg", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                sendPubmsg(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/sendLaba", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                sendLaba(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/attitude", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                Rooms.Room r = inRoom(call, state, me);
                if (r != null) {
                    // The first like of a show is told in the chat; later ones only float a heart.
                    String type = r.likers.add(me.id) ? "attitude" : "attitude1";
                    Map<String, Object> m = Messages.message(type, null);
                    m.put("fuser", Messages.fuser(me));
                    Sockets.sendToRoom(r.uid, m);
                    call.ok("", null);
                }
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/sendGift", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                sendGift(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/getGuardInfo", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                List<Map<String, Object>> months = new ArrayList<Map<String, Object>>();
                for (JsonElement e : guardOptions(state)) {
                    JsonObject o = e.getAsJsonObject();
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("month", o.get("month").getAsInt());
                    m.put("price", o.get("price").getAsInt());
                    m.put("icon", o.get("icon").getAsString());
                    months.add(m);
                }
                Map<String, Object> d = new LinkedHashMap<String, Object>();
                d.put("months", months);
                call.ok("", d);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/sendGuard", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                sendGuard(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/sendLuckMoney", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                sendLuckMoney(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/isRob", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                Packet p = packet(call);
                if (p == null) {
                    return;
                }
                Map<String, Object> d = new LinkedHashMap<String, Object>();
                synchronized (PACKETS) {
                    d.put("isrob", p.grabs.containsKey(me.id));
                    d.put("state", p.grabs.size() < p.shares.size() ? "0" : "1");
                }
                call.ok("", d);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/robMoney", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                robMoney(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/getLuckMoney", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                Packet p = packet(call);
                if (p != null) {
                    call.ok("", grabList(p));
                }
            }
        });
    }

    // ---- for other areas

    /** The anchor ended the show: the room's viewers are told (their rooms close). */
    static void showEnded(Rooms.Room r) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("rid", String.valueOf(r.uid));
        Sockets.sendToRoom(r.uid, Messages.message("stopLive", data));
    }

    /** me followed u: when u is live and me is watching, the room is told. */
    static void followed(State state, User me, User u) {
        Rooms.Room r = liveRoom(state, String.valueOf(u.id));
        if (r != null && r.viewers.contains(me.id)) {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("fuser", Messages.fuser(me));
            data.put("msg", me.nick + "关注了主播");
            Sockets.sendToRoom(r.uid, Messages.message("addfollow", data));
        }
    }

    /** The gift list of getGifts: in a live room its people also get the red packet entry. */
    static JsonArray gifts(Call call, State state) {
        JsonArray gifts = state.data().getAsJsonArray("gifts");
        User me = Accounts.current(call, state);
        Rooms.Room r = liveRoom(state, call.text("rid"));
        if (me == null || r == null || (me.id != r.uid && !r.viewers.contains(me.id))) {
            return gifts;
        }
        JsonArray withRedBag = gifts.deepCopy();
        withRedBag.add(state.data().getAsJsonObject("live").get("redBag").deepCopy());
        return withRedBag;
    }

    /** The level of u's guard of the anchor, 0 when u does not guard the anchor now. */
    static int guardLevel(User anchor, int uid) {
        Long end = anchor.guards.get(uid);
        if (end == null || end <= System.currentTimeMillis()) {
            return 0;
        }
        synchronized (PACKETS) {
            Integer lvl = GUARD_LEVELS.get(anchor.id + ":" + uid);
            return lvl == null ? 0 : lvl;
        }
    }

    // /app/1/enterroom rid (the anchor) -> d as RoomInfo; refused while the anchor is not live.
    // The viewer is in the room from now on; the room gets "join".
    private static void enterroom(Call call, State state, User me) throws IOException {
        User anchor = state.user(call.text("rid"));
        if (anchor == null) {
            call.refuse("主播不存在");
            return;
        }
        Rooms.Room r = liveRoom(state, String.valueOf(anchor.id));
        if (r == null) {
            call.refuse("主播未开播,无法进入直播间");
            return;
        }
        if (RoomCards.kicked(call, r, me)) {
            return;
        }
        if (anchor.id != me.id) {
            r.viewers.add(me.id);
            r.visitors.add(me.id);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("fuser", Messages.fuser(me));
            Sockets.sendToRoom(r.uid, Messages.message("join", data));
        }
        List<String> notices = new ArrayList<String>();
        for (JsonElement n : state.data().getAsJsonObject("live").getAsJsonArray("notice")) {
            notices.add(n.getAsString());
        }
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("id", String.valueOf(anchor.id));
        a.put("nick", anchor.nick);
        a.put("avator", anchor.avatar);
        a.put("dot", String.valueOf(anchor.dot));
        a.put("livetype", String.valueOf(r.type));
        a.put("liveprivate", r.isPrivate ? "1" : "0");
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("anchor", a);
        d.put("live", r.pullUrl);
        d.put("notify", r.notify);
        d.put("gameurl", r.gameurl);
        d.put("ownerid", String.valueOf(me.id));
        d.put("avatar", me.avatar);
        d.put("richlvl", String.valueOf(me.richlvl));
        d.put("coin", String.valueOf(me.coin));
        d.put("admin", r.admins.contains(me.id) ? "1" : "0");
        d.put("followed", me.followings.contains(anchor.id));
        d.put("unread_msg", Messages.unreadLetters(me));
        d.put("live_notice", notices);
        call.ok("", d);
    }

    // /app/1/leaveRoom rid, uid (the viewer, as the session says): the room gets "leave" and
    // its people anew.
    private static void leaveRoom(Call call, State state, User me) throws IOException {
        Rooms.Room r = liveRoom(state, call.text("rid"));
        if (r == null || !r.viewers.remove(me.id)) {
            call.refuse("您不在该直播间");
            return;
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("fuser", Messages.fuser(me));
        Sockets.sendToRoom(r.uid, Messages.message("leave", data));
        Sockets.sendToRoom(r.uid, onlines(state, r));
        call.ok("已离开直播间", null);
    }

    // /app/1/sendPubmsg rid, msg -> d {fuser, msg}; the room gets "sendpubmsg" with the same.
    private static void sendPubmsg(Call call, State state, User me) throws IOException {
        Rooms.Room r = inRoom(call, state, me);
        if (r == null || RoomCards.muted(call, r, me)) {
            return;
        }
        String msg = call.text("msg").trim();
        if (msg.isEmpty()) {
            call.refuse("请输入内容");
            return;
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("fuser", Messages.fuser(me));
        data.put("msg", msg);
        Sockets.sendToRoom(r.uid, Messages.message("sendpubmsg", data));
        call.ok("", data);
    }

    // /app/1/sendLaba rid, word: a barrage costs data.json's labaPrice coins, which the anchor
    // earns; the room gets "sendlaba" {fuser, tuser {dot}, msg}.
    private static void sendLaba(Call call, State state, User me) throws IOException {
        Rooms.Room r = inRoom(call, state, me);
        if (r == null || RoomCards.muted(call, r, me)) {
            return;
        }
        String word = call.text("word").trim();
        long price = state.data().getAsJsonObject("live").get("labaPrice").getAsLong();
        if (word.isEmpty()) {
            call.refuse("请输入内容");
            return;
        }
        if (me.coin < price) {
            call.refuse("余额不足，请先充值");
            return;
        }
        User anchor = pay(state, r, me, "弹幕", "", 1, price);
        Map<String, Object> tuser = new LinkedHashMap<String, Object>();
        tuser.put("id", String.valueOf(anchor.id));
        tuser.put("dot", String.valueOf(anchor.dot));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("fuser", Messages.fuser(me));
        data.put("tuser", tuser);
        data.put("msg", word);
        Sockets.sendToRoom(r.uid, Messages.message("sendlaba", data));
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("coin", String.valueOf(me.coin));
        call.ok("", d);
    }

    // /app/1/sendGift rid, uid (the anchor), gid, num, way -> d {coin}; the price leaves the
    // sender's coins for the anchor's earnings (State.sendGift); the room gets "sendgift".
    private static void sendGift(Call call, State state, User me) throws IOException {
        Rooms.Room r = RoomCards.inRoomOrReplay(call, state, me);
        if (r == null) {
            return;
        }
        JsonObject gift = Messages.gift(state, call.text("gid"));
        int num;
        try {
            num = Integer.parseInt(call.text("num"));
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (gift == null || num < 1) {
            call.refuse("请选择礼物");
            return;
        }
        if (!String.valueOf(r.uid).equals(call.text("uid"))) {
            call.refuse("只能送礼物给主播");
            return;
        }
        if (me.id == r.uid) {
            call.refuse("不能给自己送礼物");
            return;
        }
        long price = gift.get("coin").getAsLong() * num;
        if (me.coin < price) {
            call.refuse("余额不足，请先充值");
            return;
        }
        String name = gift.get("name").getAsString();
        String icon = gift.get("icon").getAsString();
        User anchor = pay(state, r, me, name, icon, num, price);
        Map<String, Object> g = new LinkedHashMap<String, Object>();
        g.put("gid", gift.get("id").getAsString());
        g.put("name", name);
        g.put("icon", icon);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("fuser", payer(me));
        data.put("tuser", tuser(anchor));
        data.put("gift", g);
        data.put("num", num);
        Sockets.sendToRoom(r.uid, Messages.message("sendgift", data));
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("coin", String.valueOf(me.coin));
        call.ok("赠送成功", d);
    }

    // /app/1/sendGuard rid, uid (the anchor), month -> d {guardlvl, coin}: one of data.json's
    // guard options, paid to the anchor; the guard lasts month * 30 days from now or from the
    // end of the current one. The room gets "sendguard" {fuser, tuser, lvl, expire, num}.
    private static void sendGuard(Call call, State state, User me) throws IOException {
        Rooms.Room r = RoomCards.inRoomOrReplay(call, state, me);
        if (r == null) {
            return;
        }
        JsonObject option = null;
        for (JsonElement e : guardOptions(state)) {
            if (e.getAsJsonObject().get("month").getAsString().equals(call.text("month"))) {
                option = e.getAsJsonObject();
            }
        }
        if (option == null) {
            call.refuse("请选择守护");
            return;
        }
        if (me.id == r.uid || !String.valueOf(r.uid).equals(call.text("uid"))) {
            call.refuse("只能守护本直播间的主播");
            return;
        }
        long price = option.get("price").getAsLong();
        if (me.coin < price) {
            call.refuse("余额不足，无法守护");
            return;
        }
        int month = option.get("month").getAsInt();
        int lvl = Math.max(option.get("lvl").getAsInt(), guardLevel(state.user(r.uid), me.id));
        String icon = option.get("icon").getAsString();
        User anchor = pay(state, r, me, "守护" + month + "个月", icon, 1, price);
        long now = System.currentTimeMillis();
        Long end = anchor.guards.get(me.id);
        end = (end != null && end > now ? end : now) + month * 30 * DAY_MS;
        anchor.guards.put(me.id, end);
        synchronized (PACKETS) {
            GUARD_LEVELS.put(anchor.id + ":" + me.id, lvl);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("fuser", payer(me));
        data.put("tuser", tuser(anchor));
        data.put("lvl", lvl);
        data.put("expire", new SimpleDateFormat("yyyy-MM-dd").format(new Date(end)));
        data.put("num", month);
        Sockets.sendToRoom(r.uid, Messages.message("sendguard", data));
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("guardlvl", lvl);
        d.put("coin", String.valueOf(me.coin));
        call.ok("守护成功", d);
    }

    // /app/1/sendLuckMoney rid, money, num -> d {lmid}: the coins leave the sender and are split
    // into num shares (the remainder to the last); the room gets "sendluckmoney".
    private static void sendLuckMoney(Call call, State state, User me) throws IOException {
        Rooms.Room r = inRoom(call, state, me);
        if (r == null) {
            return;
        }
        long money;
        int num;
        try {
            money = Long.parseLong(call.text("money"));
            num = Integer.parseInt(call.text("num"));
        } catch (NumberFormatException e) {
            call.refuse("请输入金额和数量");
            return;
        }
        if (money < LUCK_MONEY_MIN) {
            call.refuse("最少100钻石起送！");
            return;
        }
        if (num < 1 || money < num) {
            call.refuse("您的发送金额不能，小于红包个数");
            return;
        }
        if (me.coin < money) {
            call.refuse("您的余额不足，请充值后再进行发红包操作！");
            return;
        }
        me.coin -= money;
        Packet p;
        synchronized (PACKETS) {
            p = new Packet(String.valueOf(PACKETS.size() + 1), me.id, r.uid);
            for (int i = 0; i < num; i++) {
                p.shares.add(money / num + (i == num - 1 ? money % num : 0));
            }
            PACKETS.put(p.id, p);
        }
        Map<String, Object> lm = new LinkedHashMap<String, Object>();
        lm.put("id", p.id);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("fuser", payer(me));
        data.put("luckMoeny", lm);
        Sockets.sendToRoom(r.uid, Messages.message("sendluckmoney", data));
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("lmid", p.id);
        call.ok("红包发送成功", d);
    }

    // /app/1/robMoney lmid, rid -> d as LuckyMoneyResult {lmid, rob_money, list}: the next share
    // goes to the grabber's coins; one grab each, none once all are taken.
    private static void robMoney(Call call, State state, User me) throws IOException {
        Packet p = packet(call);
        if (p == null) {
            return;
        }
        Rooms.Room r = liveRoom(state, call.text("rid"));
        if (r == null || r.uid != p.rid || (me.id != r.uid && !r.viewers.contains(me.id))) {
            call.refuse("您不在该直播间");
            return;
        }
        long share;
        synchronized (PACKETS) {
            if (p.grabs.containsKey(me.id)) {
                call.refuse("您已经抢过这个红包了");
                return;
            }
            if (p.grabs.size() == p.shares.size()) {
                call.refuse("红包已被抢光");
                return;
            }
            share = p.shares.get(p.grabs.size());
            p.grabs.put(me.id, share);
        }
        me.coin += share;
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("lmid", p.id);
        d.put("rob_money", String.valueOf(share));
        d.put("list", grabList(p));
        call.ok("", d);
    }

    // ---- helpers

    /** The live room named by rid, else refused (null). */
    private static Rooms.Room roomOf(Call call, State state) throws IOException {
        Rooms.Room r = liveRoom(state, call.text("rid"));
        if (r == null) {
            call.refuse("主播未开播");
        }
        return r;
    }

    /** The live room named by rid when me is in it (a viewer, or its anchor), else refused. */
    static Rooms.Room inRoom(Call call, State state, User me) throws IOException {
        Rooms.Room r = roomOf(call, state);
        if (r != null && me.id != r.uid && !r.viewers.contains(me.id)) {
            call.refuse("您不在该直播间");
            return null;
        }
        return r;
    }

    /**
     * me pays the room's anchor: a viewer through State.sendGift (the anchor earns it, the show
     * and the fan's contribution count it); the anchor's own barrage only costs coins.
     */
    private static User pay(State state, Rooms.Room r, User me, String name, String icon, int num,
                            long coins) {
        User anchor = state.user(r.uid);
        if (anchor == me) {
            me.coin -= coins;
            return anchor;
        }
        state.sendGift(me, anchor, name, icon, num, coins, coins);
        r.dot += coins;
        Long given = anchor.coinsFrom.get(me.id);
        anchor.coinsFrom.put(me.id, (given == null ? 0 : given) + coins);
        return anchor;
    }

    /** The sender as a paying message shows one: fuser with the coins left. */
    private static Map<String, Object> payer(User me) {
        Map<String, Object> f = Messages.fuser(me);
        f.put("coin", String.valueOf(me.coin));
        return f;
    }

    /** The anchor as gift and guard messages show one, with the earnings now. */
    private static Map<String, Object> tuser(User anchor) {
        Map<String, Object> t = new LinkedHashMap<String, Object>();
        t.put("id", String.valueOf(anchor.id));
        t.put("nick", anchor.nick);
        t.put("dot", anchor.dot);
        return t;
    }

    private static JsonArray guardOptions(State state) {
        return state.data().getAsJsonObject("live").getAsJsonArray("guards");
    }

    /** The red packet named by lmid, else refused (null). */
    private static Packet packet(Call call) throws IOException {
        Packet p;
        synchronized (PACKETS) {
            p = PACKETS.get(call.text("lmid"));
        }
        if (p == null) {
            call.refuse("红包不存在");
        }
        return p;
    }

    /** Who grabbed the packet and how much: [{uid, rob_money}]. */
    private static List<Map<String, Object>> grabList(Packet p) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        synchronized (PACKETS) {
            for (Map.Entry<Integer, Long> g : p.grabs.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("uid", String.valueOf(g.getKey()));
                row.put("rob_money", String.valueOf(g.getValue()));
                list.add(row);
            }
        }
        return list;
    }

    /** The live room of the anchor whose id is the text, or null. */
    static Rooms.Room liveRoom(State state, String rid) {
        User anchor = state.user(rid);
        Rooms.Room r = anchor == null ? null : state.rooms().room(anchor.id);
        return r != null && r.live ? r : null;
    }

    /** "roomonlines": the viewers in the room now {count, onlines[{uid, avatar, guardlvl}]}. */
    static Map<String, Object> onlines(State state, Rooms.Room r) {
        List<Map<String, Object>> onlines = new ArrayList<Map<String, Object>>();
        for (int id : r.viewers) {
            User u = state.user(id);
            Map<String, Object> o = new LinkedHashMap<String, Object>();
            o.put("uid", u.id);
            o.put("avatar", u.avatar);
            o.put("guardlvl", String.valueOf(guardLevel(state.user(r.uid), id)));
            onlines.add(o);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("count", String.valueOf(onlines.size()));
        data.put("onlines", onlines);
        return Messages.message("roomonlines", data);
    }
}
