package example.live;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Part of the stand-in for the app's backend (see LiveServer): the rooms (one per anchor, its id
// is the anchor's id), their live state while a show runs, the replays kept when a show ends, and
// the anchor applications. Other areas read it through LiveServer.state().rooms(); Lives answers
// the anchor's paths from it.
public final class Rooms {

    /** Live types (HnWhicType). */
    public static final int NORMAL = 0;
    public static final int PIRATE = 1;
    public static final int COW = 2;

    /** One anchor's room; it lasts across shows, the live fields describe the current or last one. */
    public static final class Room {
        /** The anchor's id, which is also the room id (rid). */
        public final int uid;
        public String title = "";
        /** Topic (live class) id. */
        public String liveclass = "";
        /** NORMAL, PIRATE or COW. */
        public int type = NORMAL;
        public boolean isPrivate;
        /** Cover file name under /upload/, or "". */
        public String logo = "";
        /** Address the anchor's stream is pushed to (genLive), and where viewers pull it from. */
        public String pushUrl;
        public String pullUrl;
        /** Room socket address (startLive's notify). */
        public String notify = "";
        /** Poker game server of a game room; "" while none. */
        public String gameurl = "";
        /** City and position the show started from. */
        public String addr = "";
        public double lng;
        public double lat;
        /** When the show started, in ms; 0 before the first. */
        public long start;
        /** True from startLive to stopLive. */
        public boolean live;
        /** The anchor is in the room (toEnterAnchorroom) rather than away (leaveAnchorRoom). */
        public boolean anchorHere;
        /** Last heartbeat (heartbeatAnchor) in ms, and how many came during this show. */
        public long lastBeat;
        public int beats;
        /** Users in the room now, and every user who came during this show. */
        public final Set<Integer> viewers = new LinkedHashSet<Integer>();
        public final Set<Integer> visitors = new LinkedHashSet<Integer>();
        /** Users who liked the anchor (attitude) during this show. */
        public final Set<Integer> likers = new LinkedHashSet<Integer>();
        /** Earnings (V银) of this show. */
        public long dot;
        /** Room admins (场控); they stay across shows. */
        public final Set<Integer> admins = new LinkedHashSet<Integer>();
        /** Shares of this room (sharesuc) by user id. */
        public final Map<Integer, Integer> shares = new LinkedHashMap<Integer, Integer>();

        Room(int uid) {
            this.uid = uid;
        }
    }

    /** A show that ended, kept to be watched again. */
    public static final class Replay {
        public final int id;
        public final int uid;
        public final String title;
        public final String logo;
        public final String addr;
        public final String liveclass;
        public final long start;
        public final long end;
        /** Address of the recorded show. */
        public final String url;
        public int watchNum;

        Replay(int id, Room room, long end, String url) {
            this.id = id;
            this.uid = room.uid;
            this.title = room.title;
            this.logo = room.logo;
            this.addr = room.addr;
            this.liveclass = room.liveclass;
            this.start = room.start;
            this.end = end;
            this.url = url;
        }
    }

    /** An anchor certification request, waiting for staff review. */
    public static final class Application {
        public final int uid;
        public final String realname;
        public final String phone;
        public final String idnumber;
        public final String describe;
        /** Uploaded photo names (one or two). */
        public final List<String> imgs;
        public final String video;
        public final long time;

        Application(int uid, String realname, String phone, String idnumber, String describe,
                    List<String> imgs, String video, long time) {
            this.uid = uid;
            this.realname = realname;
            this.phone = phone;
            this.idnumber = idnumber;
            this.describe = describe;
            this.imgs = imgs;
            this.video = video;
            this.time = time;
        }
    }

    private final Map<Integer, Room> rooms = new LinkedHashMap<Integer, Room>();
    private final List<Replay> replays = new ArrayList<Replay>();
    private final Map<Integer, Application> applications = new LinkedHashMap<Integer, Application>();
    private int nextReplayId;
    /** Where a replay is recorded: "{id}" stands for its id. */
    private String replayUrl;

    synchronized void reset(String replayUrl) {
        this.replayUrl = replayUrl;
        rooms.clear();
        replays.clear();
        applications.clear();
        nextReplayId = 1;
    }

    /** The anchor's room, or null when the anchor never had one. */
    public synchronized Room room(int uid) {
        return rooms.get(uid);
    }

    /** The anchor's room, made on first use. */
    public synchronized Room roomOf(int uid) {
        Room r = rooms.get(uid);
        if (r == null) {
            r = new Room(uid);
            rooms.put(uid, r);
        }
        return r;
    }

    public synchronized List<Room> rooms() {
        return new ArrayList<Room>(rooms.values());
    }

    /** The rooms live now, the latest started first. */
    public synchronized List<Room> live() {
        List<Room> live = new ArrayList<Room>();
        for (Room r : rooms.values()) {
            if (r.live) {
                live.add(r);
            }
        }
        Collections.sort(live, new Comparator<Room>() {
            public int compare(Room a, Room b) {
                return Long.compare(b.start, a.start);
            }
        });
        return live;
    }

    /** Starts a show in the anchor's room (its settings set by the caller first). */
    public synchronized void start(Room r, long now) {
        r.live = true;
        r.anchorHere = true;
        r.start = now;
        r.lastBeat = 0;
        r.beats = 0;
        r.viewers.clear();
        r.visitors.clear();
        r.likers.clear();
        r.dot = 0;
    }

    /** Ends the show and keeps it as a replay. */
    public synchronized Replay stop(Room r, long now) {
        r.live = false;
        r.anchorHere = false;
        r.viewers.clear();
        int id = nextReplayId++;
        Replay p = new Replay(id, r, now, replayUrl.replace("{id}", String.valueOf(id)));
        replays.add(p);
        return p;
    }

    /** Every replay, oldest first. */
    public synchronized List<Replay> replays() {
        return new ArrayList<Replay>(replays);
    }

    public synchronized Replay replay(String id) {
        for (Replay p : replays) {
            if (String.valueOf(p.id).equals(id)) {
                return p;
            }
        }
        return null;
    }

    public synchronized void removeReplay(Replay p) {
        replays.remove(p);
    }

    synchronized void apply(Application a) {
        applications.put(a.uid, a);
    }

    /** The user's application waiting for review, or null. */
    public synchronized Application application(int uid) {
        return applications.get(uid);
    }

    /** Ends the review of the user's application (see State.approveAnchor). */
    synchronized void reviewed(int uid) {
        applications.remove(uid);
    }
}
