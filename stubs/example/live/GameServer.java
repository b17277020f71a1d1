package example.live;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.angrycode.bean.Protobuf;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

// Stand-in for the poker games' own server (the game host server.example, reached as
// {gameurl}/hall, then at the address /hall names, which is this same server): it starts and stops
// a room's game (/start, /stop, signed as com.live.hnpoker.utils.EncryptUtils signs them), takes
// bets (/commit), answers a joiner's state (/status) and runs the rounds, pushing binary
// Protobuf.Message frames to the room's sockets: 0 ready, 6 bet totals, 1 result, 5 a joiner's
// snapshot, 3 the anchor gone. Its answers are {code, data}. Bets and wins move User.coin, the
// accounts of the app's server, whose game paths (Games) read the rounds kept here. Timings and
// odds are data.json's "games" config, the one /app/1/getgameconfig answers.
public final class GameServer {

    /** Live type (Rooms.PIRATE, Rooms.COW) to the game's name as the app sends it. */
    static final String PIRATE = "海盗船";
    static final String COW = "开心牛仔";

    /** One game: started by /start in a room, played in rounds (versions) until /stop. */
    public static final class Game {
        public final int id;
        public final int rid;
        /** Rooms.PIRATE or Rooms.COW. */
        public final int type;
        /** Round number, from 1; 0 before the first round. */
        public int version;
        /** True from a round's ready until its result (bets are open or about to be). */
        public boolean open;
        public boolean running = true;
        /** When the current round was made ready, in ms. */
        long readyAt;
        /** Stakes of this round by user id, per group. */
        final Map<Integer, int[]> bets = new LinkedHashMap<Integer, int[]>();
        final int[] totals = new int[3];
        /** The hands dealt this round: five {num 1..13, suit 1..4} each, in group order (pirate: left, right). */
        List<int[][]> hands;
        /** Finished rounds, oldest first. */
        public final List<Round> rounds = new ArrayList<Round>();
        ScheduledFuture<?> next;

        Game(int id, int rid, int type) {
            this.id = id;
            this.rid = rid;
            this.type = type;
        }
    }

    /** A finished round: its winning group and what each winner got back. */
    public static final class Round {
        public final int version;
        public final int best;
        /** User id to stake × odds, in the order they bet. */
        public final Map<Integer, Long> repay = new LinkedHashMap<Integer, Long>();

        Round(int version, int best) {
            this.version = version;
            this.best = best;
        }
    }

    private static final Random RANDOM = new SecureRandom();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "game-rounds");
            t.setDaemon(true);
            return t;
        }
    });
    /** The game running in each room, by rid. */
    private static final Map<Integer, Game> RUNNING = new LinkedHashMap<Integer, Game>();
    /** Test hook: rid to the group every round of the room's games is dealt to win. */
    private static final Map<Integer, Integer> WINNERS = new LinkedHashMap<Integer, Integer>();
    /** Every game ever started, by id. */
    private static final Map<Integer, Game> GAMES = new LinkedHashMap<Integer, Game>();
    /** Test hook: timings in seconds (start_countdown, interval, answer_countdown, flop_time, idle), or null. */
    private static int[] timings;
    private static int nextId = 1;

    private GameServer() {
    }

    static void register(Map<String, LiveServer.Route> routes) {
        routes.put("/hall", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                answer(call, 200, state.data().getAsJsonObject("games").get("host").getAsString());
            }
        });
        routes.put("/start", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                start(call, state);
            }
        });
        routes.put("/stop", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                stop(call, state);
            }
        });
        routes.put("/status", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                status(call, state);
            }
        });
        routes.put("/commit", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                commit(call, state);
            }
        });
    }

    /** Stops every game and forgets them (LiveServer.reset). */
    static synchronized void reset() {
        for (Game g : RUNNING.values()) {
            if (g.next != null) {
                g.next.cancel(false);
            }
            g.running = false;
        }
        RUNNING.clear();
        GAMES.clear();
        WINNERS.clear();
        timings = null;
        nextId = 1;
    }

    /** Test hook: short rounds, in seconds, for both games (until LiveServer.reset()). */
    public static synchronized void timings(int startCountdown, int interval, int answerCountdown, int flopTime, int idle) {
        timings = new int[]{startCountdown, interval, answerCountdown, flopTime, idle};
    }

    /** Test hook: from the next deal on, the room's rounds are dealt so that the group wins (pirate 0 is a draw). */
    public static synchronized void winner(int rid, int group) {
        WINNERS.put(rid, group);
    }

    /** The game running in the room, or null. */
    public static synchronized Game running(int rid) {
        return RUNNING.get(rid);
    }

    /** A game by its id (as text), or null. */
    static synchronized Game game(String id) {
        try {
            return GAMES.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The config /app/1/getgameconfig answers for a live type (1 pirate, 2 cow), or null. */
    static synchronized JsonObject config(State state, String type) {
        JsonElement c = state.data().getAsJsonObject("games").getAsJsonObject("config").get(type);
        if (c == null) {
            return null;
        }
        JsonObject config = c.getAsJsonObject().deepCopy();
        if (timings != null) {
            config.addProperty("start_countdown", timings[0]);
            config.addProperty("interval", timings[1]);
            config.addProperty("answer_countdown", timings[2]);
            config.addProperty("flop_time", timings[3]);
            config.addProperty("idle", timings[4]);
        }
        return config;
    }

    // /start rid, name, protocol, timestamp, sign -> 200 started, 401 already running
    private static void start(Call call, State state) throws IOException {
        if (!signed(call, state, "name", "protocol", "rid", "timestamp")) {
            return;
        }
        Rooms.Room r = state.rooms().room(intOf(call.text("rid")));
        int type = PIRATE.equals(call.text("name")) ? Rooms.PIRATE : COW.equals(call.text("name")) ? Rooms.COW : -1;
        if (r == null || !r.live || r.type != type) {
            answer(call, 404, "房间没有这个游戏");
            return;
        }
        synchronized (GameServer.class) {
            if (RUNNING.containsKey(r.uid)) {
                answer(call, 401, "游戏已开始");
                return;
            }
            Game g = new Game(nextId++, r.uid, type);
            GAMES.put(g.id, g);
            RUNNING.put(r.uid, g);
            schedule(g, 0);
        }
        answer(call, 200, "");
    }

    // /stop rid, timestamp, sign: the anchor ends the game; stakes of an unfinished round go back.
    private static void stop(Call call, State state) throws IOException {
        if (!signed(call, state, "rid", "timestamp")) {
            return;
        }
        synchronized (GameServer.class) {
            Game g = RUNNING.remove(intOf(call.text("rid")));
            if (g != null) {
                g.running = false;
                if (g.next != null) {
                    g.next.cancel(false);
                }
                if (g.open) {
                    for (Map.Entry<Integer, int[]> e : g.bets.entrySet()) {
                        User u = state.user(e.getKey());
                        u.coin += e.getValue()[0] + e.getValue()[1] + e.getValue()[2];
                    }
                    g.open = false;
                }
                push(g, 3, "");
            }
        }
        answer(call, 200, "");
    }

    // /status rid, uid: the room's state goes to the sockets as a snapshot (type 5).
    private static void status(Call call, State state) throws IOException {
        synchronized (GameServer.class) {
            Game g = RUNNING.get(intOf(call.text("rid")));
            if (g == null) {
                answer(call, 404, "游戏未开始");
                return;
            }
            int[] mine = g.bets.get(intOf(call.text("uid")));
            int[] t = times(state, g);
            long left = g.open ? (g.readyAt + (t[0] + t[1]) * 1000L - System.currentTimeMillis()) / 1000 : 0;
            Map<String, Object> snapshot = new LinkedHashMap<String, Object>();
            snapshot.put("left_time", Math.max(0, left));
            snapshot.put("gameid", g.id);
            snapshot.put("group_status", list(g.totals));
            snapshot.put("my_status", list(mine == null ? new int[3] : mine));
            push(g, 5, Call.GSON.toJson(snapshot));
        }
        answer(call, 200, "");
    }

    // /commit rid, uid, data "<group>_<amount>", version, timestamp, sign: a bet in the round, until its countdown ends.
    private static void commit(Call call, State state) throws IOException {
        if (!signed(call, state, "data", "rid", "timestamp", "uid", "version")) {
            return;
        }
        User u = state.user(call.text("uid"));
        String[] data = call.text("data").split("_");
        int group = data.length == 2 ? intOf(data[0]) : -1;
        int amount = data.length == 2 ? intOf(data[1]) : -1;
        synchronized (GameServer.class) {
            Game g = RUNNING.get(intOf(call.text("rid")));
            long now = System.currentTimeMillis();
            int[] t = g == null ? null : times(state, g);
            if (g == null || !g.open || !String.valueOf(g.version).equals(call.text("version"))
                    || now > g.readyAt + (t[0] + t[1]) * 1000L) {
                answer(call, 403, "不在下注时间");
                return;
            }
            if (u == null || group < 0 || group > 2 || amount <= 0) {
                answer(call, 400, "下注错误");
                return;
            }
            if (u.coin < amount) {
                answer(call, 402, "余额不足");
                return;
            }
            u.coin -= amount;
            int[] mine = g.bets.get(u.id);
            if (mine == null) {
                mine = new int[3];
                g.bets.put(u.id, mine);
            }
            mine[group] += amount;
            g.totals[group] += amount;
            Map<String, Object> totals = new LinkedHashMap<String, Object>();
            totals.put("status", list(g.totals));
            push(g, 6, Call.GSON.toJson(totals));
        }
        answer(call, 200, "");
    }

    // ---- rounds

    private static void schedule(final Game g, long seconds) {
        g.next = TIMER.schedule(new Runnable() {
            public void run() {
                State state = LiveServer.state();
                synchronized (state) {
                    synchronized (GameServer.class) {
                        if (!g.running) {
                            return;
                        }
                        if (g.open) {
                            result(state, g);
                        } else {
                            ready(state, g);
                        }
                    }
                }
            }
        }, seconds, TimeUnit.SECONDS);
    }

    /** A new round: the hands are dealt face down, then the intro and the betting countdown. */
    private static void ready(State state, Game g) {
        g.version++;
        g.bets.clear();
        g.totals[0] = g.totals[1] = g.totals[2] = 0;
        Integer winner = WINNERS.get(g.rid);
        do {
            g.hands = deal(g.type == Rooms.COW ? 3 : 2);
        } while (winner != null && best(g) != winner);
        g.readyAt = System.currentTimeMillis();
        g.open = true;
        if (g.type == Rooms.COW) {
            push(g, 0, String.valueOf(g.id));
        } else {
            Map<String, Object> ready = new LinkedHashMap<String, Object>();
            ready.put("gameid", g.id);
            ready.put("cards", list(card(g.hands.get(0)[0], 1), card(g.hands.get(1)[0], 1)));
            push(g, 0, Call.GSON.toJson(ready));
        }
        int[] t = times(state, g);
        schedule(g, t[0] + t[1]);
    }

    /** The betting ends: the hands are shown, the winners paid stake × odds, the round kept. */
    private static void result(State state, Game g) {
        g.open = false;
        int best = best(g);
        List<String> odds = new ArrayList<String>();
        for (JsonElement e : config(state, String.valueOf(g.type)).getAsJsonArray("odds")) {
            odds.add(e.getAsString());
        }
        Round round = new Round(g.version, best);
        for (Map.Entry<Integer, int[]> e : g.bets.entrySet()) {
            // as the app shows it: (int) (stake * Float.valueOf(odds))
            long win = (int) (e.getValue()[best] * Float.valueOf(odds.get(best)));
            if (win > 0) {
                state.user(e.getKey()).coin += win;
                round.repay.put(e.getKey(), win);
            }
        }
        g.rounds.add(round);
        List<Object> handcard = new ArrayList<Object>();
        for (int i = 0; i < g.hands.size(); i++) {
            int[][] hand = g.hands.get(i);
            List<Object> cards = new ArrayList<Object>();
            for (int k = 0; k < hand.length; k++) {
                cards.add(card(hand[k], k + 1));
            }
            int[] max = maxCard(hand);
            Map<String, Object> res = new LinkedHashMap<String, Object>();
            res.put("id", g.type == Rooms.COW ? i : i + 1);
            res.put("max_card_suit", max[1]);
            res.put("max_card_num", max[0]);
            res.put("bull", bull(hand));
            Map<String, Object> h = new LinkedHashMap<String, Object>();
            h.put("cards", cards);
            h.put("res", res);
            handcard.add(h);
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("best_id", best);
        result.put("handcard", handcard);
        push(g, 1, Call.GSON.toJson(result));
        int[] t = times(state, g);
        schedule(g, t[2] + t[4]);
    }

    /** Five-card hands from a shuffled deck. */
    private static List<int[][]> deal(int count) {
        List<Integer> deck = new ArrayList<Integer>();
        for (int c = 0; c < 52; c++) {
            deck.add(c);
        }
        Collections.shuffle(deck, RANDOM);
        List<int[][]> hands = new ArrayList<int[][]>();
        for (int h = 0; h < count; h++) {
            int[][] hand = new int[5][];
            for (int k = 0; k < 5; k++) {
                int c = deck.get(h * 5 + k);
                hand[k] = new int[]{c % 13 + 1, c / 13 + 1};
            }
            hands.add(hand);
        }
        return hands;
    }

    /**
     * The winning group. Cow: the best of the three hands (bull, then the highest card). Pirate:
     * the left ship (group 1) or the right one (group 2) with the higher bull, a draw (0) when equal.
     */
    private static int best(Game g) {
        if (g.type == Rooms.PIRATE) {
            int left = bull(g.hands.get(0));
            int right = bull(g.hands.get(1));
            return left > right ? 1 : right > left ? 2 : 0;
        }
        int best = 0;
        for (int i = 1; i < 3; i++) {
            if (rank(g.hands.get(i)) > rank(g.hands.get(best))) {
                best = i;
            }
        }
        return best;
    }

    /** Niuniu: three cards making a multiple of ten leave the other two's sum (10 is 牛牛); -1 no bull. */
    private static int bull(int[][] hand) {
        int sum = 0;
        for (int[] c : hand) {
            sum += Math.min(c[0], 10);
        }
        for (int i = 0; i < 5; i++) {
            for (int j = i + 1; j < 5; j++) {
                for (int k = j + 1; k < 5; k++) {
                    if ((Math.min(hand[i][0], 10) + Math.min(hand[j][0], 10) + Math.min(hand[k][0], 10)) % 10 == 0) {
                        return sum % 10 == 0 ? 10 : sum % 10;
                    }
                }
            }
        }
        return -1;
    }

    /** The highest card {num, suit}: by number, then suit (4 highest). */
    private static int[] maxCard(int[][] hand) {
        int[] max = hand[0];
        for (int[] c : hand) {
            if (c[0] * 4 + c[1] > max[0] * 4 + max[1]) {
                max = c;
            }
        }
        return max;
    }

    private static int rank(int[][] hand) {
        int[] max = maxCard(hand);
        return (bull(hand) + 1) * 100 + max[0] * 4 + max[1];
    }

    private static Map<String, Object> card(int[] c, int id) {
        Map<String, Object> card = new LinkedHashMap<String, Object>();
        card.put("id", id);
        card.put("num", c[0]);
        card.put("suit", c[1]);
        return card;
    }

    // ---- helpers

    private static int[] times(State state, Game g) {
        JsonObject c = config(state, String.valueOf(g.type));
        return new int[]{c.get("start_countdown").getAsInt(), c.get("interval").getAsInt(),
                c.get("answer_countdown").getAsInt(), c.get("flop_time").getAsInt(), c.get("idle").getAsInt()};
    }

    /** Sends a game frame to the room's sockets. */
    private static void push(Game g, int type, String data) {
        byte[] frame = Protobuf.Message.newBuilder().setVersion(g.version).setType(type).setData(data)
                .build().toByteArray();
        Sockets.sendToRoom(g.rid, frame);
    }

    /** Whether sign is the MD5 of the keys' key=value (in key order) plus the salt; else answers 403. */
    private static boolean signed(Call call, State state, String... keys) throws IOException {
        StringBuilder plain = new StringBuilder();
        for (String key : keys) {
            plain.append(key).append('=').append(call.text(key));
        }
        plain.append(state.data().getAsJsonObject("games").get("salt").getAsString());
        if (md5(plain.toString()).equals(call.text("sign"))) {
            return true;
        }
        answer(call, 403, "签名错误");
        return false;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(Call call, int code, String data) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("code", code);
        answer.put("data", data);
        call.json(answer);
    }

    private static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<Object>();
        Collections.addAll(list, items);
        return list;
    }

    private static List<Object> list(int[] values) {
        List<Object> list = new ArrayList<Object>();
        for (int v : values) {
            list.add(v);
        }
        return list;
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
