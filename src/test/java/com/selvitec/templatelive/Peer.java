package com.selvitec.templatelive;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import example.live.LiveServer;
import example.live.User;

/**
 * Another device, for tests with a second user (or the same account elsewhere): it calls the
 * server's own paths over plain HTTP with cookies of its own, not through the app, and can keep
 * its user's app-wide socket (or a room socket) open, collecting what arrives.
 */
public final class Peer {

    /**
     * Cookies by name, in the order first set; a later Set-Cookie of the same name replaces the
     * value but keeps its place in the Cookie header.
     */
    private final Map<String, String> cookies = new LinkedHashMap<>();
    /** The socket messages received, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * Set by phone(); goLive and the bet helpers read its id, so a Peer made otherwise has none.
     */
    public User user;

    /** A new phone account, logged in on this device. */
    public static Peer phone(String phone, String password) {
        LiveServer.start();
        Peer peer = new Peer();
        // The account is made on the server's state first, so the login that follows finds it.
        peer.user = LiveServer.state().addPhoneUser(phone, password);
        peer.login(phone, password);
        return peer;
    }

    /** Logs in with a phone and password; answers the server's envelope. */
    public JsonObject login(String phone, String password) {
        return call("/app/1/login", "authtype", "phone", "authtoken", phone, "authsecret", password);
    }

    /** GET http://live.example{path}?{names and values}; answers the envelope. */
    public JsonObject call(String path, Object... namesAndValues) {
        try {
            StringBuilder query = new StringBuilder();
            // The arguments go in name, value pairs, and only values are URL-encoded: call("/x",
            // "a", 1, "b", "c d") asks for /x?a=1&b=c+d. An odd count runs past the end and ends
            // as IllegalStateException.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                query.append(i == 0 ? "?" : "&").append(namesAndValues[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(namesAndValues[i + 1]), "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL("http://live.example" + path + query).openConnection();
            StringBuilder cookie = new StringBuilder();
            for (Map.Entry<String, String> c : cookies.entrySet()) {
                cookie.append(cookie.length() > 0 ? "; " : "").append(c.getKey()).append('=').append(c.getValue());
            }
            // Sent even before any cookie is known, then as an empty header.
            http.setRequestProperty("Cookie", cookie.toString());
            // getInputStream throws on an error status, so such an answer never reaches the parser
            // and ends as IllegalStateException.
            try (InputStream in = http.getInputStream()) {
                for (Map.Entry<String, List<String>> h : http.getHeaderFields().entrySet()) {
                    if ("Set-Cookie".equalsIgnoreCase(h.getKey())) {
                        for (String header : h.getValue()) {
                            // Only the name=value part before the first ';' is kept, and it is cut
                            // at the first '=', so a value may hold '='. A header with no '='
                            // throws.
                            String pair = header.split(";")[0];
                            cookies.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                        }
                    }
                }
                // The body must be a JSON object; an array or a bare value throws.
                return JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the app-wide socket the server names for this device (getPubNotifyUrl). */
    public Peer listen() {
        // The envelope's "d" holds the socket URL.
        return listen(call("/app/1/getPubNotifyUrl").get("d").getAsString());
    }

    /**
     * Certifies this user and starts a show as the anchor's screens do (genLive, startLive: a
     * public room of the first topic), then listens on the room socket startLive names.
     */
    public Peer goLive(String title) {
        return goLive(title, 0);
    }

    /** The same, in a room of the live type (0 normal, 1 pirate, 2 cow). */
    public Peer goLive(String title, int livetype) {
        // The anchor is approved on the server's state before genLive and startLive are called.
        LiveServer.state().approveAnchor(user.id);
        call("/app/1/genLive");
        String topic = LiveServer.state().data().getAsJsonArray("liveclasses").get(0).getAsJsonObject().get("id").getAsString();
        JsonObject started = call("/app/1/startLive", "liveclass", topic, "liveprivate", "0", "livetitle", title,
                "livelogo", "", "liveaddr", "", "lng", "0", "lat", "0", "livetype", String.valueOf(livetype));
        // startLive's answer names the room socket in d.notify.
        return listen(started.getAsJsonObject("d").get("notify").getAsString());
    }

    /** Opens a socket at the URL, collecting what arrives in received. */
    public Peer listen(String url) {
        try {
            WebSocketClient socket = new WebSocketClient(new URI(url)) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                }

                @Override
                public void onMessage(String message) {
                    // Runs on the socket's own thread; the copy-on-write list lets a test read
                    // received while messages still arrive.
                    received.add(message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                }

                @Override
                public void onError(Exception ex) {
                }
            };
            // A daemon thread, so a socket left open never keeps the test JVM alive; nothing here
            // closes it.
            socket.setDaemon(true);
            // Waits for the handshake; false means it failed.
            if (!socket.connectBlocking()) {
                throw new AssertionError("the socket did not open");
            }
            return this;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
