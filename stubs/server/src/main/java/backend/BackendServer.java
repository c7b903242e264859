// Backend replacement (stand-in for the merchant API server, OSS object storage and the VOD upload host): HTTP on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * API calls: POST /&lt;path&gt; with the JSON data object, answered {code, msg, data}. OSS: PUT of any
 * other path stores the body (the bucket may lead the path), GET serves it back. VOD: POST
 * /vod/upload (multipart: signature, video, cover).
 */
public class BackendServer {

    /** The app's RestApiCode values. */
    static final int OK = 200, INVALID_TOKEN = 401, UN_LIVE = 403, USER_NOT_EXIT = 1001, FAIL = 500;
    static final long TOKEN_TTL = 2 * 3600 * 1000L, REFRESH_TTL = 30L * 24 * 3600 * 1000, SMS_TTL = 5 * 60 * 1000L;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();

    interface Api { Object call(Call c) throws Fail; }

    static final class Fail extends Exception {
        final int code;
        Fail(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    /** One API call: the request's data object and the logged-in account (null on open paths). */
    static final class Call {
        final JsonObject body; final State.Account user; final State st;
        Call(JsonObject body, State.Account user, State st) { this.body = body; this.user = user; this.st = st; }

        String s(String k) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        int i(String k, int def) {
            try { return s(k).isEmpty() ? def : (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return def; }
        }

        String need(String k, String msg) throws Fail {
            if (s(k).isEmpty()) throw fail(msg);
            return s(k);
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final String seed;
    volatile State state;
    private final Map<String, Api> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json not on the class path");
            seed = new String(readAll(in), StandardCharsets.UTF_8);
        }
        state = State.load(seed, baseUrl);
        this.seed = seed;
        UserApis.register(this);
        StoreApis.register(this);
        ContentApis.register(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the class path's /seed.json. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() { return baseUrl; }

    public State state() { return state; }

    /** Puts the state back as the seed made it (same base URL); the handlers take the new one from the next call. */
    public void reset() {
        synchronized (state) {
            state = State.load(seed, baseUrl);
        }
    }

    /** The last SMS code sent to phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            State.Sms sms = state.smsCodes.get(phone);
            return sms == null ? null : sms.code;
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend replacement running at " + s.baseUrl());
    }

    void route(String path, Api api) { routes.put(path, api); }

    void openRoute(String path, Api api) { routes.put(path, api); open.add(path); }

    static Fail fail(String msg) { return new Fail(FAIL, msg); }

    /** t, or the failure msg when it is null (not found). */
    static <T> T orFail(T t, String msg) throws Fail {
        if (t == null) throw fail(msg);
        return t;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceFirst("^/+", "");
            byte[] in = readAll(ex.getRequestBody());
            if ("POST".equals(method) && "vod/upload".equals(path)) {
                vodUpload(ex, in);
            } else if ("POST".equals(method)) {
                api(ex, path, in);
            } else if ("PUT".equals(method)) {
                ossPut(ex, path, in);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                serveFile(ex, path);
            } else {
                send(ex, 405, null, new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(FAIL, "服务器异常", null));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, byte[] in) throws IOException {
        Api api = routes.get(path);
        if (api == null) {
            sendJson(ex, 404, envelope(404, "接口不存在", null));
            return;
        }
        byte[] out;
        synchronized (state) {
            try {
                JsonElement body = in.length == 0 ? new JsonObject() : JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                if (body.isJsonNull()) body = new JsonObject();
                if (!body.isJsonObject()) throw fail("请求格式错误");
                State.Account user = open.contains(path) ? null : authenticate(ex);
                out = envelope(OK, "操作成功", api.call(new Call(body.getAsJsonObject(), user, state)));
            } catch (Fail f) {
                out = envelope(f.code, f.getMessage(), null);
            } catch (com.google.gson.JsonParseException e) {
                out = envelope(FAIL, "请求格式错误", null);
            }
        }
        sendJson(ex, 200, out);
    }

    private State.Account authenticate(HttpExchange ex) throws Fail {
        String token = ex.getRequestHeaders().getFirst("X-ACCESS-TOKEN");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if ((token == null || token.isEmpty()) && auth != null) token = auth.replaceFirst("(?i)^Bearer\\s+", "");
        State.Session s = token == null ? null : state.sessions.get(token);
        State.Account a = s == null ? null : state.account(s.accountId);
        if (s != null && s.ended && a == null) throw new Fail(USER_NOT_EXIT, "用户不存在");
        if (s == null || s.ended || s.expiresAt < System.currentTimeMillis()) throw new Fail(INVALID_TOKEN, "登录已过期");
        if (a == null) throw new Fail(USER_NOT_EXIT, "用户不存在");
        return a;
    }

    static byte[] envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    // ---- OSS object storage and file serving ----

    private String objectKey(String path) {
        return path.startsWith(state.ossBucket + "/") ? path.substring(state.ossBucket.length() + 1) : path;
    }

    /**
     * The body is stored without looking at the Authorization, Content-MD5 or x-oss-copy-source
     * headers. OSS rejects an unsigned write to a private bucket, answers an error when the body
     * does not match Content-MD5, and copies the named source object. Here a copy request would
     * instead store its empty body.
     */
    private void ossPut(HttpExchange ex, String path, byte[] in) throws Exception {
        String key = objectKey(path);
        if (key.isEmpty()) {
            send(ex, 400, null, new byte[0]);
            return;
        }
        synchronized (state) {
            state.files.put(key, new State.StoredFile(in, contentType(key)));
        }
        ex.getResponseHeaders().set("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(in)).toUpperCase(Locale.ROOT) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", hex(randomBytes(12)).toUpperCase(Locale.ROOT));
        ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(in)));
        send(ex, 200, null, new byte[0]);
    }

    /**
     * Any stored key is served to GET and HEAD without a signature check, unlike a private OSS
     * bucket, which refuses unsigned reads.
     */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        State.StoredFile f;
        synchronized (state) {
            f = state.files.get(path);
            if (f == null) f = state.files.get(objectKey(path));
        }
        if (f == null) send(ex, 404, "text/plain; charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, f.contentType, "HEAD".equals(ex.getRequestMethod()) ? null : f.bytes);
    }

    private static final String[] TYPES = {"png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
            "webp", "image/webp", "mp4", "video/mp4", "apk", "application/vnd.android.package-archive", "json", "application/json",
            "html", "text/html; charset=UTF-8", "txt", "text/plain; charset=UTF-8"};

    static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (int i = 0; i < TYPES.length; i += 2) if (TYPES[i].equals(ext)) return TYPES[i + 1];
        return "application/octet-stream";
    }

    /** CRC-64/XZ (ECMA-182 reflected), the value OSS answers in x-oss-hash-crc64ecma. */
    static long crc64(byte[] data) {
        long crc = -1;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) crc = (crc >>> 1) ^ (0xC96C5795D7870F42L & -(crc & 1));
        }
        return ~crc;
    }

    // ---- VOD upload host ----

    private void vodUpload(HttpExchange ex, byte[] in) throws Exception {
        Map<String, byte[]> parts = multipart(in, String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        JsonObject out = new JsonObject();
        byte[] sig = parts.get("signature");
        byte[] video = parts.get("video");
        if (sig == null || !validSignature(new String(sig, StandardCharsets.UTF_8).trim())) {
            out.addProperty("code", -1);
            out.addProperty("message", "签名无效");
        } else if (video == null || video.length == 0) {
            out.addProperty("code", -2);
            out.addProperty("message", "缺少视频文件");
        } else {
            String id;
            byte[] cover = parts.get("cover");
            synchronized (state) {
                id = state.nextId("52858908");
                state.files.put("vod/" + id + ".mp4", new State.StoredFile(video, "video/mp4"));
                if (cover != null && cover.length > 0) state.files.put("vod/" + id + ".jpg", new State.StoredFile(cover, "image/jpeg"));
            }
            out.addProperty("code", 0);
            out.addProperty("message", "ok");
            out.addProperty("videoId", id);
            out.addProperty("videoURL", baseUrl + "vod/" + id + ".mp4");
            out.addProperty("coverURL", cover != null && cover.length > 0 ? baseUrl + "vod/" + id + ".jpg" : "");
        }
        sendJson(ex, 200, GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** Base64(HMAC-SHA1(secretKey, original) + original), original = "secretId=..&currentTimeStamp=..&expireTime=..&random=..". */
    private boolean validSignature(String signature) {
        try {
            byte[] raw = Base64.getDecoder().decode(signature);
            if (raw.length <= 20) return false;
            byte[] original = Arrays.copyOfRange(raw, 20, raw.length);
            Map<String, String> q = new HashMap<>();
            for (String pair : new String(original, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            return state.vod.secretId.equals(q.get("secretId"))
                    && MessageDigest.isEqual(hmac("HmacSHA1", state.vod.secretKey, original), Arrays.copyOf(raw, 20))
                    && Long.parseLong(q.get("expireTime")) > System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            return false;
        }
    }

    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return parts;
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int headEnd = indexOf(body, crlf2, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(new String(body, start, headEnd - start, StandardCharsets.UTF_8));
            if (name.find()) parts.put(name.group(1), Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2)));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- helpers shared by the handlers ----

    /** A PageHelper-style page of all (sorted), its rows made by row, as FansBean, PriseBean and the other list beans read it. */
    static <T> Map<String, Object> page(List<T> all, Call c, Function<T, ?> row) {
        int size = Math.max(1, c.i("pageSize", 20)), num = Math.max(1, c.i("pageNum", 1));
        int total = all.size(), pages = (total + size - 1) / size;
        int from = Math.min((num - 1) * size, total), to = Math.min(from + size, total);
        List<Object> nums = new ArrayList<>();
        for (int p = 1; p <= pages; p++) nums.add(p);
        Map<String, Object> m = map("pageNum", num, "pageSize", size, "size", to - from, "startRow", to > from ? from + 1 : 0,
                "endRow", to, "total", total, "pages", pages, "prePage", num > 1 ? num - 1 : 0, "nextPage", num < pages ? num + 1 : 0,
                "isFirstPage", num == 1, "isLastPage", num >= pages, "hasPreviousPage", num > 1, "hasNextPage", num < pages,
                "navigatePages", 8, "navigateFirstPage", pages > 0 ? 1 : 0, "navigateLastPage", pages, "navigatepageNums", nums);
        List<Object> list = new ArrayList<>();
        for (T t : all.subList(from, to)) list.add(row.apply(t));
        m.put("list", list);
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String now() { return TIME.format(LocalDateTime.now()); }

    static LocalDateTime time(String s) {
        try { return LocalDateTime.parse(s, TIME); } catch (RuntimeException e) { return LocalDateTime.MIN; }
    }

    static String token() { return hex(randomBytes(16)); }

    static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static byte[] hmac(String alg, String key, byte[] data) {
        try {
            Mac mac = Mac.getInstance(alg);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), alg));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, byte[] body) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) ex.getResponseBody().write(body);
    }
}
