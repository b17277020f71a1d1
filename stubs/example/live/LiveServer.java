package example.live;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

// Stand-in for the app's own backend (http://live.example/app/1/..., uploads and files under
// /upload/ on every image host): one HTTP server on 127.0.0.1:80 that keeps its state in memory
// (State) and computes each answer from it. The host names reach it through the hosts file.
// Each area registers its paths in ROUTES (Accounts, Uploads, ...); the sockets are Sockets'.
public final class LiveServer {

    /** One path of the app's API. */
    public interface Route {
        void handle(Call call, State state) throws IOException;
    }

    /** A route that needs a login: it gets the logged-in user. */
    public interface UserRoute {
        void handle(Call call, State state, User me) throws IOException;
    }

    /** Registers a path that needs a login: answers c 10000 without one. */
    static void putLoggedIn(Map<String, Route> routes, String path, final UserRoute route) {
        routes.put(path, new Route() {
            public void handle(Call call, State state) throws IOException {
                User me = Accounts.current(call, state);
                if (me == null) {
                    call.notLoggedIn();
                    return;
                }
                route.handle(call, state, me);
            }
        });
    }

    private static final Map<String, Route> ROUTES = new HashMap<String, Route>();
    private static final State STATE = new State();
    private static HttpServer server;

    static {
        Accounts.register(ROUTES);
        Uploads.register(ROUTES);
        Profiles.register(ROUTES);
        Messages.register(ROUTES);
        Wallet.register(ROUTES);
        Lives.register(ROUTES);
        Home.register(ROUTES);
        Audience.register(ROUTES);
        RoomCards.register(ROUTES);
        Games.register(ROUTES);
        GameServer.register(ROUTES);
    }

    private LiveServer() {
    }

    /** Starts the server once; later calls do nothing. It runs on daemon threads. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        final HttpServer created;
        try {
            created = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:80", e);
        }
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "live-server");
                t.setDaemon(true);
                return t;
            }
        });
        created.setExecutor(pool);
        created.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        // The server's dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                created.start();
            }
        }, "live-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = created;
        Sockets.start(STATE);
    }

    /** The server's state, for tests. */
    public static State state() {
        return STATE;
    }

    /** Forgets every user, session, code and upload, and reloads the starting data. */
    public static void reset() {
        GameServer.reset();
        STATE.reset();
        Messages.reset();
        Sockets.closeAll();
        Wallet.reset();
        Audience.reset();
        RoomCards.reset();
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("live server on 127.0.0.1:80, sockets on 127.0.0.1:" + Sockets.PORT);
        Thread.currentThread().join();
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            String path = call.path();
            Route route = ROUTES.get(path);
            if (route == null && Uploads.isFilePath(path)) {
                route = Uploads.FILES;
            }
            if (route == null && Lives.isSongPath(path)) {
                route = Lives.SONGS;
            }
            if (route == null && Home.isGiftPage(path)) {
                route = Home.GIFT_DETAIL;
            }
            if (route == null) {
                call.notFound();
                return;
            }
            synchronized (STATE) {
                route.handle(call, STATE);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            try {
                byte[] body = "server error".getBytes("UTF-8");
                exchange.sendResponseHeaders(500, body.length);
                exchange.getResponseBody().write(body);
            } catch (IOException ignored) {
                // the answer was already started
            }
        } finally {
            exchange.close();
        }
    }
}
