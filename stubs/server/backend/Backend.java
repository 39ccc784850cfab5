/*
 * Stand-in for the app's backend server: a plain HTTP server on 127.0.0.1 that answers, matched by
 * path alone, each path the app calls, in the shape the app's beans parse. It keeps in memory what
 * the jobs change; catalogue content comes from seed.json beside this file. Not the real service.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Backend {

    /** A route's work: returns the reply, a JSON String or any object Gson writes. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request as a handler sees it. */
    public static class Req {
        public String method;
        public String path;
        public Map<String, String> query = new LinkedHashMap<>();
        public Map<String, String> form = new LinkedHashMap<>();
        public Map<String, String> vars = new LinkedHashMap<>();
        /** The body, decrypted when the app encrypted it. */
        public String body = "";
        /** The signed-in account the bearer token names, or null. */
        public Account user;

        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (Exception e) {
                return new JsonObject();
            }
        }

        /** A value from the JSON body, the form, the query or the path, in that order. */
        public String p(String name) {
            JsonObject j = json();
            if (j.has(name) && !j.get(name).isJsonNull()) return j.get(name).getAsString();
            if (form.containsKey(name)) return form.get(name);
            if (query.containsKey(name)) return query.get(name);
            return vars.get(name);
        }

        public int pInt(String name, int dflt) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (Exception e) {
                return dflt;
            }
        }
    }

    /** A user's in-memory state. Lists hold plain maps, written as JSON as they are. */
    public static class Account {
        public String id;
        public String phone;
        public String password;
        public String payPass = "";
        public String realName = "";
        public String idNo = "";
        public String referrer = "";
        public double balance;
        public String token;
        public String refreshToken;
        public String randomKey;
        /** The bound bank card (bankCode, bankName, cardNo, id ...), or null. */
        public Map<String, Object> card;
        public List<Map<String, Object>> addresses = new ArrayList<>();
        /** Cart rows: productId, amount. */
        public List<Map<String, Object>> cart = new ArrayList<>();
        public List<Map<String, Object>> raiseOrders = new ArrayList<>();
        public List<Map<String, Object>> shopOrders = new ArrayList<>();
        public List<Map<String, Object>> coupons = new ArrayList<>();
        public List<Map<String, Object>> withdrawals = new ArrayList<>();
        /** Wealth records: tradeType, transAmount, tradeDt, status ... */
        public List<Map<String, Object>> records = new ArrayList<>();
        /** Purchases of the older fixed-term products (LegacyRoutes): borrowId, num, investAmount, investTime ... */
        public List<Map<String, Object>> legacyOrders = new ArrayList<>();
    }

    private static class Route {
        String method;
        String[] parts;
        boolean auth;
        Handler h;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Random RANDOM = new Random();

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, Account> sessions = new ConcurrentHashMap<>();
    /** The last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The seed data file, read once. */
    public final JsonObject seed;

    public Backend(int port) throws IOException {
        seed = loadSeed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        // Accounts that exist before the first start (phone, password, balance), from the seed.
        if (seed.has("accounts")) {
            for (JsonElement e : seed.getAsJsonArray("accounts")) {
                JsonObject o = e.getAsJsonObject();
                Account a = register(o.get("phone").getAsString(), o.get("password").getAsString());
                a.balance = o.has("balance") ? o.get("balance").getAsDouble() : 0;
            }
        }
        StartRoutes.register(this);
        AccountRoutes.register(this);
        RaiseRoutes.register(this);
        ShopRoutes.register(this);
        WalletRoutes.register(this);
        DiscoverRoutes.register(this);
        LegacyRoutes.register(this);
    }

    public static Backend start() throws IOException {
        Backend b = new Backend(0);
        b.server.start();
        log("listening on " + b.origin());
        return b;
    }

    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void log(String s) {
        System.err.println("[backend] " + s);
    }

    private static JsonObject loadSeed() throws IOException {
        File f = new File(System.getProperty("backend.seed", "stubs/server/backend/seed.json"));
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A route any caller may use; pattern segments in braces are path variables. */
    public void route(String method, String pattern, Handler h) {
        add(method, pattern, h, false);
    }

    /** A route that needs a signed-in user: an unknown token is answered with code 702. */
    public void routeAuth(String method, String pattern, Handler h) {
        add(method, pattern, h, true);
    }

    private void add(String method, String pattern, Handler h, boolean auth) {
        Route r = new Route();
        r.method = method;
        r.parts = pattern.replaceAll("^/+", "").split("/");
        r.auth = auth;
        r.h = h;
        routes.add(r);
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public Account register(String phone, String password) {
        Account a = new Account();
        a.id = nextId();
        a.phone = phone;
        a.password = password;
        accounts.put(phone, a);
        return a;
    }

    /** Issues a fresh token, refresh token and body key for the account. */
    public void signIn(Account a) {
        if (a.token != null) sessions.remove(a.token);
        a.token = "t" + Long.toHexString(RANDOM.nextLong());
        a.refreshToken = "r" + Long.toHexString(RANDOM.nextLong());
        a.randomKey = Long.toHexString(RANDOM.nextLong());
        sessions.put(a.token, a);
    }

    /** "Sends" a six-digit code by text message: it is printed as the message the user would get. */
    public String sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        log("SMS to " + phone + ": 您的验证码是 " + code);
        return code;
    }

    // ----- reply shapes -----

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "1");
        m.put("message", "成功");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(String status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    /** The old form-POST style: responseCode "0000" and the payload as a JSON string in message. */
    public static Map<String, Object> old(Object payload) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("responseCode", "0000");
        m.put("message", payload instanceof String ? payload : GSON.toJson(payload));
        return m;
    }

    public static Map<String, Object> oldFail(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("responseCode", code);
        m.put("message", message);
        return m;
    }

    /** A map from alternating keys and values. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    // ----- small helpers the route files share -----

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> rows, int pageNum, int size) {
        int from = Math.max(0, (pageNum - 1) * size);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    public static int pages(int n, int size) {
        return size <= 0 ? 1 : (n + size - 1) / size;
    }

    /** A seed field as text, "" when absent. */
    public static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** A number kept as a number or as text, 0 when it is neither. */
    public static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(String.valueOf(o).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    public static String money(double d) {
        return String.format("%.2f", d);
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    // ----- the body cipher: AES keyed by the MD5 of the randomKey, Base64 text -----

    public static String decrypt(String base64, String randomKey) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(randomKey.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(c.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    // ----- serving -----

    private void serve(HttpExchange ex) throws IOException {
        String reply;
        int code = 200;
        try {
            reply = dispatch(ex);
            if (reply == null) {
                code = 404;
                reply = GSON.toJson(fail("404", "无此接口"));
            }
        } catch (Exception e) {
            code = 500;
            reply = GSON.toJson(fail("500", "服务器错误: " + e));
            e.printStackTrace();
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        boolean binary = reply.startsWith("\u0000FILE:");
        if (binary) out = Files.readAllBytes(new File(reply.substring(6)).toPath());
        ex.getResponseHeaders().add("Content-Type", binary ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String dispatch(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
        if (path.startsWith("api/")) path = path.substring(4);
        r.path = path;
        parseQuery(ex.getRequestURI().getRawQuery(), r.query);
        String raw = readAll(ex.getRequestBody());
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ctype.contains("x-www-form-urlencoded")) parseQuery(raw, r.form);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
        r.user = token.isEmpty() ? null : sessions.get(token);
        r.body = raw;
        String t = raw.trim();
        if (!t.isEmpty() && !t.startsWith("{") && !t.startsWith("[") && !t.equals("null") && r.user != null
                && !ctype.contains("x-www-form-urlencoded")) {
            try {
                r.body = decrypt(t, r.user.randomKey);
            } catch (Exception e) {
                log("could not decrypt the body of " + path);
            }
        }
        String[] segs = path.split("/");
        for (Route rt : routes) {
            if (!rt.method.equals("*") && !rt.method.equalsIgnoreCase(r.method)) continue;
            if (!match(rt.parts, segs, r.vars)) continue;
            if (rt.auth && r.user == null) {
                Map<String, Object> m = fail("702", "登录已过期");
                m.put("code", "702");
                log(r.method + " " + path + " -> 702");
                return GSON.toJson(m);
            }
            Object out = rt.h.handle(r);
            String s = out instanceof String ? (String) out : GSON.toJson(out);
            log(r.method + " " + path + " " + (r.body.length() > 200 ? r.body.substring(0, 200) : r.body) + " -> "
                    + (s.length() > 300 ? s.substring(0, 300) + "..." : s));
            return s;
        }
        log(r.method + " " + path + " -> no route");
        return null;
    }

    private static boolean match(String[] pat, String[] segs, Map<String, String> vars) throws Exception {
        // A pattern ending in "**" takes any number of trailing segments.
        boolean rest = pat.length > 0 && pat[pat.length - 1].equals("**");
        int n = rest ? pat.length - 1 : pat.length;
        if (rest ? segs.length < n : segs.length != n) return false;
        Map<String, String> found = new LinkedHashMap<>();
        for (int i = 0; i < n; i++) {
            String p = pat[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                found.put(p.substring(1, p.length() - 1), URLDecoder.decode(segs[i], "UTF-8"));
            } else if (!p.equals(segs[i])) {
                return false;
            }
        }
        vars.clear();
        vars.putAll(found);
        return true;
    }

    private static void parseQuery(String q, Map<String, String> into) throws Exception {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) bo.write(b, 0, n);
        return bo.toString("UTF-8");
    }

    /** Runs the backend alone, for trying the app's paths by hand. */
    public static void main(String[] args) throws Exception {
        Backend b = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        b.server.start();
        log("listening on " + b.origin());
    }
}
