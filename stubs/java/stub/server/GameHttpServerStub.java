package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talvovex.jarvis.crypto.CryptoUtils;
import com.talvovex.slark.common.GameConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game's HTTP server (the real one is not part of this project). One small
 * process on this machine, on the JDK's HTTP server: it answers each request that
 * com.talvovex.slark.http.HttpClient sends (a POST of form parameters, sent XOR-encoded with the
 * request key when its config has one) from the state of GameHttpState: accounts with
 * passwords, sessions, profiles, guilds, houses, islands, rankings, news, server time, the
 * dynamic-data versions list and the check of store purchases; a GET of a PNG under assets/ answers
 * with that image of the game, and a GET of the data release with its archive. Given a folder, it
 * keeps its state there between runs (state.json, read at start and written when it changes);
 * else each start is a fresh state.
 *
 * Run: java stub.server.GameHttpServerStub [port [state folder]]   (default GameConfig.HTTP_PORT)
 */
public class GameHttpServerStub implements HttpHandler {

    /** The request key of slark.http's DefaultRequestConfig and ProfileRequestConfig. */
    static final String REQUEST_KEY = "YOUR_SECRET_KEY";

    private final HttpServer server;
    private final ExecutorService executor;
    final GameHttpState state;
    /** Where the state is kept between runs, or null. */
    private final File stateFile;

    public GameHttpServerStub(int port) throws IOException {
        this(port, null);
    }

    public GameHttpServerStub(int port, File stateDir) throws IOException {
        if (stateDir != null && !stateDir.isDirectory() && !stateDir.mkdirs()) {
            throw new IOException("can not make " + stateDir);
        }
        stateFile = stateDir != null ? new File(stateDir, "state.json") : null;
        state = new GameHttpState(stateFile);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : GameConfig.HTTP_PORT;
        new GameHttpServerStub(port, args.length > 1 ? new File(args[1]) : null).start();
        System.out.println("game HTTP server stand-in listening on 127.0.0.1:" + port);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.startsWith("assets/") && path.endsWith(".png")) {
            sendImage(exchange, path);
            return;
        }
        if (path.equals(state.dataArchiveName())) {
            byte[] archive = Files.readAllBytes(state.dataArchive.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            exchange.sendResponseHeaders(200, archive.length);
            exchange.getResponseBody().write(archive);
            exchange.close();
            return;
        }
        String body = readBody(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length() > 0 && contentType != null && contentType.startsWith("text/plain")) {
            body = CryptoUtils.xorWithKey(body, REQUEST_KEY, false);
        }
        HashMap<String, String> params = parseForm(body);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            params.putAll(parseForm(query));
        }

        String reply;
        int code = 200;
        try {
            synchronized (state) {
                reply = state.answer(path, params);
                if (stateFile != null) {
                    state.save(stateFile);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = null;
        }
        if (reply == null) {
            code = 404;
            reply = "unknown request: " + path;
        } else if (params.get("nonce") != null) {
            // The client checks that the answer starts with the nonce it sent.
            reply = params.get("nonce") + reply;
        }

        byte[] bytes = reply.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** A PNG of the game's assets (the news images and the house ad's banner); 404 outside assets/. */
    private static void sendImage(HttpExchange exchange, String path) throws IOException {
        File file = new File(path).getCanonicalFile();
        boolean found = file.getPath().startsWith(new File("assets").getCanonicalPath() + File.separator) && file.isFile();
        byte[] bytes = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(found ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return new String(bytes.toByteArray(), "UTF-8");
    }

    static HashMap<String, String> parseForm(String form) throws IOException {
        HashMap<String, String> params = new HashMap<String, String>();
        if (form == null || form.length() == 0) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(URLDecoder.decode(pair, "UTF-8"), "");
            } else {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
