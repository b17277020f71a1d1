package example.live;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Part of the stand-in for the app's backend (see LiveServer): the poker games' paths of the app's
// server. getgameconfig (data.json's "games" config, the timings GameServer runs its rounds on),
// getgamehistory and getgamewinner (the rounds GameServer keeps), getExceptional and
// sendExceptional (a winner's tip to the anchor, a gift to the anchor's earnings, shown in the
// room as "Exceptiona"), getMycoin (the balance bets and wins move).
final class Games {

    private Games() {
    }

    static void register(Map<String, LiveServer.Route> routes) {
        routes.put("/app/1/getgameconfig", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                JsonObject config = GameServer.config(state, call.text("type"));
                if (config == null) {
                    call.refuse("游戏不存在");
                    return;
                }
                call.ok("", config);
            }
        });
        routes.put("/app/1/getgamehistory", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                getgamehistory(call);
            }
        });
        routes.put("/app/1/getgamewinner", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                getgamewinner(call, state);
            }
        });
        routes.put("/app/1/getExceptional", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                call.ok("", state.data().getAsJsonObject("games").getAsJsonObject("exceptional"));
            }
        });
        routes.put("/app/1/sendExceptional", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                sendExceptional(call, state);
            }
        });
        routes.put("/app/1/getMycoin", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                User me = Accounts.current(call, state);
                if (me == null) {
                    call.notLoggedIn();
                    return;
                }
                call.ok("", me.coin);
            }
        });
    }

    // /app/1/getgamehistory gameid -> d as HnHisBean.DBean: the game's rounds, newest first
    private static void getgamehistory(Call call) throws IOException {
        GameServer.Game g = GameServer.game(call.text("gameid"));
        if (g == null) {
            call.refuse("游戏不存在");
            return;
        }
        List<Object> history = new ArrayList<Object>();
        synchronized (GameServer.class) {
            for (int i = g.rounds.size() - 1; i >= 0; i--) {
                GameServer.Round r = g.rounds.get(i);
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("index", history.size() + 1);
                row.put("version", String.valueOf(r.version));
                row.put("result", String.valueOf(r.best));
                row.put("result_des", "");
                history.add(row);
            }
        }
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("id", String.valueOf(g.id));
        d.put("gamename", g.type == Rooms.COW ? GameServer.COW : GameServer.PIRATE);
        d.put("rid", String.valueOf(g.rid));
        d.put("uid", String.valueOf(g.rid));
        d.put("history", history);
        call.ok("", d);
    }

    // /app/1/getgamewinner gameid, version -> d as HnWinListBean's list: the round's winners, most first
    private static void getgamewinner(Call call, State state) throws IOException {
        GameServer.Game g = GameServer.game(call.text("gameid"));
        if (g == null) {
            call.refuse("游戏不存在");
            return;
        }
        List<Map.Entry<Integer, Long>> winners = new ArrayList<Map.Entry<Integer, Long>>();
        synchronized (GameServer.class) {
            for (GameServer.Round r : g.rounds) {
                if (String.valueOf(r.version).equals(call.text("version"))) {
                    winners.addAll(r.repay.entrySet());
                }
            }
        }
        Collections.sort(winners, new Comparator<Map.Entry<Integer, Long>>() {
            public int compare(Map.Entry<Integer, Long> a, Map.Entry<Integer, Long> b) {
                return Long.compare(b.getValue(), a.getValue());
            }
        });
        List<Object> d = new ArrayList<Object>();
        for (Map.Entry<Integer, Long> w : winners) {
            User u = state.user(w.getKey());
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("avatar", u.avatar);
            row.put("nick", u.nick);
            row.put("total_repay", String.valueOf(w.getValue()));
            d.add(row);
        }
        call.ok("", d);
    }

    // /app/1/sendExceptional gkey (jint, meig, taidx), rid: the tip's price goes to the anchor
    private static void sendExceptional(Call call, State state) throws IOException {
        User me = Accounts.current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        JsonElement gift = state.data().getAsJsonObject("games").getAsJsonObject("exceptional").get(call.text("gkey"));
        User anchor = state.user(call.text("rid"));
        if (gift == null) {
            call.refuse("礼物不存在");
            return;
        }
        if (anchor == null) {
            call.refuse("主播不存在");
            return;
        }
        if (anchor.id == me.id) {
            call.refuse("不能打赏自己");
            return;
        }
        JsonObject g = gift.getAsJsonObject();
        long price = g.get("price").getAsLong();
        if (me.coin < price) {
            call.refuse("余额不足");
            return;
        }
        state.sendGift(me, anchor, g.get("name").getAsString(), g.get("url").getAsString(), 1, price, price);
        Rooms.Room room = state.rooms().room(anchor.id);
        if (room != null && room.live) {
            room.dot += price;
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("fuser", Messages.fuser(me));
        data.put("gname", g);
        data.put("rid", String.valueOf(anchor.id));
        Sockets.sendToRoom(anchor.id, Messages.message("Exceptiona", data));
        call.ok("打赏成功", null);
    }
}
