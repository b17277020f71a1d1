package example.live;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Part of the stand-in for the app's backend (see LiveServer): the anchor's paths. Certification
// (applyAnchor; staff approve with State.approveAnchor), going live (couldStartLive, getLiveclass,
// genLive, startLive, startLivePush, heartbeatAnchor, toEnterAnchorroom, leaveAnchorRoom,
// stopLive, sharesuc), room admins, background music and replays. The rooms are kept in Rooms
// (State.rooms()); a room's socket is Sockets' /room/<rid>.
final class Lives {

    static final String ID_CARD_RULE = "\\d{15}|\\d{17}[0-9Xx]";
    /** Song files: /music/ID.mp3 on any host. */
    static final String MUSIC_PREFIX = "/music/";

    private static final SecureRandom RANDOM = new SecureRandom();

    private Lives() {
    }

    static void register(Map<String, LiveServer.Route> routes) {
        LiveServer.putLoggedIn(routes, "/app/1/applyAnchor", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                applyAnchor(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/couldStartLive", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                couldStartLive(call, state, me);
            }
        });
        routes.put("/app/1/getLiveclass", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                call.ok("", state.data().getAsJsonArray("liveclasses"));
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/genLive", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                genLive(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/startLive", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                startLive(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/startLivePush", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                Rooms.Room r = liveRoom(call, state, me, "uid");
                if (r != null) {
                    Map<String, Object> d = new LinkedHashMap<String, Object>();
                    d.put("up_url", r.pushUrl);
                    call.ok("", d);
                }
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/heartbeatAnchor", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                Rooms.Room r = state.rooms().room(me.id);
                if (r == null || !r.live) {
                    call.refuse("当前没有直播");
                    return;
                }
                r.lastBeat = System.currentTimeMillis();
                r.beats++;
                call.ok("", null);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/toEnterAnchorroom", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                Rooms.Room r = liveRoom(call, state, me, "rid");
                if (r != null) {
                    r.anchorHere = true;
                    call.ok("", null);
                }
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/leaveAnchorRoom", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                Rooms.Room r = liveRoom(call, state, me, "rid");
                if (r != null) {
                    r.anchorHere = false;
                    call.ok("", null);
                }
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/stopLive", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                stopLive(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/sharesuc", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                User anchor = state.user(call.text("rid"));
                if (anchor == null) {
                    call.refuse("房间不存在");
                    return;
                }
                Map<Integer, Integer> shares = state.rooms().roomOf(anchor.id).shares;
                Integer n = shares.get(me.id);
                shares.put(me.id, n == null ? 1 : n + 1);
                call.ok("分享成功", null);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/getRoomAdmins", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                getRoomAdmins(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/addAdmin", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                setAdmin(call, state, me, true);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/cancelAdmin", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                setAdmin(call, state, me, false);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/searchUser", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                searchUser(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/searchMusic", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                searchMusic(call, state);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/enterPlaybackRoom", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                enterPlaybackRoom(call, state, me);
            }
        });
        LiveServer.putLoggedIn(routes, "/app/1/destroyUserPlayBack", new LiveServer.UserRoute() {
            public void handle(Call call, State state, User me) throws IOException {
                Rooms.Replay p = state.rooms().replay(call.text("playbackid"));
                if (p == null) {
                    call.refuse("回放不存在");
                    return;
                }
                if (p.uid != me.id) {
                    call.refuse("只能删除自己的回放");
                    return;
                }
                state.rooms().removeReplay(p);
                call.ok("删除成功", null);
            }
        });
    }

    // /app/1/applyAnchor (POST) realname, phone, idnumber, describe, imgs "a,b" ("null" for a
    // missing one), video: the application waits for staff review (isanchor 2).
    private static void applyAnchor(Call call, State state, User me) throws IOException {
        if (me.isanchor == 1) {
            call.refuse("您已经是认证主播");
            return;
        }
        if (me.isanchor == 2) {
            call.refuse("认证审核中，请耐心等待");
            return;
        }
        String realname = call.text("realname");
        String phone = call.text("phone");
        String idnumber = call.text("idnumber");
        String describe = call.text("describe");
        String video = call.text("video");
        List<String> imgs = new ArrayList<String>();
        for (String img : call.text("imgs").split(",")) {
            if (state.upload(img.trim()) != null) {
                imgs.add(img.trim());
            }
        }
        String wrong = null;
        if (realname.isEmpty()) {
            wrong = "请输入真实姓名";
        } else if (!phone.matches(Accounts.PHONE_RULE)) {
            wrong = "手机号格式不正确";
        } else if (!idnumber.matches(ID_CARD_RULE)) {
            wrong = "身份证号格式不正确";
        } else if (describe.isEmpty() || describe.length() > 100) {
            wrong = "个人描述为1-100个字";
        } else if (imgs.isEmpty()) {
            wrong = "请上传照片";
        } else if (state.upload(video) == null) {
            wrong = "请上传视频";
        }
        if (wrong != null) {
            call.refuse(wrong);
            return;
        }
        state.rooms().apply(new Rooms.Application(me.id, realname, phone, idnumber, describe, imgs,
                video, System.currentTimeMillis()));
        me.isanchor = 2;
        me.anchorMsg = "";
        call.ok("提交成功，请等待审核", null);
    }

    // /app/1/couldStartLive -> d as CanLive: isanchor 0 (msg: why an application was refused),
    // 1 (may go live) or 2 (under review); result holds the last show's settings.
    private static void couldStartLive(Call call, State state, User me) throws IOException {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("couldStartLive", me.isAnchor());
        d.put("uid", String.valueOf(me.id));
        d.put("isanchor", me.isanchor);
        d.put("msg", me.anchorMsg);
        Rooms.Room r = state.rooms().room(me.id);
        if (r != null && r.start > 0) {
            Map<String, Object> result = new LinkedHashMap<String, Object>();
            result.put("liveclass", r.liveclass);
            result.put("liveprivate", r.isPrivate ? "1" : "0");
            result.put("livetitle", r.title);
            result.put("up_url", r.pushUrl);
            result.put("liveaddr", r.addr);
            d.put("type", String.valueOf(r.type));
            d.put("result", result);
        }
        call.ok("", d);
    }

    // /app/1/genLive -> d {up_url}: a new push address for the anchor's room.
    private static void genLive(Call call, State state, User me) throws IOException {
        if (!me.isAnchor()) {
            call.refuse("请先完成主播认证");
            return;
        }
        Rooms.Room r = state.rooms().roomOf(me.id);
        if (r.live) {
            call.refuse("正在直播中");
            return;
        }
        JsonObject live = state.data().getAsJsonObject("live");
        byte[] key = new byte[8];
        RANDOM.nextBytes(key);
        StringBuilder hex = new StringBuilder();
        for (byte b : key) {
            hex.append(String.format("%02x", b));
        }
        r.pushUrl = live.get("push").getAsString().replace("{rid}", String.valueOf(me.id))
                .replace("{key}", hex);
        r.pullUrl = live.get("pull").getAsString().replace("{rid}", String.valueOf(me.id));
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("up_url", r.pushUrl);
        call.ok("", d);
    }

    // /app/1/startLive liveclass, liveprivate 1|0, livetitle, livelogo, liveaddr, lng, lat,
    // livetype -> d as StartLive (notify, gameurl, unreadmsg, live_notice, anthor)
    private static void startLive(Call call, State state, User me) throws IOException {
        if (!me.isAnchor()) {
            call.refuse("请先完成主播认证");
            return;
        }
        Rooms.Room r = state.rooms().room(me.id);
        if (r == null || r.pushUrl == null) {
            call.refuse("请先获取推流地址");
            return;
        }
        if (r.live) {
            call.refuse("正在直播中");
            return;
        }
        String liveclass = call.text("liveclass");
        if (topicName(state, liveclass) == null) {
            call.refuse("请选择话题");
            return;
        }
        int type;
        try {
            type = Integer.parseInt(call.text("livetype"));
        } catch (NumberFormatException e) {
            type = -1;
        }
        if (type != Rooms.NORMAL && type != Rooms.PIRATE && type != Rooms.COW) {
            call.refuse("直播类型错误");
            return;
        }
        String logo = call.text("livelogo");
        if (!logo.isEmpty() && state.upload(logo) == null) {
            call.refuse("封面不存在");
            return;
        }
        r.title = call.text("livetitle");
        r.liveclass = liveclass;
        r.type = type;
        r.isPrivate = "1".equals(call.text("liveprivate"));
        r.logo = logo;
        r.addr = call.text("liveaddr");
        r.lng = number(call.text("lng"));
        r.lat = number(call.text("lat"));
        r.notify = Sockets.url("/room/" + me.id);
        r.gameurl = type == Rooms.NORMAL ? "" : state.data().getAsJsonObject("games").get("url").getAsString();
        state.rooms().start(r, System.currentTimeMillis());
        me.livestatus = 1;
        me.livetitle = r.title;

        List<String> notices = new ArrayList<String>();
        for (JsonElement n : state.data().getAsJsonObject("live").getAsJsonArray("notice")) {
            notices.add(n.getAsString());
        }
        Map<String, Object> anchor = new LinkedHashMap<String, Object>();
        anchor.put("id", String.valueOf(me.id));
        anchor.put("nick", me.nick);
        anchor.put("avatar", me.avatar);
        anchor.put("dot", String.valueOf(me.dot));
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("notify", r.notify);
        d.put("gameurl", r.gameurl);
        d.put("unreadmsg", Messages.unreadLetters(me));
        d.put("live_notice", notices);
        d.put("anthor", anchor);
        call.ok("开播成功", d);
    }

    // /app/1/stopLive -> d as StopLive {count, livetitle, dot}; the show is kept as a replay.
    private static void stopLive(Call call, State state, User me) throws IOException {
        Rooms.Room r = state.rooms().room(me.id);
        if (r == null || !r.live) {
            call.refuse("当前没有直播");
            return;
        }
        Audience.showEnded(r);
        state.rooms().stop(r, System.currentTimeMillis());
        me.livestatus = 0;
        me.livecount++;
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("count", String.valueOf(r.visitors.size()));
        d.put("livetitle", r.title);
        d.put("dot", r.dot);
        call.ok("直播已结束", d);
    }

    /** The caller's own live room named by the parameter (rid or uid), else refused (null). */
    private static Rooms.Room liveRoom(Call call, State state, User me, String param) throws IOException {
        if (!String.valueOf(me.id).equals(call.text(param))) {
            call.refuse("不是您的直播间");
            return null;
        }
        Rooms.Room r = state.rooms().room(me.id);
        if (r == null || !r.live) {
            call.refuse("当前没有直播");
            return null;
        }
        return r;
    }

    // /app/1/getRoomAdmins rid (my own), page, pagesize -> d as HnHomeCoutrBean
    private static void getRoomAdmins(Call call, State state, User me) throws IOException {
        if (!String.valueOf(me.id).equals(call.text("rid"))) {
            call.refuse("不是您的直播间");
            return;
        }
        Rooms.Room r = state.rooms().roomOf(me.id);
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (int id : r.admins) {
            Map<String, Object> row = Profiles.card(state.user(id));
            row.put("isadmin", "1");
            rows.add(row);
        }
        call.ok("", Profiles.page(call, rows));
    }

    // /app/1/addAdmin | cancelAdmin rid (my own), uid
    private static void setAdmin(Call call, State state, User me, boolean add) throws IOException {
        if (!String.valueOf(me.id).equals(call.text("rid"))) {
            call.refuse("不是您的直播间");
            return;
        }
        User u = state.user(call.text("uid"));
        if (u == null) {
            call.refuse("用户不存在");
            return;
        }
        Rooms.Room r = state.rooms().roomOf(me.id);
        if (add) {
            if (u.id == me.id) {
                call.refuse("不能设置自己为场控");
            } else if (!r.admins.add(u.id)) {
                call.refuse("该用户已经是场控");
            } else {
                RoomCards.adminAdded(me, u);
                call.ok("设置成功", null);
            }
        } else if (!r.admins.remove(u.id)) {
            call.refuse("该用户不是场控");
        } else {
            call.ok("取消成功", null);
        }
    }

    // /app/1/searchUser (POST) skey (in the nick, or the id), page, pagesize -> d as
    // HnSearchUserBean; isadmin tells whether the user is an admin of my room.
    private static void searchUser(Call call, State state, User me) throws IOException {
        String key = call.text("skey");
        if (key.isEmpty()) {
            call.refuse("请输入关键字");
            return;
        }
        Rooms.Room r = state.rooms().room(me.id);
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (User u : state.users()) {
            if (u.id != me.id && (u.nick.contains(key) || String.valueOf(u.id).equals(key))) {
                Map<String, Object> row = Profiles.card(u);
                row.put("isadmin", r != null && r.admins.contains(u.id) ? 1 : 0);
                rows.add(row);
            }
        }
        call.ok("", Profiles.page(call, rows));
    }

    // /app/1/searchMusic skey (in the name or the singer) -> d[] {id, name, songerName, mp3Url, size}
    private static void searchMusic(Call call, State state) throws IOException {
        String key = call.text("skey");
        if (key.isEmpty()) {
            call.refuse("请输入歌名或歌手");
            return;
        }
        List<Map<String, Object>> songs = new ArrayList<Map<String, Object>>();
        for (JsonElement e : state.data().getAsJsonArray("songs")) {
            JsonObject song = e.getAsJsonObject();
            String name = song.get("name").getAsString();
            String singer = song.get("songerName").getAsString();
            if (name.contains(key) || singer.contains(key)) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("id", song.get("id").getAsInt());
                row.put("name", name);
                row.put("songerName", singer);
                row.put("mp3Url", "http://files.example" + MUSIC_PREFIX + song.get("id").getAsInt() + ".mp3");
                row.put("size", song.get("size").getAsInt());
                songs.add(row);
            }
        }
        call.ok("", songs);
    }

    /** Serves /music/ID.mp3, on any host: the song's bytes, of its listed size. */
    static final LiveServer.Route SONGS = new LiveServer.Route() {
        public void handle(Call call, State state) throws IOException {
            String id = call.path().substring(MUSIC_PREFIX.length()).replace(".mp3", "");
            for (JsonElement e : state.data().getAsJsonArray("songs")) {
                JsonObject song = e.getAsJsonObject();
                if (song.get("id").getAsString().equals(id)) {
                    byte[] title = ("ID3" + song.get("name").getAsString() + "&"
                            + song.get("songerName").getAsString()).getBytes(StandardCharsets.UTF_8);
                    // Unlike a real song file, the body is not encoded audio: it is the text "ID3"
                    // plus the name, "&" and the singer in UTF-8, padded with zero bytes up to the
                    // listed size, or left longer if the text exceeds it. For example, name "A",
                    // singer "B" and size 4096 give "ID3A&B" (6 bytes) followed by 4090 zero
                    // bytes.
                    byte[] body = Arrays.copyOf(title, Math.max(title.length, song.get("size").getAsInt()));
                    call.send(200, "audio/mpeg", body);
                    return;
                }
            }
            call.notFound();
        }
    };

    static boolean isSongPath(String path) {
        return path.startsWith(MUSIC_PREFIX) && path.endsWith(".mp3");
    }

    // /app/1/enterPlaybackRoom playbackid -> d as EnterBackRoom
    private static void enterPlaybackRoom(Call call, State state, User me) throws IOException {
        Rooms.Replay p = state.rooms().replay(call.text("playbackid"));
        if (p == null) {
            call.refuse("回放不存在");
            return;
        }
        p.watchNum++;
        RoomCards.watchReplay(me, p.uid);
        User anchor = state.user(p.uid);
        Rooms.Room r = state.rooms().roomOf(p.uid);
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("avator", anchor.avatar);
        a.put("dot", String.valueOf(anchor.dot));
        a.put("id", String.valueOf(anchor.id));
        a.put("liveonlines", String.valueOf(p.watchNum));
        a.put("nick", anchor.nick);
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("anchor", a);
        d.put("avatar", me.avatar);
        d.put("coin", String.valueOf(me.coin));
        d.put("live", p.url);
        d.put("live_notice", "");
        d.put("notify", r.notify);
        d.put("ownerid", String.valueOf(me.id));
        d.put("followed", me.followings.contains(anchor.id));
        call.ok("", d);
    }

    private static String topicName(State state, String id) {
        JsonArray topics = state.data().getAsJsonArray("liveclasses");
        for (JsonElement e : topics) {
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
