// Stand-in for the app's server (which cannot be had here): a small working replacement for the
// backend behind app/net/errors/NewsApiService.kt. It listens on 127.0.0.1 only, takes the app's
// JSON POST bodies, and answers in the app's envelope {"code","message","data","request_id"}
// (network/rsp/BaseResponse), computing every answer from the data in Store (seeded from
// /stubserver/seed.json) and the request.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class NewsServer {

    /** One endpoint: returns the envelope's data (a JsonElement, or null for an empty body). */
    public interface Handler {
        Object handle(Call call);
    }

    /** Thrown by a handler to answer with a non-zero code in the envelope. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Codes the app's callers check (AuthInterceptor, MediaDetailViewModel, OpenNewsAction...). */
    public static final int OK = 0, TOKEN_INVALID = -8, BAD_PARAM = -1, MEDIA_GONE = -5005,
            CONTENT_GONE = -5007, NICKNAME_WRONG = -5014, NOT_FOUND = 404;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private NewsServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) with the seed data loaded. */
    public static NewsServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            NewsServer server = new NewsServer(http, Store.fromSeed("http://127.0.0.1:" + http.getAddress().getPort() + "/"));
            NewsRoutes.register(server);
            UserRoutes.register(server);
            InteractRoutes.register(server);
            MiscRoutes.register(server);
            AnalyticsRoutes.register(server);
            http.createContext("/", server::serve);
            http.setExecutor(Executors.newFixedThreadPool(4));
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The server's data, for tests that want to look at or change it directly. */
    public Store store() {
        return store;
    }

    /** Adds an endpoint; the path is matched with or without its leading "/". */
    public void route(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    private static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    private void serve(HttpExchange ex) throws IOException {
        String requestId = UUID.randomUUID().toString().replace("-", "");
        int status = 200;
        JsonObject envelope = new JsonObject();
        try {
            String path = normalize(ex.getRequestURI().getPath());
            heard(path, ex);
            byte[] raw = ex.getRequestBody().readAllBytes();
            Object data;
            synchronized (store) {
                if ("PUT".equals(ex.getRequestMethod()) && path.startsWith("/upload/")) {
                    data = store.putFile(path.substring("/upload/".length()), raw);
                } else if ("GET".equals(ex.getRequestMethod()) && path.matches("/img/[\\w.-]+\\.(png|jpg)")) {
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                    sendRaw(ex, 200, Images.placeholder(path.substring("/img/".length())));
                    return;
                } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                    byte[] file = store.files.get(path.substring("/files/".length()));
                    sendRaw(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
                    return;
                } else {
                    Handler h = routes.get(path);
                    if (h == null) throw new ApiError(NOT_FOUND, "no such endpoint: " + path);
                    JsonObject body = parseBody(raw);
                    data = h.handle(new Call(store, body, ex.getRequestHeaders(), path));
                }
            }
            envelope.addProperty("code", OK);
            envelope.addProperty("message", "success");
            envelope.add("data", data == null ? JsonNull.INSTANCE
                    : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } catch (ApiError e) {
            if (e.code == NOT_FOUND) status = 404;
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            status = 500;
            envelope.addProperty("code", 500);
            envelope.addProperty("message", "server error: " + e);
            envelope.add("data", JsonNull.INSTANCE);
        }
        envelope.addProperty("request_id", requestId);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        sendRaw(ex, status, GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    // ---- what arrived: the headers of the latest request to each path (data-network) ----------
    private final Map<String, com.sun.net.httpserver.Headers> heard = new java.util.concurrent.ConcurrentHashMap<>();

    private void heard(String path, HttpExchange ex) {
        heard.put(path, ex.getRequestHeaders());
    }

    /** A header of the latest request to path, as it arrived ("" when absent). */
    public String lastHeader(String path, String name) {
        com.sun.net.httpserver.Headers h = heard.get(normalize(path));
        String v = h == null ? null : h.getFirst(name);
        return v == null ? "" : v;
    }

    private static JsonObject parseBody(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(BAD_PARAM, "body is not JSON");
        }
    }

    private static void sendRaw(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        NewsServer server = start(port);
        System.out.println("stand-in news server at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
