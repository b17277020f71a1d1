package example.live;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// Part of the stand-in for the app's backend (see LiveServer): the home lists (banners, hot, new
// and nearby rooms, replays), topics, the user and topic search, and the gift-draw progress with
// its gift pages under /h5/giftDetail/. Rooms are Rooms' live shows; private shows are not listed.
// The progress is read from the gift draws State.sendGift fills.
final class Home {

    /** Gift pages: /h5/giftDetail/<gift id>. */
    static final String GIFT_PAGE = "/h5/giftDetail/";

    private Home() {
    }

    static void register(Map<String, LiveServer.Route> routes) {
        routes.put("/app/1/getHome", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                call.ok("", state.data().getAsJsonArray("banners"));
            }
        });
        routes.put("/app/1/getHotAnchors", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                hot(call, state);
            }
        });
        routes.put("/app/1/getNewAnchors", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (Rooms.Room r : listed(state)) {
                    User u = state.user(r.uid);
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    row.put("id", String.valueOf(u.id));
                    row.put("nick", u.nick);
                    row.put("avatar", u.avatar);
                    row.put("anchorlvl", String.valueOf(u.richlvl));
                    row.put("livename", String.valueOf(u.id));
                    rows.add(row);
                }
                call.ok("", Profiles.page(call, rows));
            }
        });
        routes.put("/app/1/nearAnchor", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                near(call, state);
            }
        });
        routes.put("/app/1/getHomePlayBackList", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                replays(call, state);
            }
        });
        routes.put("/app/1/getClassAnchors", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                String classid = call.text("classid");
                if (topic(state, classid) == null) {
                    call.refuse("话题不存在");
                    return;
                }
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (Rooms.Room r : listed(state)) {
                    if (r.liveclass.equals(classid)) {
                        rows.add(roomRow(state, r));
                    }
                }
                call.ok("", Profiles.page(call, rows));
            }
        });
        routes.put("/app/1/searchAnchors", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                searchUsers(call, state);
            }
        });
        routes.put("/app/1/searchLiveclass", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                searchTopics(call, state);
            }
        });
        routes.put("/app/1/getGiftRates", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (JsonObject gift : drawGifts(state)) {
                    Map<String, Object> row = giftRow(state, gift);
                    row.put("gift_id", gift.get("id").getAsString());
                    row.put("rate", String.valueOf(placesTaken(state, gift) * 100 / total(state, gift)));
                    rows.add(row);
                }
                call.ok("", Profiles.page(call, rows));
            }
        });
        routes.put("/app/1/fuzzySearch", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                fuzzySearch(call, state);
            }
        });
        routes.put("/app/1/exactSearch", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                exactSearch(call, state);
            }
        });
    }

    // /app/1/getHotAnchors page, pagesize -> d as HnAnchorBean {page, total, items}; the most
    // watched first. total is the number of pages: the screen compares page with it.
    private static void hot(Call call, State state) throws IOException {
        List<Rooms.Room> rooms = listed(state);
        Collections.sort(rooms, new Comparator<Rooms.Room>() {
            public int compare(Rooms.Room a, Rooms.Room b) {
                return b.viewers.size() - a.viewers.size();
            }
        });
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Rooms.Room r : rooms) {
            Map<String, Object> row = roomRow(state, r);
            row.put("livestatus", "1");
            row.put("livetype", String.valueOf(r.type));
            rows.add(row);
        }
        call.ok("", pages(call, rows));
    }

    // /app/1/nearAnchor sta_lat, sta_lng (0/0: unknown), page -> d as NearAnchor, the nearest
    // first; rooms without a position, or all when the viewer's is unknown, latest first.
    private static void near(Call call, State state) throws IOException {
        final double lat = number(call.text("sta_lat"));
        final double lng = number(call.text("sta_lng"));
        final boolean known = lat != 0 || lng != 0;
        List<Rooms.Room> rooms = listed(state);
        Collections.sort(rooms, new Comparator<Rooms.Room>() {
            public int compare(Rooms.Room a, Rooms.Room b) {
                return Double.compare(distance(known, lat, lng, a), distance(known, lat, lng, b));
            }
        });
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Rooms.Room r : rooms) {
            User u = state.user(r.uid);
            double km = distance(known, lat, lng, r);
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("id", String.valueOf(u.id));
            row.put("avatar", u.avatar);
            row.put("nick", u.nick);
            row.put("distance", km == Double.MAX_VALUE ? "" : String.format(Locale.US, "%.1fkm", km));
            rows.add(row);
        }
        call.ok("", pages(call, rows));
    }

    // /app/1/getHomePlayBackList -> d[] as HnHomeBackListBean, newest first
    private static void replays(Call call, State state) throws IOException {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Rooms.Replay p : state.rooms().replays()) {
            User u = state.user(p.uid);
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("id", String.valueOf(p.id));
            row.put("liveid", String.valueOf(p.id));
            row.put("uid", String.valueOf(u.id));
            row.put("nick", u.nick);
            row.put("avatar", u.avatar);
            row.put("livetitle", p.title);
            row.put("livelogo", p.logo);
            row.put("addr", p.addr);
            row.put("watch_num", String.valueOf(p.watchNum));
            rows.add(0, row);
        }
        call.ok("", rows);
    }

    // /app/1/searchAnchors (POST) skey (in the nick, or the id), page, pagesize -> d as
    // HnSearchUserfgBean; isfollow: whether I follow the user.
    private static void searchUsers(Call call, State state) throws IOException {
        User me = Accounts.current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        String key = call.text("skey");
        if (key.isEmpty()) {
            call.refuse("请输入关键字");
            return;
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (User u : state.users()) {
            if (u.id != me.id && (u.nick.contains(key) || String.valueOf(u.id).equals(key))) {
                Map<String, Object> row = Profiles.card(u);
                row.put("isfollow", me.followings.contains(u.id));
                rows.add(row);
            }
        }
        call.ok("", Profiles.page(call, rows));
    }

    // /app/1/searchLiveclass (POST) skey, page, pagesize -> d as HnSearchTopicfgBean; total: the
    // topic's live rooms.
    private static void searchTopics(Call call, State state) throws IOException {
        String key = call.text("skey");
        if (key.isEmpty()) {
            call.refuse("请输入关键字");
            return;
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (JsonElement e : state.data().getAsJsonArray("liveclasses")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            String name = e.getAsJsonObject().get("name").getAsString();
            if (name.contains(key)) {
                int total = 0;
                for (Rooms.Room r : listed(state)) {
                    if (r.liveclass.equals(id)) {
                        total++;
                    }
                }
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("id", id);
                row.put("name", name);
                row.put("total", total);
                rows.add(row);
            }
        }
        call.ok("", Profiles.page(call, rows));
    }

    // /app/1/fuzzySearch key (in the gift's name) -> d[] {id, name} of the gifts with a draw
    private static void fuzzySearch(Call call, State state) throws IOException {
        String key = call.text("key");
        if (key.isEmpty()) {
            call.refuse("请输入礼物名称");
            return;
        }
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (JsonObject gift : drawGifts(state)) {
            if (gift.get("name").getAsString().contains(key)) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("id", gift.get("id").getAsString());
                row.put("name", gift.get("name").getAsString());
                found.add(row);
            }
        }
        if (found.isEmpty()) {
            call.refuse("没有找到相关礼物");
            return;
        }
        call.ok("", found);
    }

    // /app/1/exactSearch id (a gift) -> d as ExactSearchInfo: the gift, and per anchor the places
    // its gifts took in the current draw (num of total).
    private static void exactSearch(Call call, State state) throws IOException {
        JsonObject gift = drawGift(state, call.text("id"));
        if (gift == null) {
            call.refuse("礼物不存在");
            return;
        }
        Map<Integer, Integer> byAnchor = new LinkedHashMap<Integer, Integer>();
        State.Draw draw = currentDraw(state, gift);
        if (draw != null) {
            List<State.GiftLog> logs = state.giftLogs();
            for (State.Bet b : draw.bets) {
                for (State.GiftLog log : logs) {
                    if (log.from == b.uid && log.time == b.time && log.gname.equals(draw.gname)) {
                        Integer n = byAnchor.get(log.to);
                        byAnchor.put(log.to, n == null ? 1 : n + 1);
                        break;
                    }
                }
            }
        }
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map.Entry<Integer, Integer> e : byAnchor.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("anchor_id", String.valueOf(e.getKey()));
            item.put("nick", state.user(e.getKey()).nick);
            item.put("num", String.valueOf(e.getValue()));
            item.put("total", String.valueOf(total(state, gift)));
            items.add(item);
        }
        Map<String, Object> d = giftRow(state, gift);
        d.put("items", items);
        call.ok("", d);
    }

    /** Serves /h5/giftDetail/<gift id>: the gift, its prize and the draw's periods. */
    static final LiveServer.Route GIFT_DETAIL = new LiveServer.Route() {
        public void handle(Call call, State state) throws IOException {
            JsonObject gift = drawGift(state, call.path().substring(GIFT_PAGE.length()));
            if (gift == null) {
                call.notFound();
                return;
            }
            String name = gift.get("name").getAsString();
            StringBuilder body = new StringBuilder();
            body.append("<p>").append(name).append(" ").append(gift.get("coin").getAsString()).append("金币</p>");
            body.append("<p>奖品：").append(rule(state, name).get("shop").getAsString()).append("</p>");
            body.append("<p>本期进度 ").append(placesTaken(state, gift)).append("/").append(total(state, gift)).append("</p>");
            for (State.Draw d : state.draws()) {
                if (d.gname.equals(name) && d.winner != null) {
                    body.append("<p>第").append(d.qishu).append("期 中奖者：")
                            .append(state.user(d.winner.uid).nick).append(" ").append(d.winner.code).append("</p>");
                }
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\""
                    + " content=\"width=device-width\"><title>礼物详情</title></head><body>" + body + "</body></html>";
            call.send(200, "text/html; charset=utf-8", html.getBytes("UTF-8"));
        }
    };

    static boolean isGiftPage(String path) {
        return path.startsWith(GIFT_PAGE) && path.length() > GIFT_PAGE.length();
    }

    // ---- helpers

    /** The live shows the lists show (not the private ones), latest started first. */
    private static List<Rooms.Room> listed(State state) {
        List<Rooms.Room> rooms = new ArrayList<Rooms.Room>();
        for (Rooms.Room r : state.rooms().live()) {
            if (!r.isPrivate) {
                rooms.add(r);
            }
        }
        return rooms;
    }

    /** A live room as the hot and topic rows show it. */
    private static Map<String, Object> roomRow(State state, Rooms.Room r) {
        User u = state.user(r.uid);
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("id", String.valueOf(u.id));
        row.put("nick", u.nick);
        row.put("avatar", u.avatar);
        row.put("livelogo", r.logo);
        row.put("livetitle", r.title);
        row.put("liveonlines", String.valueOf(r.viewers.size()));
        row.put("liveaddress", r.addr);
        row.put("livename", String.valueOf(u.id));
        return row;
    }

    /** One page of rows as {page, total, pagetotal, items}; total and pagetotal count pages. */
    private static Map<String, Object> pages(Call call, List<Map<String, Object>> rows) {
        Map<String, Object> d = Profiles.page(call, rows);
        int size = (int) number(call.text("pagesize"));
        size = size < 1 ? 20 : size;
        int pages = Math.max(1, (rows.size() + size - 1) / size);
        d.put("total", pages);
        d.put("pagetotal", pages);
        d.put("pagesize", size);
        return d;
    }

    /** Kilometres from the viewer to where the show started; MAX_VALUE when either is unknown. */
    private static double distance(boolean known, double lat, double lng, Rooms.Room r) {
        if (!known || (r.lat == 0 && r.lng == 0)) {
            return Double.MAX_VALUE;
        }
        double p1 = Math.toRadians(lat);
        double p2 = Math.toRadians(r.lat);
        double dp = p2 - p1;
        double dl = Math.toRadians(r.lng - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The gifts of data.json that have a draw (data.json's "draws"). */
    static List<JsonObject> drawGifts(State state) {
        List<JsonObject> gifts = new ArrayList<JsonObject>();
        for (JsonElement e : state.data().getAsJsonArray("gifts")) {
            if (rule(state, e.getAsJsonObject().get("name").getAsString()) != null) {
                gifts.add(e.getAsJsonObject());
            }
        }
        return gifts;
    }

    private static JsonObject drawGift(State state, String id) {
        for (JsonObject gift : drawGifts(state)) {
            if (gift.get("id").getAsString().equals(id)) {
                return gift;
            }
        }
        return null;
    }

    private static JsonObject rule(State state, String gname) {
        for (JsonElement e : state.data().getAsJsonArray("draws")) {
            if (e.getAsJsonObject().get("gift").getAsString().equals(gname)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int total(State state, JsonObject gift) {
        return rule(state, gift.get("name").getAsString()).get("total").getAsInt();
    }

    /** The gift's period not yet drawn, or null while none is open. */
    static State.Draw currentDraw(State state, JsonObject gift) {
        State.Draw current = null;
        for (State.Draw d : state.draws()) {
            if (d.gname.equals(gift.get("name").getAsString())) {
                current = d.winner == null ? d : null;
            }
        }
        return current;
    }

    private static int placesTaken(State state, JsonObject gift) {
        State.Draw d = currentDraw(state, gift);
        return d == null ? 0 : d.bets.size();
    }

    /** The gift as the progress rows show it: its price, and what a receiver earned for one. */
    static Map<String, Object> giftRow(State state, JsonObject gift) {
        String name = gift.get("name").getAsString();
        String dot = gift.get("coin").getAsString();
        for (State.GiftLog log : state.giftLogs()) {
            if (log.gname.equals(name) && log.num > 0) {
                dot = String.valueOf(log.dot / log.num);
            }
        }
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("name", name);
        row.put("icon", gift.get("icon").getAsString());
        row.put("coin", gift.get("coin").getAsString());
        row.put("dot", dot);
        return row;
    }

    private static String topic(State state, String id) {
        for (JsonElement e : state.data().getAsJsonArray("liveclasses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
