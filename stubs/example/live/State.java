package example.live;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

// Part of the stand-in for the app's backend (see LiveServer): everything the server keeps, in
// memory, plus the starting data read from data.json. Tests reach it through LiveServer.state().
public final class State {

    /** data.json on the class path, else under the project folder (the working directory). */
    static final String DATA_RESOURCE = "/example/live/data.json";
    static final String DATA_FILE = "stubs/example/live/data.json";

    /** An uploaded file. */
    public static final class Upload {
        public final String contentType;
        public final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Random random = new SecureRandom();
    private JsonObject data;
    private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    /** Session id (cookie sid) to user id. */
    private final Map<String, Integer> sessions = new HashMap<String, Integer>();
    /** "type:phone" to the SMS code that would have been sent. */
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    /** Phone to the last code sent to it, whatever the type. */
    private final Map<String, String> lastSms = new HashMap<String, String>();
    private final Map<String, Upload> uploads = new HashMap<String, Upload>();
    /** Feedback sent from the feedback page: {uid, text}. */
    private final List<String[]> feedback = new ArrayList<String[]>();
    private final List<GiftLog> giftLogs = new ArrayList<GiftLog>();
    /** Every period of every gift draw, oldest first; a draw's id is its place here plus one. */
    private final List<Draw> draws = new ArrayList<Draw>();
    private final Rooms rooms = new Rooms();
    private int nextId;

    State() {
        reset();
    }

    /** Forgets everything and reloads the starting data. */
    public synchronized void reset() {
        data = loadData();
        users.clear();
        sessions.clear();
        smsCodes.clear();
        lastSms.clear();
        uploads.clear();
        feedback.clear();
        giftLogs.clear();
        draws.clear();
        rooms.reset(data.getAsJsonObject("live").get("replay").getAsString());
        nextId = data.get("firstUserId").getAsInt();
    }

    /** The starting data (data.json). */
    public synchronized JsonObject data() {
        return data;
    }

    // ---- users

    public synchronized User user(int id) {
        return users.get(id);
    }

    /** The user with this id as text, or null. */
    public synchronized User user(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public synchronized List<User> users() {
        return new ArrayList<User>(users.values());
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByOpenid(String platform, String openid) {
        for (User u : users.values()) {
            if (openid != null && openid.equals(u.openids.get(platform))) {
                return u;
            }
        }
        return null;
    }

    /** Makes an account with the starting values of data.json's "newUser". */
    public synchronized User newUser(String nick) {
        JsonObject defaults = data.getAsJsonObject("newUser");
        User u = new User(nextId++);
        u.nick = nick != null && !nick.isEmpty() ? nick : defaults.get("nickPrefix").getAsString() + u.id;
        u.avatar = defaults.get("avatar").getAsString();
        u.sex = defaults.get("sex").getAsString();
        u.birth = defaults.get("birth").getAsString();
        u.addr = defaults.get("addr").getAsString();
        u.intro = defaults.get("intro").getAsString();
        u.coin = defaults.get("coin").getAsLong();
        u.dot = defaults.get("dot").getAsLong();
        u.richlvl = defaults.get("richlvl").getAsInt();
        u.isanchor = 0;
        u.anchorMsg = "";
        users.put(u.id, u);
        return u;
    }

    /** Test hook: an account with a phone and password, as registration makes it. */
    public synchronized User addPhoneUser(String phone, String password) {
        User u = newUser(null);
        u.phone = phone;
        u.password = password;
        return u;
    }

    /** Staff review hook: the user's anchor application is approved; the user may go live. */
    public synchronized void approveAnchor(int uid) {
        User u = users.get(uid);
        u.isanchor = 1;
        u.anchorMsg = "";
        rooms.reviewed(uid);
    }

    // ---- rooms

    /** Every anchor's room, the replays and the anchor applications. */
    public Rooms rooms() {
        return rooms;
    }

    // ---- sessions

    /** Starts a session for the user, ending the user's other sessions; answers its id. */
    public synchronized String startSession(int uid) {
        endSessionsOf(uid);
        String sid = token(16);
        sessions.put(sid, uid);
        return sid;
    }

    public synchronized void endSession(String sid) {
        if (sid != null) {
            sessions.remove(sid);
        }
    }

    public synchronized void endSessionsOf(int uid) {
        Iterator<Map.Entry<String, Integer>> it = sessions.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == uid) {
                it.remove();
            }
        }
    }

    /** The user of a session, when the session exists and belongs to that uid cookie. */
    public synchronized User sessionUser(String sid, String uidCookie) {
        if (sid == null || uidCookie == null) {
            return null;
        }
        Integer uid = sessions.get(sid);
        if (uid == null || !String.valueOf(uid).equals(uidCookie.trim())) {
            return null;
        }
        return users.get(uid);
    }

    public synchronized boolean isLoggedIn(int uid) {
        return sessions.containsValue(uid);
    }

    // ---- SMS codes

    /** Makes and keeps the code that would be texted to the phone for this kind of request. */
    public synchronized String newSmsCode(String type, String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(type + ":" + phone, code);
        lastSms.put(phone, code);
        return code;
    }

    /** The code kept for this kind of request and phone, or null. */
    public synchronized String smsCode(String type, String phone) {
        return smsCodes.get(type + ":" + phone);
    }

    /** A code is good once. */
    public synchronized void useSmsCode(String type, String phone) {
        smsCodes.remove(type + ":" + phone);
    }

    /** Test hook: the last code "texted" to the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    // ---- gifts sent, and the gift draws they enter (the room, the draw progress and the wallet read them)

    /** A gift sent: what the sender paid and the receiver earned. */
    public static final class GiftLog {
        public final int from;
        public final int to;
        public final String gname;
        /** File name under /upload/. */
        public final String icon;
        public final int num;
        /** Coins the sender paid (V钻). */
        public final long coin;
        /** Earnings the receiver got (V银). */
        public final long dot;
        /** When it was sent, in milliseconds. */
        public long time;

        GiftLog(int from, int to, String gname, String icon, int num, long coin, long dot, long time) {
            this.from = from;
            this.to = to;
            this.gname = gname;
            this.icon = icon;
            this.num = num;
            this.coin = coin;
            this.dot = dot;
            this.time = time;
        }
    }

    /** One period (qishu) of a gift's draw for a prize; drawn when its total places are taken. */
    public static final class Draw {
        public final int id;
        public final String gname;
        public final String shop;
        /** File name under /upload/. */
        public final String icon;
        public final int qishu;
        public final int total;
        public final List<Bet> bets = new ArrayList<Bet>();
        /** The winning place once drawn, else null. */
        public Bet winner;
        public long revealTime;

        Draw(int id, String gname, String shop, String icon, int qishu, int total) {
            this.id = id;
            this.gname = gname;
            this.shop = shop;
            this.icon = icon;
            this.qishu = qishu;
            this.total = total;
        }
    }

    /** One place in a draw. */
    public static final class Bet {
        public final int uid;
        public final String code;
        public final long time;

        Bet(int uid, String code, long time) {
            this.uid = uid;
            this.code = code;
            this.time = time;
        }
    }

    /**
     * A gift sent (the room's gift paths call this once their checks pass): the sender pays coin,
     * the receiver earns dot, and each of the num gifts takes the sender a place in the gift's
     * current draw, when data.json's "draws" has one for it.
     */
    public synchronized GiftLog sendGift(User from, User to, String gname, String icon, int num, long coin, long dot) {
        from.coin -= coin;
        to.dot += dot;
        GiftLog log = new GiftLog(from.id, to.id, gname, icon, num, coin, dot, System.currentTimeMillis());
        giftLogs.add(log);
        // The wealth level follows the coins spent in total: richLevels holds the total from
        // which each level starts, Lv.1 first.
        long spent = spent(from.id);
        JsonArray levels = data.getAsJsonArray("richLevels");
        for (int lvl = 1; lvl <= levels.size(); lvl++) {
            if (spent >= levels.get(lvl - 1).getAsLong()) {
                from.richlvl = lvl;
            }
        }
        for (int i = 0; i < num; i++) {
            enterDraw(from.id, gname, log.time);
        }
        return log;
    }

    /** The coins the user has spent in total. */
    public synchronized long spent(int uid) {
        long spent = 0;
        for (GiftLog g : giftLogs) {
            spent += g.from == uid ? g.coin : 0;
        }
        return spent;
    }

    public synchronized List<GiftLog> giftLogs() {
        return new ArrayList<GiftLog>(giftLogs);
    }

    public synchronized List<Draw> draws() {
        return new ArrayList<Draw>(draws);
    }

    /** The draw with this id as text, or null. */
    public synchronized Draw draw(String id) {
        try {
            return draws.get(Integer.parseInt(id.trim()) - 1);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void enterDraw(int uid, String gname, long time) {
        JsonObject rule = null;
        for (JsonElement e : data.getAsJsonArray("draws")) {
            if (e.getAsJsonObject().get("gift").getAsString().equals(gname)) {
                rule = e.getAsJsonObject();
            }
        }
        if (rule == null) {
            return;
        }
        Draw current = null;
        int periods = 0;
        for (Draw d : draws) {
            if (d.gname.equals(gname)) {
                periods++;
                current = d.winner == null ? d : null;
            }
        }
        if (current == null) {
            current = new Draw(draws.size() + 1, gname, rule.get("shop").getAsString(),
                    rule.get("icon").getAsString(), periods + 1, rule.get("total").getAsInt());
            draws.add(current);
        }
        current.bets.add(new Bet(uid, String.valueOf(10000001 + current.bets.size()), time));
        if (current.bets.size() == current.total) {
            current.winner = current.bets.get(random.nextInt(current.total));
            current.revealTime = time;
            RoomCards.drawn(this, current);
        }
    }

    // ---- uploads

    /** Keeps a file and answers its new name (random, with the sent file's extension). */
    public synchronized String addUpload(String originalName, String contentType, byte[] bytes) {
        String ext = "";
        if (originalName != null) {
            int dot = originalName.lastIndexOf('.');
            if (dot >= 0 && dot < originalName.length() - 1) {
                ext = originalName.substring(dot).toLowerCase();
            }
        }
        String name;
        do {
            name = token(8) + ext;
        } while (uploads.containsKey(name));
        uploads.put(name, new Upload(contentType, bytes));
        return name;
    }

    public synchronized Upload upload(String name) {
        return uploads.get(name);
    }

    // ---- feedback

    public synchronized void addFeedback(String uid, String text) {
        feedback.add(new String[]{uid, text});
    }

    /** Test hook: the feedback sent, {uid, text} each. */
    public synchronized List<String[]> feedback() {
        return new ArrayList<String[]>(feedback);
    }

    private String token(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    private static JsonObject loadData() {
        InputStream in = State.class.getResourceAsStream(DATA_RESOURCE);
        try {
            if (in == null) {
                in = new FileInputStream(new File(System.getProperty("user.dir"), DATA_FILE));
            }
            Reader reader = new InputStreamReader(in, "UTF-8");
            try {
                return JsonParser.parseReader(reader).getAsJsonObject();
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_RESOURCE + " or " + DATA_FILE, e);
        }
    }
}
