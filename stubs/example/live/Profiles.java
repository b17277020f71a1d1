package example.live;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Part of the stand-in for the app's backend (see LiveServer): a user's lists (playbacks,
// followings, followers, guards, fans contribution), follows, the blacklist, and the pages the
// app shows in web views (level, about, help, feedback) under /h5/.
final class Profiles {

    /** Where the app reaches this server (HnUrl.SERVER). */
    static final String SITE = "http://live.example";

    private Profiles() {
    }

    static void register(Map<String, LiveServer.Route> routes) {
        routes.put("/app/1/getUserPlayBackList", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                playbacks(call, state);
            }
        });
        routes.put("/app/1/getUserFollowings", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                follows(call, state, false);
            }
        });
        routes.put("/app/1/getUserFollowers", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                follows(call, state, true);
            }
        });
        routes.put("/app/1/addFollow", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                follow(call, state, true);
            }
        });
        routes.put("/app/1/cancelFollow", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                follow(call, state, false);
            }
        });
        routes.put("/app/1/setBlacklist", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                block(call, state, true);
            }
        });
        routes.put("/app/1/delBlacklist", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                block(call, state, false);
            }
        });
        routes.put("/app/1/getBlacklist", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                blacklist(call, state);
            }
        });
        routes.put("/app/1/getUserGuards", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                guards(call, state);
            }
        });
        routes.put("/app/1/getRankTotal", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                rankTotal(call, state);
            }
        });
        routes.put("/app/1/level", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                User u = state.user(call.text("uid"));
                if (u == null) {
                    call.refuse("用户不存在");
                    return;
                }
                call.ok("", SITE + "/h5/level?uid=" + u.id);
            }
        });
        routes.put("/app/1/about", pageAddress("/h5/about"));
        routes.put("/app/1/help", pageAddress("/h5/help"));
        routes.put("/app/1/feedback", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                User u = state.user(call.text("uid"));
                if (u == null) {
                    call.refuse("用户不存在");
                    return;
                }
                call.ok("", SITE + "/h5/feedback?uid=" + u.id);
            }
        });
        routes.put("/h5/level", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                User u = state.user(call.text("uid"));
                if (u == null) {
                    call.notFound();
                    return;
                }
                sendPage(call, "我的等级", "<p>" + escape(u.nick) + "</p><p>财富等级 Lv." + u.richlvl + "</p>");
            }
        });
        routes.put("/h5/about", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                JsonObject app = state.data().getAsJsonObject("app");
                sendPage(call, "关于我们", "<p>" + escape(text(state, "about")) + "</p><p>版本 "
                        + escape(app.get("anversion").getAsString()) + "</p>");
            }
        });
        routes.put("/h5/help", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                sendPage(call, "帮助", "<p>" + escape(text(state, "help")) + "</p>");
            }
        });
        routes.put("/h5/feedback", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                feedback(call, state);
            }
        });
        routes.put("/h5/download", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                JsonObject app = state.data().getAsJsonObject("app");
                sendPage(call, "下载", "<p>最新版本 " + escape(app.get("anversion").getAsString()) + "</p>");
            }
        });
    }

    /** The users following u. */
    static List<User> followers(State state, User u) {
        List<User> list = new ArrayList<User>();
        for (User other : state.users()) {
            if (other.followings.contains(u.id)) {
                list.add(other);
            }
        }
        return list;
    }

    // /app/1/getUserPlayBackList uid, page, pagesize -> d as HnHomePBackBean, newest first
    private static void playbacks(Call call, State state) throws IOException {
        User u = state.user(call.text("uid"));
        if (u == null) {
            call.refuse("用户不存在");
            return;
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Rooms.Replay p : state.rooms().replays()) {
            if (p.uid == u.id) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("id", String.valueOf(p.id));
                row.put("uid", String.valueOf(u.id));
                row.put("nick", u.nick);
                row.put("avatar", u.avatar);
                row.put("livetitle", p.title);
                row.put("livelogo", p.logo);
                row.put("addr", p.addr);
                row.put("watch_num", String.valueOf(p.watchNum));
                rows.add(0, row);
            }
        }
        call.ok("", page(call, rows));
    }

    // /app/1/getUserFollowings | getUserFollowers uid, page, pagesize -> d {page, next, items}
    private static void follows(Call call, State state, boolean followers) throws IOException {
        User u = state.user(call.text("uid"));
        if (u == null) {
            call.refuse("用户不存在");
            return;
        }
        List<User> users = followers ? followers(state, u) : new ArrayList<User>();
        if (!followers) {
            for (int id : u.followings) {
                users.add(state.user(id));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (User other : users) {
            Map<String, Object> row = card(other);
            if (!followers) {
                row.put("addr", other.addr);
                row.put("livestatus", String.valueOf(other.livestatus));
            }
            rows.add(row);
        }
        call.ok("", page(call, rows));
    }

    // /app/1/addFollow | cancelFollow uid
    private static void follow(Call call, State state, boolean on) throws IOException {
        User me = Accounts.current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        User u = state.user(call.text("uid"));
        if (u == null) {
            call.refuse("用户不存在");
        } else if (u == me) {
            call.refuse("不能关注自己");
        } else if (on && !me.followings.add(u.id)) {
            call.refuse("已关注该用户");
        } else if (!on && !me.followings.remove(u.id)) {
            call.refuse("未关注该用户");
        } else {
            if (on) {
                Audience.followed(state, me, u);
            }
            call.ok(on ? "关注成功" : "已取消关注", null);
        }
    }

    // /app/1/setBlacklist | delBlacklist uid
    private static void block(Call call, State state, boolean on) throws IOException {
        User me = Accounts.current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        User u = state.user(call.text("uid"));
        if (u == null) {
            call.refuse("用户不存在");
        } else if (u == me) {
            call.refuse("不能拉黑自己");
        } else if (on && !me.blacklist.add(u.id)) {
            call.refuse("已在黑名单中");
        } else if (!on && !me.blacklist.remove(u.id)) {
            call.refuse("不在黑名单中");
        } else {
            call.ok(on ? "拉黑成功" : "已移出黑名单", null);
        }
    }

    // /app/1/getBlacklist page, pagesize -> d {page, next, items}
    private static void blacklist(Call call, State state) throws IOException {
        User me = Accounts.current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (int id : me.blacklist) {
            rows.add(card(state.user(id)));
        }
        call.ok("", page(call, rows));
    }

    // /app/1/getUserGuards uid -> d [HnPersonWardBean]: the users whose guard of uid runs
    private static void guards(Call call, State state) throws IOException {
        User u = state.user(call.text("uid"));
        if (u == null) {
            call.refuse("用户不存在");
            return;
        }
        User viewer = Accounts.current(call, state);
        long now = System.currentTimeMillis();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map.Entry<Integer, Long> guard : u.guards.entrySet()) {
            if (guard.getValue() > now) {
                Map<String, Object> row = card(state.user(guard.getKey()));
                row.put("isfollow", viewer != null && viewer.followings.contains(guard.getKey()));
                rows.add(row);
            }
        }
        call.ok("", rows);
    }

    // /app/1/getRankTotal rid (absent: the logged-in user), page, pagesize -> d [Contribu]:
    // who gave rid the most coins
    private static void rankTotal(Call call, State state) throws IOException {
        User viewer = Accounts.current(call, state);
        User u = call.has("rid") ? state.user(call.text("rid")) : viewer;
        if (u == null) {
            if (call.has("rid")) {
                call.refuse("用户不存在");
            } else {
                call.notLoggedIn();
            }
            return;
        }
        final Map<Integer, Long> coins = u.coinsFrom;
        List<Integer> givers = new ArrayList<Integer>(coins.keySet());
        Collections.sort(givers, new Comparator<Integer>() {
            public int compare(Integer a, Integer b) {
                return coins.get(b).compareTo(coins.get(a));
            }
        });
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (int id : givers) {
            User giver = state.user(id);
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("uid", String.valueOf(id));
            row.put("nick", giver.nick);
            row.put("avatar", giver.avatar);
            row.put("richlvl", String.valueOf(giver.richlvl));
            row.put("value", String.valueOf(coins.get(id)));
            row.put("isfollow", viewer != null && viewer.followings.contains(id) ? 1 : 0);
            rows.add(row);
        }
        call.ok("", page(call, rows).get("items"));
    }

    // /h5/feedback uid: the form; POST uid, content: keeps the feedback
    private static void feedback(Call call, State state) throws IOException {
        User u = state.user(call.text("uid"));
        if (u == null) {
            call.notFound();
            return;
        }
        String note = "";
        if ("POST".equals(call.method())) {
            if (call.text("content").isEmpty()) {
                note = "<p>请输入反馈内容</p>";
            } else {
                state.addFeedback(String.valueOf(u.id), call.text("content"));
                sendPage(call, "意见反馈", "<p>感谢您的反馈</p>");
                return;
            }
        }
        sendPage(call, "意见反馈", note + "<form method=\"post\" action=\"/h5/feedback\">"
                + "<input type=\"hidden\" name=\"uid\" value=\"" + u.id + "\">"
                + "<textarea name=\"content\"></textarea><button type=\"submit\">提交</button></form>");
    }

    /** A user as the list rows show one (HnMyFansBean, HnBlackListBean, ... items). */
    static Map<String, Object> card(User u) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("id", String.valueOf(u.id));
        row.put("nick", u.nick);
        row.put("avatar", u.avatar);
        row.put("sex", u.sex);
        row.put("richlvl", String.valueOf(u.richlvl));
        row.put("intro", u.intro);
        return row;
    }

    /** One page of rows as {page, next, items}; next equals page on the last page. */
    static Map<String, Object> page(Call call, List<Map<String, Object>> rows) {
        int page = number(call.text("page"), 1);
        int size = number(call.text("pagesize"), 20);
        int from = Math.min((page - 1) * size, rows.size());
        int to = Math.min(from + size, rows.size());
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("page", page);
        d.put("next", to < rows.size() ? page + 1 : page);
        d.put("items", new ArrayList<Map<String, Object>>(rows.subList(from, to)));
        return d;
    }

    private static int number(String s, int otherwise) {
        try {
            return Math.max(1, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static LiveServer.Route pageAddress(final String path) {
        return new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                call.ok("", SITE + path);
            }
        };
    }

    private static String text(State state, String page) {
        return state.data().getAsJsonObject("pages").get(page).getAsString();
    }

    private static void sendPage(Call call, String title, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\""
                + " content=\"width=device-width\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        call.send(200, "text/html; charset=utf-8", html.getBytes("UTF-8"));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
