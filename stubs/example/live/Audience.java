package example.live;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Part of the stand-in for the app's backend (see LiveServer): being in a live room. The room
// socket (/room/<rid>, see Sockets; everyone in the room, the anchor too, shares its channel) and
// the paths of the people in a room: entering it. Each action is an HTTP request; the room's
// sockets then get the JSON message the room screens read for it ({"type":..,"data":..}).
final class Audience {

    /** The room socket of anchor rid is ROOM + rid. */
    static final String ROOM = "/room/";

    private Audience() {
    }

    private interface Handler {
        void handle(Call call, State state, User me) throws IOException;
    }

    /** A path that needs a login: answers c 10000 without one. */
    private static void put(Map<String, LiveServer.Route> routes, String path, final Handler handler) {
        routes.put(path, new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                User me = Accounts.current(call, state);
                if (me == null) {
                    call.notLoggedIn();
                    return;
                }
                handler.handle(call, state, me);
            }
        });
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
        put(routes, "/app/1/enterroom", new Handler() {
            public void handle(Call call, State state, User me) throws IOException {
                enterroom(call, state, me);
            }
        });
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

    // ---- helpers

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
            o.put("guardlvl", "0");
            onlines.add(o);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("count", String.valueOf(onlines.size()));
        data.put("onlines", onlines);
        return Messages.message("roomonlines", data);
    }
}
