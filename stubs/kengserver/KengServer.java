/*
 * Stand-in for the KengSDK server (NOT the real one): a small loopback HTTP server that answers the
 * routes the app's ApiHandler posts to, from the data file stubs/kengserver/server-data.json.
 * Every request must carry a valid "signature" (sorted "k=v" pairs joined with "&", the shared
 * secret appended, MD5 lower-case hex). Statistics reports are kept in memory for tests.
 */
package kengserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KengServer {
    public static final String SECRET = "SIGN_SECRET_PLACEHOLDER";
    public static final String DEFAULT_DATA = "stubs/kengserver/server-data.json";
    static final String REPORT_CLIENT = "statistics/api/reportClientAction";
    static final String REPORT_AD = "statistics/api/reportAdAction";
    static final String REPORT_ERROR = "statistics/api/reportErrorLog";

    /** Bodies of accepted statistics reports (all three report routes), in arrival order. */
    public final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    /** Bodies of every accepted (correctly signed) request, by route. */
    public final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();
    /** Added to the clock answered by getServerTime (tests may move the server's time). */
    public volatile long clockOffsetMs = 0;

    private final JSONObject data;
    private final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
    private HttpServer http;

    private KengServer(JSONObject data) {
        this.data = data;
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) with the given data file (null = default). */
    public static KengServer start(int port, String dataFile) throws IOException {
        String path = dataFile != null ? dataFile : System.getProperty("keng.server.data", DEFAULT_DATA);
        JSONObject data;
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad data file " + path + ": " + e.getMessage(), e);
        }
        KengServer s = new KengServer(data);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        log("KengServer stand-in listening on http://127.0.0.1:" + s.port() + "/ (data " + path + ")");
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String root() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Bodies of the accepted requests to one route (empty when none). */
    public List<JSONObject> received(String route) {
        List<JSONObject> l = received.get(route);
        return l == null ? Collections.emptyList() : new ArrayList<>(l);
    }

    /** The signature rule: keys sorted (without "signature"), "k=v" joined with "&", secret appended, MD5 hex. */
    public static String sign(JSONObject body, String secret) {
        StringBuilder sb = new StringBuilder();
        TreeSet<String> keys = new TreeSet<>();
        for (Iterator<String> it = body.keys(); it.hasNext(); ) keys.add(it.next());
        for (String k : keys) {
            if (k.equals("signature") || body.isNull(k)) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(k).append('=').append(body.opt(k));
        }
        sb.append(secret);
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String route = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject answer;
        int status = 200;
        if (!isRoute(route)) {
            status = 404;
            answer = fail(404, "unknown route: " + route);
        } else if (!"POST".equals(ex.getRequestMethod())) {
            status = 405;
            answer = fail(405, "POST only");
        } else {
            answer = answer(route, raw);
        }
        log(ex.getRequestMethod() + " /" + route + " " + abbreviate(raw) + " -> " + status + " " + abbreviate(answer.toString()));
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static boolean isRoute(String r) {
        return r.equals(REPORT_CLIENT) || r.equals(REPORT_AD) || r.equals(REPORT_ERROR)
                || r.equals("kengsdk/api/getServerTime") || r.equals("kengsdk/api/getRedemptionCodeProduct")
                || r.equals("kengsdk/api/getLastVersionInfo") || r.equals("kengsdk/api/getAdPointAndPlanList");
    }

    private JSONObject answer(String route, String raw) {
        JSONObject body;
        try {
            body = new JSONObject(raw.isEmpty() ? "{}" : raw);
        } catch (JSONException e) {
            return fail(400, "请求体不是JSON: " + e.getMessage());
        }
        String given = body.optString("signature", "");
        if (given.isEmpty() || !given.equalsIgnoreCase(sign(body, SECRET))) {
            return fail(401, given.isEmpty() ? "缺少签名 (missing signature)" : "签名错误 (bad signature)");
        }
        received.computeIfAbsent(route, k -> new CopyOnWriteArrayList<>()).add(body);
        try {
            switch (route) {
                case REPORT_CLIENT:
                case REPORT_AD:
                case REPORT_ERROR:
                    reports.add(body);
                    return ok(JSONObject.NULL);
                case "kengsdk/api/getServerTime":
                    return ok(System.currentTimeMillis() + clockOffsetMs);
                case "kengsdk/api/getRedemptionCodeProduct":
                    return redeem(body.optString("code", "").trim());
                case "kengsdk/api/getLastVersionInfo": {
                    JSONObject v = data.getJSONObject("version");
                    return ok(new JSONObject().put("versionCode", v.getInt("versionCode"))
                            .put("channelPackageName", v.getString("channelPackageName"))
                            .put("url", v.getString("url")));
                }
                default: // kengsdk/api/getAdPointAndPlanList
                    return ok(new JSONObject().put("plans", data.getJSONObject("plans"))
                            .put("points", data.getJSONObject("points"))
                            .put("params", data.getJSONObject("params")));
            }
        } catch (JSONException e) {
            return fail(500, "server data error: " + e.getMessage());
        }
    }

    private JSONObject redeem(String code) throws JSONException {
        if (code.isEmpty()) return fail(1001, "请填写兑换码");
        JSONObject product = data.getJSONObject("redemptionCodes").optJSONObject(code);
        if (product == null) return fail(1002, "兑换码不存在");
        if (!usedCodes.add(code)) return fail(1003, "兑换码已被使用");
        JSONObject d = new JSONObject(product.toString());
        d.put("code", code);
        return ok(d);
    }

    private static JSONObject ok(Object d) {
        try {
            return new JSONObject().put("code", 0).put("data", d);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject fail(int code, String message) {
        try {
            return new JSONObject().put("code", code).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String abbreviate(String s) {
        return s.length() > 160 ? s.substring(0, 160) + "..." : s;
    }

    private static void log(String s) {
        System.out.println("[kengserver] " + s);
    }

    /** Usage: KengServer [port (0 = free)] [data file]. Runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        start(port, args.length > 1 ? args[1] : null);
    }
}
