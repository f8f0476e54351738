/*
 * Checks four areas: plug-in dispatch by method name, the analytics calls made by
 * KengSDK.userAction, the channel SDK's init and lifecycle logging, and the launcher's run-time
 * permission requests. Results are read from TalkingDataGA.events and from log lines under the
 * "DKPlatform" tag collected by dk(). The permission test plays the system's part: it answers each
 * request with a grant and checks that the launcher then opens AuthenticationActivity.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import com.dorletor.keng14.MainActivity;
import com.tendcloud.tenddata.TalkingDataGA;

import rentebex.activitys.AuthenticationActivity;
import rentebex.activitys.StartupPageActivity;
import rentebex.core.KengSDK;
import rentebex.factorys.PluginFactory;
import rentebex.handler.PluginHandler;
import rentebex.handler.PublicizesHandler;
import rentebex.modules.Plugin;

/** Job 14 (plug-in calls, init classes), job 15 (Baidu channel), job 16 (analytics), job 17 (permissions). */
public class PluginsTest extends AppTestBase {

    /** A plug-in placed after the configured ones, to see where PluginHandler.call lands. */
    public static class Probe implements Plugin {
        /**
         * mark joins its two arguments, so one entry shows both that the call arrived and what it
         * carried.
         */
        final List<String> got = new ArrayList<>();

        public void mark(String a, String b) {
            got.add(a + b);
        }
    }

    /**
     * Returns the messages logged under the DKPlatform tag, oldest first, so the tests can compare
     * exact sequences.
     */
    private static List<String> dk() {
        List<String> l = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("DKPlatform")) l.add(i.msg);
        return l;
    }

    @Test
    public void pluginCallAndAnalytics() {
        // init class of the plug-in config ran at application start with the manifest's ids
        assertTrue(TalkingDataGA.events.toString(), TalkingDataGA.events.contains("init:talkingdata_app_id,baidu"));
        Robolectric.buildActivity(MainActivity.class).setup();

        Probe probe = new Probe();
        // The probe is put straight into the map that getPlugins returns, so PluginHandler.call
        // reaches it along with the configured plug-ins.
        PluginFactory.getPlugins().put("probe", probe);
        PluginHandler.getInstance().call("mark", "a", "b");
        // A method name that no plug-in has must neither throw nor reach the probe; the list below
        // therefore holds only "ab".
        PluginHandler.getInstance().call("nosuch", "x");
        assertEquals(List.of("ab"), probe.got);

        // Clearing the list leaves only the events from the three userAction calls for the
        // comparison.
        TalkingDataGA.events.clear();
        KengSDK.getInstance().userAction("event", "levelstart", new String[]{"1-1"});
        KengSDK.getInstance().userAction("event", "levelfailed", new String[]{"1-2", "boss"});
        KengSDK.getInstance().userAction("event", "pay", new String[]{"order1", "gem60", "6", "60"});
        // Traced for the "pay" action: "6" becomes 6.0 and "60" becomes 60.0, with "CNY" put
        // between them and a fixed payment-type text added last.
        assertEquals(List.of("onBegin:1-1", "onFailed:1-2,boss", "onChargeRequest:order1,gem60,6.0,CNY,60.0,第三方支付"),
                TalkingDataGA.events);
    }

    @Test
    public void baiduChannelInitAndLifecycle() {
        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> dk().contains("bdgameInit"));
        // Channel init runs after setup, so the test waits for "bdgameInit"; the first log line
        // must be the "init " one.
        assertTrue(dk().toString(), dk().get(0).startsWith("init "));

        // Clearing the log before each lifecycle step lets each list hold only that step's calls:
        // two on pause, one on resume.
        ShadowLog.clear();
        game.pause();
        assertEquals(List.of("pauseBaiduMobileStatistic", "bdgamePause"), dk());
        ShadowLog.clear();
        game.resume();
        assertEquals(List.of("resumeBaiduMobileStatistic"), dk());
    }

    @Test
    public void launcherAsksPermissionsOneByOneThenGoesOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.INTERNET"); // granted at install
        // The launcher needs the ad plans the server sent, so it is built only once the START_AD
        // plan has loaded.
        idleUntil(() -> PublicizesHandler.getInstance().plans.getPlanConfig("START_AD") != null);
        StartupPageActivity launcher = Robolectric.buildActivity(StartupPageActivity.class).setup().get();

        // The launcher asks for one permission per request in this order. Each answer goes back
        // with that request's own code and only after the grant, so the launcher moves on to the
        // next permission.
        String[] order = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        for (String p : order) {
            assertEquals(p, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
            int code = shadowOf(launcher).getLastRequestedPermission().requestCode;
            shadowOf(app).grantPermissions(p);
            launcher.onRequestPermissionsResult(code, new String[]{p}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // Moves app time 3 s so the launcher's delayed steps run, then polls until it has started
        // the next activity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
    }
}
