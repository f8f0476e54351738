/*
 * Checks the SDK's rules: ID card validation, holiday and date helpers, weighted ad-platform
 * choice, the banner refresh interval and request handling by ApiHandler. Most tests call the
 * helpers directly. The network tests go through post(), which waits on the looper for a callback,
 * and one of them sends an unsigned body straight to the server to see it refused.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;

import rentebex.config.PlansConfig;
import rentebex.handler.ApiHandler;
import rentebex.handler.PublicizesHandler;
import rentebex.listeners.PostListener;
import rentebex.modules.BannerRefresh;
import rentebex.utils.ChineseCalendarUtils;
import rentebex.utils.DateUtils;
import rentebex.utils.IDCardUtils;

public class RulesTest extends AppTestBase {

    /** Posts through ApiHandler.post and waits for the answer (a JSON body, or "ERR:" + error text). */
    private static Object post(String route, Map<String, String> params) {
        // Holds whichever callback fires first. Null means no answer yet, which is the state
        // idleUntil polls on; the "ERR:" prefix tells error text apart from a JSON body.
        AtomicReference<Object> result = new AtomicReference<>();
        ApiHandler.post(route, params, new PostListener() {
            @Override public void onSuccess(JSONObject data) { result.set(data); }
            @Override public void onError(String err) { result.set("ERR:" + err); }
        });
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void idCardRules() throws Exception {
        assertTrue(IDCardUtils.IDCardValidate("110105199003070017", "张三"));
        assertTrue(IDCardUtils.IDCardValidate("11010519491231002X", "张三"));
        assertFalse(IDCardUtils.IDCardValidate("110105199003070018", "张三"));  // wrong check digit
        // The 15-digit form is accepted alongside the 18-digit one.
        assertTrue(IDCardUtils.IDCardValidate("110105491231002", "张三"));      // 15 digits
        assertFalse(IDCardUtils.IDCardValidate("110105209901010012", "张三"));  // born 2099
        assertFalse(IDCardUtils.IDCardValidate("110105199003070017", " "));     // no name
        // ID numbers whose birth dates cannot exist are not answered with false; the call must
        // throw ParseException, and fail() trips if it returns at all.
        for (String impossible : new String[]{"11010519900230001X", "110105199013010018"}) {
            try {
                IDCardUtils.IDCardValidate(impossible, "张三");
                fail("accepted " + impossible);
            } catch (ParseException expected) {
            }
        }
    }

    @Test
    public void statutoryHolidays() {
        // The first four dates must be holidays and the last two must not; the comments name the
        // feast or lunar day behind each date.
        ChineseCalendarUtils cal = ChineseCalendarUtils.getInstance();
        assertTrue(cal.isHoliday("2025-01-29"));   // Spring Festival (lunar 1-1)
        assertTrue(cal.isHoliday("2024-09-17"));   // Mid-Autumn (lunar 8-15)
        assertTrue(cal.isHoliday("2024-04-04"));   // Qingming
        assertTrue(cal.isHoliday("2024-10-02"));   // National Day
        assertFalse(cal.isHoliday("2025-02-01"));  // lunar 1-4
        assertFalse(cal.isHoliday("2024-03-12"));
    }

    @Test
    public void dateRules() {
        // The difference counts calendar days: one across the year end, and two from 28 February
        // to 1 March 2024 because 29 February lies between.
        assertEquals(1, DateUtils.dateDiff("2024-12-31", "2025-01-01"));
        assertEquals(2, DateUtils.dateDiff("2024-02-28", "2024-03-01"));
        assertTrue(DateUtils.cheakMonthSame("2024-05-01", "2024-05-31"));
        // Same month also needs the same year, so May 2024 and May 2025 do not match.
        assertFalse(DateUtils.cheakMonthSame("2024-05-31", "2025-05-31"));
        assertEquals("2024-03-05", DateUtils.getDate(new GregorianCalendar(2024, Calendar.MARCH, 5, 12, 0).getTimeInMillis()));
        // A scope from 0:00 to 24:00 holds any current time.
        assertTrue(DateUtils.isCurrentInTimeScope(0, 0, 24, 0));
        Calendar now = Calendar.getInstance();
        // The second scope is picked so it cannot contain now: 13:00 to 24:00 before noon, 0:00 to
        // 11:00 from noon on.
        boolean morning = now.get(Calendar.HOUR_OF_DAY) < 12;
        assertFalse(morning ? DateUtils.isCurrentInTimeScope(13, 0, 24, 0) : DateUtils.isCurrentInTimeScope(0, 0, 11, 0));
    }

    /** Live network threads of Volley request queues. */
    private static long volleyThreads() {
        // Each Volley RequestQueue starts its own NetworkDispatcher threads, so an unchanged count
        // after more posts shows that no new queue was made.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    @Test
    public void signedRequestAcceptedTamperedRefused() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("note", "hello");
        JSONObject answer = (JSONObject) post("kengsdk/api/getServerTime", params);
        // Code 0 in the answer means the server accepted the signed request.
        assertEquals(0, answer.getInt("code"));
        long dispatchers = volleyThreads();
        post("kengsdk/api/getServerTime", new HashMap<>());
        post("kengsdk/api/getServerTime", new HashMap<>());
        assertEquals(dispatchers, volleyThreads()); // one request queue serves every post

        // This post bypasses ApiHandler, so the body is the map's current contents with the
        // changed note and is not signed again. Reading getInputStream needs a successful HTTP
        // status, so the refusal comes as a normal answer with a non-zero code.
        params.put("note", "tampered");  // after signing
        HttpURLConnection c = (HttpURLConnection) new URL(server.root() + "kengsdk/api/getServerTime").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject refused = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertNotEquals(0, refused.getInt("code"));
    }

    @Test
    public void weightedPlatformChoice() {
        PlansConfig plan = new PlansConfig();
        plan.put("gdt", 0);
        plan.put("wanzhuan", 10);
        // A weight of 0 is never drawn, so 50 draws all give the only weighted key.
        for (int i = 0; i < 50; i++) assertEquals("wanzhuan", plan.getWeightAdPlatformKey("banner"));

        PlansConfig zero = new PlansConfig();
        zero.put("gdt", 0);
        zero.put("wanzhuan", 0);
        // When every weight is 0, nothing is chosen and the result is null.
        assertNull(zero.getWeightAdPlatformKey("banner"));

        PlansConfig mixed = new PlansConfig();
        mixed.put("wanzhuan", 100);  // no "init" class
        mixed.put("nosuch", 100);    // unknown platform
        mixed.put("gdt", 1);
        // clone("init") drops keys with no init class and unknown platforms. gdt, with weight 1,
        // is then the only candidate, and the original plan gives the same answer despite its two
        // weights of 100.
        PlansConfig init = mixed.clone("init");
        assertFalse(init.toString().contains("wanzhuan"));
        assertFalse(init.toString().contains("nosuch"));
        for (int i = 0; i < 50; i++) {
            assertEquals("gdt", mixed.getWeightAdPlatformKey("init"));
            assertEquals("gdt", init.getWeightAdPlatformKey("init"));
        }
    }

    @Test
    public void bannerRefreshUsesServerInterval() {
        // BannerRefresh reads its interval from the server's plans, so they must have loaded
        // first.
        idleUntil(() -> PublicizesHandler.getInstance().plans.getPlanConfig("START_AD") != null);
        BannerRefresh refresh = new BannerRefresh();
        // The first check allows a refresh and restarts the timer, so an immediate second check is
        // false.
        assertTrue(refresh.isRefresh());
        assertEquals(30, refresh.intervalRefresh);  // BANNER_AD ad_interval in server-data.json
        assertFalse(refresh.isRefresh());
        // Moving closeTime back 25 stays under the 30 interval; 6 more makes 31, which passes it.
        // The refresh that follows restarts the timer again.
        refresh.closeTime -= 25;
        assertFalse(refresh.isRefresh());
        refresh.closeTime -= 6;
        assertTrue(refresh.isRefresh());
        assertFalse(refresh.isRefresh());
    }

    @Test
    public void postWithServerDownReportsError() throws Exception {
        int port;
        // The port is bound and then released, so nothing listens on it and the connection is
        // refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        String root = ApiHandler.root;
        // root is a static field shared by every post, so the finally block restores it for the
        // other tests.
        ApiHandler.root = "http://127.0.0.1:" + port + "/";
        try {
            Object result = post("kengsdk/api/getServerTime", new HashMap<>());
            assertTrue(String.valueOf(result), String.valueOf(result).startsWith("ERR:VolleyError post "));
        } finally {
            ApiHandler.root = root;
        }
    }
}
