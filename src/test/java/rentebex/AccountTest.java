package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import rentebex.activitys.AuthenticationActivity;
import rentebex.activitys.GameStartActivity;
import rentebex.anti.AddictionUtils;
import rentebex.baseframe.kengsdk.R;
import rentebex.handler.ApiHandler;
import rentebex.listeners.CommonCallListener;
import rentebex.utils.ChineseCalendarUtils;
import rentebex.utils.DateUtils;
import rentebex.utils.SharedObject;

public class AccountTest extends AppTestBase {
    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000), used to move the server clock by whole days.
     */
    static final long DAY = 86400000L;

    /**
     * Package-visible so ExitTest can read dialog titles the same way.
     */
    static String title(Dialog d) {
        return ((TextView) d.findViewById(R.id.title)).getText().toString();
    }

    /** Text of a plain Alert's body. */
    static String body(Dialog d) {
        // Assumes the body text is the first child of the box container; a layout change there
        // breaks every caller.
        return ((TextView) ((ViewGroup) d.findViewById(R.id.box)).getChildAt(0)).getText().toString();
    }

    /** 17 digits plus the GB 11643 check digit. */
    static String idWithCheck(String d17) {
        // Each of the first 17 digits is multiplied by the weight at its position, and the sum
        // modulo 11 indexes the check-character string. For example, a remainder of 0 yields '1'
        // and a remainder of 2 yields 'X'.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (d17.charAt(i) - '0') * w[i];
        return d17 + "10X98765432".charAt(sum % 11);
    }

    /** Job 2: the Authentication dialog checks the ID, waits 2500 ms, stores the age from the server's year. */
    @Test
    public void realNameCheckStoresAgeFromServerYear() {
        Robolectric.buildActivity(AuthenticationActivity.class).setup();
        Dialog auth = ShadowDialog.getLatestDialog();
        ((CheckBox) auth.findViewById(R.id.cheakbox)).setChecked(true);
        String id = idWithCheck("11010520100101001");
        // Picks a last character that always differs from the correct check digit: '1' when the
        // right one is '0', otherwise '0'.
        char wrong = id.charAt(17) == '0' ? '1' : '0';
        ((EditText) auth.findViewById(R.id.authid_edit)).setText(id.substring(0, 17) + wrong);
        ((EditText) auth.findViewById(R.id.authname_edit)).setText("张三");
        // Submitting with a bad check digit must fail locally, showing the failure alert and
        // leaving the player unauthenticated.
        auth.findViewById(R.id.close).performClick();
        assertEquals("身份验证失败", title(ShadowDialog.getLatestDialog()));
        assertFalse(AddictionUtils.isAuthenticate());

        ((EditText) auth.findViewById(R.id.authid_edit)).setText(id);
        String root = ApiHandler.root;
        ApiHandler.root = "http://127.0.0.1:1/"; // no server: the waiting alert closes, the error shows
        try {
            auth.findViewById(R.id.close).performClick();
            Dialog waiting = ShadowDialog.getLatestDialog();
            // Advancing the looper clock by 2500 ms lets the dialog's timed wait fire. The Volley
            // failure then arrives from its own thread, which is why the test polls until the
            // waiting alert closes.
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
            idleUntil(() -> !waiting.isShowing());
            assertEquals("身份验证失败", title(ShadowDialog.getLatestDialog()));
            // After a failed request the authentication dialog stays open, so the player can try
            // again.
            assertTrue(auth.isShowing());
        } finally {
            // Restored in finally so that a failed assertion cannot leave later tests posting to
            // the unreachable root.
            ApiHandler.root = root;
        }
        // 400 days is longer than any year, so the server's year is at least one above the
        // device's, and an age worked out from the device clock would fail the check below.
        server.clockOffsetMs = 400 * DAY; // the server's year, not the device's, gives the age
        try {
            auth.findViewById(R.id.close).performClick();
            // Before the 2500 ms wait, the newest dialog is the waiting alert.
            assertEquals("身份认证", title(ShadowDialog.getLatestDialog()));
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
            idleUntil(AddictionUtils::isAuthenticate);
            // Derives the expected year from the device clock plus the same offset the server
            // applies, so the expectation moves with the server's answer.
            int serverYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis() + 400 * DAY)));
            assertEquals(serverYear - 2010, AddictionUtils.getAuthenticationAge());
            assertEquals(id, AddictionUtils.getAuthenticationId());
            assertFalse(auth.isShowing());
        } finally {
            server.clockOffsetMs = 0;
        }
        // Full years: the day before the 18th birthday is still 17.
        AddictionUtils.authenticate(idWithCheck("11010520081219001"), "张三", new GregorianCalendar(2026, Calendar.DECEMBER, 18).getTimeInMillis());
        assertEquals(17, AddictionUtils.getAuthenticationAge());
    }

    /** Job 3: isCanPlay/cheakCanPlay for minors at and below the daily limit and for guests, by the time of day now. */
    @Test
    public void playTimeLimitsFollowCurfewHolidayAndGuestRules() {
        Robolectric.buildActivity(GameStartActivity.class).setup();
        AddictionUtils.authenticate(15, "id", "name");
        // The expected results are computed from the real current date and hour, so the test holds
        // whether it runs on a holiday or during curfew.
        boolean holiday = ChineseCalendarUtils.getInstance().isHoliday(DateUtils.getDate());
        boolean curfew = DateUtils.isCurrentInTimeScope(0, 0, 8, 0) || DateUtils.isCurrentInTimeScope(22, 0, 24, 0);
        // The daily limit doubles on holidays: 180 instead of 90.
        int limit = holiday ? 180 : 90;

        SharedObject.updateKey("authentication_time", limit - 1);
        // One unit under the limit, play is allowed (0) unless the current hour falls inside a
        // curfew window, which yields 1.
        assertEquals(curfew ? 1 : 0, AddictionUtils.isCanPlay());
        SharedObject.updateKey("authentication_time", limit);
        // At exactly the limit, curfew still takes precedence (1); otherwise the result is 3 on a
        // holiday and 2 on a normal day. For example, at 15:00 on a holiday, 180 gives 3.
        assertEquals(curfew ? 1 : holiday ? 3 : 2, AddictionUtils.isCanPlay());
        int shown = ShadowDialog.getShownDialogs().size();
        // A refusal must also open exactly one new dialog, the one with the quit button checked
        // below.
        assertFalse(AddictionUtils.cheakCanPlay());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("确认并退出游戏", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.close)).getText().toString());

        AddictionUtils.authenticate(18, "id", "name");
        // At 18 the result is 0 with the same stored time, even inside curfew, so adults are not
        // limited.
        assertEquals(0, AddictionUtils.isCanPlay());

        // Removing the authentication flag and zeroing the age makes the player a guest; 60 of
        // stored time then gives 4 outside curfew.
        SharedObject.removeKey("authentication");
        SharedObject.updateKey("authentication_age", 0);
        SharedObject.updateKey("authentication_time", 60);
        assertEquals(curfew ? 1 : 4, AddictionUtils.isCanPlay());
    }

    /** Job 3: cheakCanBuy by age band, single-purchase and monthly caps (products 1-4 cost 6, 30, 68, 128). */
    @Test
    public void purchaseCapsByAge() {
        Robolectric.buildActivity(GameStartActivity.class).setup();
        int shown = ShadowDialog.getShownDialogs().size();
        // Before any authentication, a purchase is refused and the real-name dialog is opened
        // instead.
        assertFalse(AddictionUtils.cheakCanBuy(1));
        assertEquals("实名认证", title(ShadowDialog.getLatestDialog()));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        AddictionUtils.authenticate(7, "id", "name");
        // Age 7 is refused even the cheapest product (6).
        assertFalse(AddictionUtils.cheakCanBuy(1));
        AddictionUtils.authenticate(12, "id", "name");
        // Age 12 is refused product 3 (68) but allowed product 2 (30), so that band's
        // single-purchase cap lies between 30 and 68.
        assertFalse(AddictionUtils.cheakCanBuy(3));
        assertTrue(AddictionUtils.cheakCanBuy(2));
        SharedObject.updateKey("keng_authentication_buymoney", 200);
        // Once the month's stored spend reaches 200, even a purchase of 6 is refused, and the
        // alert names the 200 cap.
        assertFalse(AddictionUtils.cheakCanBuy(1));
        assertTrue(body(ShadowDialog.getLatestDialog()).contains("200"));
        SharedObject.updateKey("keng_authentication_buymoney", 190);
        assertFalse(AddictionUtils.cheakCanBuy(2)); // 190 + 30 would pass the month's 200
        // Clears the monthly spend so the 17-year-old checks below test only the single-purchase
        // cap.
        SharedObject.updateKey("keng_authentication_buymoney", 0);
        AddictionUtils.authenticate(17, "id", "name");
        // Age 17 is refused product 4 (128) but allowed product 3 (68).
        assertFalse(AddictionUtils.cheakCanBuy(4));
        assertTrue(AddictionUtils.cheakCanBuy(3));
        AddictionUtils.authenticate(18, "id", "name");
        // From 18 the 128 product passes, with no cap applied.
        assertTrue(AddictionUtils.cheakCanBuy(4));
    }

    /** Job 3: resetGameTime clears play time on a new server day and the spend only on a new month. */
    @Test
    public void resetGameTimeByServerDay() {
        Robolectric.buildActivity(GameStartActivity.class).setup();
        AddictionUtils.authenticate(15, "id", "name");
        long now = System.currentTimeMillis();
        // Chooses a one-day step that stays inside the current month: forward, unless tomorrow
        // starts a new month, in which case backward. This isolates the day change from the month
        // change.
        long step = DateUtils.cheakMonthSame(DateUtils.getDate(now), DateUtils.getDate(now + DAY)) ? DAY : -DAY;
        // Stores today as the last reset day, so an offset of 0 counts as the same day.
        SharedObject.updateKey("authentication_reset", DateUtils.getDate(now));
        try {
            reset(0, 50, 100);
            // On the same server day nothing is cleared.
            assertEquals(50, AddictionUtils.getAuthenticationTime());
            reset(step, 50, 100);
            assertEquals(0, AddictionUtils.getAuthenticationTime());
            assertEquals(100, AddictionUtils.getBuyMoney());
            // The stored reset day moves to the server's new date, not the device's.
            assertEquals(DateUtils.getDate(now + step), AddictionUtils.getAuthenticationResetTime());
            // 40 days is more than any month, and it is at least 39 days away from the stored day
            // whichever step was taken, so the month always changes and both counters clear.
            reset(40 * DAY, 50, 100);
            assertEquals(0, AddictionUtils.getAuthenticationTime());
            assertEquals(0, AddictionUtils.getBuyMoney());
        } finally {
            server.clockOffsetMs = 0;
        }
    }

    /**
     * Sets the server clock, seeds both counters, runs resetGameTime and waits for its success
     * callback. onError does nothing, so a failed reset surfaces as idleUntil's ten-second
     * timeout.
     */
    private static void reset(long offset, int time, int spend) {
        server.clockOffsetMs = offset;
        SharedObject.updateKey("authentication_time", time);
        SharedObject.updateKey("keng_authentication_buymoney", spend);
        AtomicBoolean done = new AtomicBoolean();
        AddictionUtils.resetGameTime(false, new CommonCallListener() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        idleUntil(done::get);
    }
}
