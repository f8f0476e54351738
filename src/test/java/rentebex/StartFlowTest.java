/*
 * Walks the start-up screens under Robolectric. One test has the launcher, with permissions
 * granted, open AuthenticationActivity after the start ad. The other takes the guest path: auth
 * dialog, GameStartActivity, MainActivity, where SDK init sets SDKPay as the default pay and sends
 * its first requests. Robolectric only records started activities, so each next screen is built by
 * hand from the recorded intent.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.dorletor.keng14.MainActivity;

import lib.core.libpaybaidu.SDKPay;
import rentebex.activitys.AuthenticationActivity;
import rentebex.activitys.GameStartActivity;
import rentebex.baseframe.kengsdk.R;
import rentebex.factorys.PayFactory;
import rentebex.activitys.StartupPageActivity;
import rentebex.handler.PublicizesHandler;

public class StartFlowTest extends AppTestBase {
    @Test
    public void launcherShowsStartAdThenOpensAuthentication() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting every permission up front means the launcher asks for none and goes straight on
        // to the ad.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.INTERNET");
        idleUntil(() -> PublicizesHandler.getInstance().plans.getPlanConfig("START_AD") != null);
        Robolectric.buildActivity(StartupPageActivity.class).setup();
        // Moves app time 3 s so the launcher's delayed steps run, then polls until it has started
        // the next activity.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        idleUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null;
        });
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job 1 (and job 2's guest path): Authentication dialog -> guest -> GameStartActivity -> MainActivity -> KengSDK.init. */
    @Test
    public void guestPathOpensGameStartThenMainWhereKengSdkStarts() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(AuthenticationActivity.class).setup();
        // The real-name dialog is shown during setup, so it is the latest dialog here.
        Dialog auth = ShadowDialog.getLatestDialog();
        assertEquals("实名认证", ((TextView) auth.findViewById(R.id.title)).getText().toString());
        ((CheckBox) auth.findViewById(R.id.cheakbox)).setChecked(true);
        auth.findViewById(R.id.cannel).performClick();
        assertEquals(GameStartActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Clicking start on a freshly built GameStartActivity only records the intent, which is
        // then used to build MainActivity.
        Robolectric.buildActivity(GameStartActivity.class).setup().get().findViewById(R.id.startgame).performClick();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The report count is taken before MainActivity starts, so the wait below needs a new
        // report as well as a version request.
        int reports = server.received("statistics/api/reportClientAction").size();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // The default pay is already SDKPay right after setup, before any looper idling.
        assertTrue(PayFactory.getDefaultPay() instanceof SDKPay);
        idleUntil(() -> server.received("statistics/api/reportClientAction").size() > reports
                && server.received("kengsdk/api/getLastVersionInfo").size() > 0);
    }
}
