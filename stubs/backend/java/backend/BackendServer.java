/*
 * Stand-in for the app's own API server: the host that com.elsator.android.data.api.IAPIService
 * talks to (the app reaches it only through its STAGING environment and the staging_server_url
 * preference). Own code, not the real server: a small HTTP server on 127.0.0.1 that keeps its
 * state in memory (State), loaded from a JSON seed, and answers the app's calls from that state
 * (Api). It also serves the media files that the seed's episodes name, under /media/<file>.
 *
 * Tests: BackendServer.start(0, seed) ... baseUrl() ... stop().
 * Standalone: java -cp <gson.jar>:<classes> backend.BackendServer <port> <seed.json>
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final Api api;

    private BackendServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
        this.api = new Api(state, this);
        this.pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the state loaded from seed. */
    public static BackendServer start(int port, Path seed) throws IOException {
        State state = State.load(seed);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(http, state);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:PORT/ , the value for the app's staging_server_url preference. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** For Java tests only (no HTTP route does this): the user now holds a paid plan. */
    public void grantPremium(int userId) {
        synchronized (state) {
            state.user(userId).premium = true;
        }
    }

    /** For Java tests only (payments never verify here): the user holds a bought chat with this expert until untilMillis. */
    public void grantExpertChat(int userId, int expertId, long untilMillis) {
        synchronized (state) {
            state.user(userId).expertChatUntil.put(expertId, untilMillis);
        }
    }

    /** For Java tests only (the seed's app_update.min_version_code): app versions below it must update. */
    public void setMinVersionCode(int versionCode) {
        synchronized (state) {
            state.minVersionCode = versionCode;
        }
    }

    /** For Java tests only: the app's config carries flag (as the seed's "config" would), or no longer. */
    public void setConfigFlag(String flag, boolean on) {
        synchronized (state) {
            if (on) state.configOverrides.addProperty(flag, true);
            else state.configOverrides.remove(flag);
        }
    }

    /** For Java tests only: the series' release date (yyyy-MM-dd), as the seed's release_date; the one it had. */
    public String setReleaseDate(String slug, String date) {
        synchronized (state) {
            State.Series x = state.seriesBySlug(slug);
            String before = x.releaseDate;
            x.releaseDate = date;
            return before;
        }
    }

    /** For Java tests only: the trial plan offers the phone's UPI app on its buy button (payment_app_name_in_buy_now_cta). */
    public void offerUpiAppOnTrialPlan(boolean offer) {
        synchronized (state) {
            state.trialUpiCta = offer;
        }
    }

    /** For Java tests only: the id of the user with this phone number, or null. */
    public Integer userIdForPhone(String phone) {
        synchronized (state) {
            State.User u = state.userByPhone(phone);
            return u == null ? null : u.id;
        }
    }

    /** For Java tests only: the FCM tokens the user registered (register-fcm), in order. */
    public java.util.List<String> fcmTokensOf(int userId) {
        synchronized (state) {
            return new java.util.ArrayList<>(state.user(userId).fcmTokens);
        }
    }

    /** For Java tests only: the last seek position record-events gave for the episode, or null. */
    public Long seekOf(int userId, int episodeId) {
        synchronized (state) {
            return state.user(userId).seek.get(episodeId);
        }
    }

    /** For tests: the status of an order ("created", "initiated", "failed"), or null. */
    public String orderStatus(int orderId) {
        synchronized (state) {
            State.Order o = state.orders.get(orderId);
            return o == null ? null : o.status;
        }
    }

    /** For tests: the app feedback (rating reasons) that users sent, as JSON, oldest first. */
    public java.util.List<String> feedbackSent() {
        synchronized (state) {
            java.util.List<String> out = new java.util.ArrayList<>();
            for (com.google.gson.JsonObject f : state.feedback) out.add(f.toString());
            return out;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/backend/seed.json");
        BackendServer server = start(port, seed);
        System.out.println("backend stand-in listening on " + server.baseUrl() + " (seed " + seed + ")");
    }

    // ------------------------------------------------------------------------------------------
    // HTTP plumbing
    // ------------------------------------------------------------------------------------------

    /** One parsed request: path parameters are filled in by the router. */
    static final class Request {
        String method;
        String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        Integer userId;

        String q(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qAll(String key) {
            List<String> v = query.get(key);
            return v == null ? List.of() : v;
        }

        int page() {
            try {
                String p = q("page");
                return p == null ? 1 : Math.max(1, Integer.parseInt(p.trim()));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        int pageSize(int def) {
            try {
                String p = q("page_size");
                return p == null ? def : Math.max(1, Integer.parseInt(p.trim()));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A body value under any of the given keys (snake_case as sent by Gson, camelCase by field name). */
        String arg(String... keys) {
            for (String k : keys) {
                JsonElement e = body.get(k);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        JsonElement argJson(String... keys) {
            for (String k : keys) {
                JsonElement e = body.get(k);
                if (e != null && !e.isJsonNull()) return e;
            }
            return null;
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    /** An answer that is an error: rendered in the body shape the app's error parsing reads. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/media/")) {
                serveMedia(ex, URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8));
                return;
            }
            Request req = parse(ex);
            int[] status = {200};
            JsonElement out;
            try {
                synchronized (state) {
                    req.userId = state.userForToken(req.header("Authorization"), req.header("token-fcm"));
                    out = api.dispatch(req, status);
                }
            } catch (ApiError e) {
                status[0] = e.status;
                out = errorBody(e.code, e.getMessage());
            } catch (NumberFormatException e) {
                status[0] = 400;
                out = errorBody("bad_request", "Not a number: " + e.getMessage());
            } catch (RuntimeException e) {
                status[0] = 500;
                out = errorBody("server_error", String.valueOf(e));
            }
            send(ex, status[0], "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static JsonObject errorBody(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        o.addProperty("error_message", message);
        o.addProperty("error_code", code);
        return o;
    }

    private static Request parse(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.path = ex.getRequestURI().getPath();
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        byte[] raw = readAll(ex.getRequestBody());
        if (raw.length == 0) return r;
        String type = r.header("Content-Type") == null ? "" : r.header("Content-Type");
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            parseMultipart(raw, type, r);
        } else if (text.trim().startsWith("{")) {
            try {
                r.body = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, "bad_request", "Malformed JSON body");
            }
        } else {
            Map<String, List<String>> form = new LinkedHashMap<>();
            parseForm(text, form);
            form.forEach((k, v) -> r.body.addProperty(k, v.get(0)));
        }
        return r;
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** multipart/form-data: text parts go to body, parts with a filename to files. */
    private static void parseMultipart(byte[] raw, String type, Request r) {
        int b = type.indexOf("boundary=");
        if (b < 0) throw new ApiError(400, "bad_request", "Multipart body without boundary");
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(name.group(1), bytes);
            } else {
                r.body.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    /** Files under the seed's media folder and uploads kept in memory; single byte ranges for players. */
    private void serveMedia(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (state) {
            data = state.uploads.get(name);
        }
        if (data == null) {
            Path file = state.mediaDir.resolve(name).normalize();
            if (name.contains("..") || !file.startsWith(state.mediaDir) || !Files.isRegularFile(file)) {
                send(ex, 404, "application/json", errorBody("not_found", "No media " + name).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            data = Files.readAllBytes(file);
        }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : name.endsWith(".m3u8")
                ? "application/vnd.apple.mpegurl" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] se = range.substring(6).split("-", -1);
            try {
                long start = se[0].isEmpty() ? data.length - Long.parseLong(se[1]) : Long.parseLong(se[0]);
                long end = se[0].isEmpty() || se[1].isEmpty() ? data.length - 1 : Math.min(Long.parseLong(se[1]), data.length - 1);
                if (start < 0 || start > end) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                    send(ex, 416, type, new byte[0]);
                    return;
                }
                ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
                send(ex, 206, type, java.util.Arrays.copyOfRange(data, (int) start, (int) end + 1));
                return;
            } catch (NumberFormatException ignored) {
                // not a range we read: whole file below
            }
        }
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        send(ex, 200, type, data);
    }
}
