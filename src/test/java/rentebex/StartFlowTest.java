package rentebex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import rentebex.activitys.AuthenticationActivity;
import rentebex.activitys.StartupPageActivity;
import rentebex.handler.PublicizesHandler;

public class StartFlowTest extends AppTestBase {
    @Test
    public void launcherShowsStartAdThenOpensAuthentication() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.INTERNET");
        idleUntil(() -> PublicizesHandler.getInstance().plans.getPlanConfig("START_AD") != null);
        Robolectric.buildActivity(StartupPageActivity.class).setup();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        idleUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null;
        });
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
    }
}
