package example.live;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

// Part of the stand-in for the app's backend (see LiveServer): the WebSocket server of every
// socket the app opens, on 127.0.0.1:8282 (the app reaches it as live.example:8282). A
// connection's channel is its path without the query, e.g. /notify/10001 (the app-wide socket of
// user 10001) or /room/10002 (the room of anchor 10002, see Audience); each area registers what a
// path prefix means (Paths) and sends to a channel's connections. The app sends nothing but a
// close on these sockets; the server only pushes.
public final class Sockets {

    static final int PORT = 8282;
    static final String HOST = "live.example";

    /** What a connection under a registered path prefix means. */
    public interface Path {
        /**
         * Whether a client may open this socket: key is the path after the prefix, query the
         * part after '?' ("" when none). Called on the socket thread; a refused socket gets 404.
         */
        boolean accepts(String key, String query, State state);

        /** A socket it accepted is open (called on the socket thread, holding the state's lock). */
        default void opened(String key, String query, State state) {
        }
    }

    private static final Map<String, Path> PATHS = new ConcurrentHashMap<String, Path>();
    /** Channel (path without query) to its open connections. */
    private static final Map<String, Set<WebSocket>> CHANNELS = new ConcurrentHashMap<String, Set<WebSocket>>();
    private static WebSocketServer server;

    private Sockets() {
    }

    /** Registers the meaning of the paths that start with prefix (e.g. "/notify/"). */
    static void register(String prefix, Path path) {
        PATHS.put(prefix, path);
    }

    /** The URL the app connects to for a channel path. */
    static String url(String path) {
        return "ws://" + HOST + ":" + PORT + path;
    }

    /** Sends a message (Gson-encoded unless it is a String) to every connection of the channel. */
    public static void send(String channel, Object message) {
        Set<WebSocket> conns = CHANNELS.get(channel);
        if (conns == null) {
            return;
        }
        String text = message instanceof String ? (String) message : Call.GSON.toJson(message);
        for (WebSocket conn : conns) {
            if (conn.isOpen()) {
                conn.send(text);
            }
        }
    }

    /** Sends a binary frame to every connection of the channel. */
    public static void send(String channel, byte[] frame) {
        Set<WebSocket> conns = CHANNELS.get(channel);
        if (conns == null) {
            return;
        }
        for (WebSocket conn : conns) {
            if (conn.isOpen()) {
                conn.send(frame);
            }
        }
    }

    /** Sends a text message (as send) to everyone in the room of anchor rid (/room/rid). */
    public static void sendToRoom(int rid, Object message) {
        RoomCards.record(rid, message);
        send(Audience.ROOM + rid, message);
    }

    /** Sends a binary frame (a game message) to everyone in the room of anchor rid. */
    public static void sendToRoom(int rid, byte[] frame) {
        send(Audience.ROOM + rid, frame);
    }

    /** Sends to the app-wide sockets of a user (/notify/uid). */
    public static void sendToUser(int uid, Object message) {
        send(Messages.NOTIFY + uid, message);
    }

    /** Test hook: how many connections the channel has open. */
    public static int connections(String channel) {
        Set<WebSocket> conns = CHANNELS.get(channel);
        return conns == null ? 0 : conns.size();
    }

    /** Closes every connection (the server forgot everything it knew). */
    static void closeAll() {
        for (Set<WebSocket> conns : CHANNELS.values()) {
            for (WebSocket conn : conns) {
                conn.close(CloseFrame.GOING_AWAY);
            }
        }
        CHANNELS.clear();
    }

    /** Starts the socket server once, on daemon threads; later calls do nothing. */
    static synchronized void start(final State state) {
        if (server != null) {
            return;
        }
        final CountDownLatch started = new CountDownLatch(1);
        final Exception[] failed = new Exception[1];
        WebSocketServer created = new WebSocketServer(new InetSocketAddress("127.0.0.1", PORT)) {
            @Override
            public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft,
                                                                               ClientHandshake request) throws InvalidDataException {
                ServerHandshakeBuilder builder = super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
                String resource = request.getResourceDescriptor();
                int q = resource.indexOf('?');
                String channel = q >= 0 ? resource.substring(0, q) : resource;
                String query = q >= 0 ? resource.substring(q + 1) : "";
                for (Map.Entry<String, Path> e : PATHS.entrySet()) {
                    if (channel.startsWith(e.getKey())
                            && e.getValue().accepts(channel.substring(e.getKey().length()), query, state)) {
                        conn.setAttachment(new String[]{channel, e.getKey(), query});
                        return builder;
                    }
                }
                throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "no such socket: " + channel);
            }

            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                String[] opened = conn.getAttachment();
                String channel = opened[0];
                Set<WebSocket> conns = CHANNELS.get(channel);
                if (conns == null) {
                    CHANNELS.putIfAbsent(channel, new CopyOnWriteArraySet<WebSocket>());
                    conns = CHANNELS.get(channel);
                }
                conns.add(conn);
                Path path = PATHS.get(opened[1]);
                synchronized (state) {
                    path.opened(channel.substring(opened[1].length()), opened[2], state);
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                String[] opened = conn.getAttachment();
                Set<WebSocket> conns = opened == null ? null : CHANNELS.get(opened[0]);
                if (conns != null) {
                    conns.remove(conn);
                }
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                // The app sends nothing on these sockets.
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                if (conn == null) {
                    // the server itself failed (e.g. the port is taken)
                    failed[0] = ex;
                    started.countDown();
                }
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        created.setDaemon(true);
        created.setReuseAddr(true);
        created.start();
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failed[0] != null) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + PORT, failed[0]);
        }
        server = created;
    }
}
