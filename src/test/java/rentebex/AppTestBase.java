package rentebex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import kengserver.KengServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric (real manifest and KengApplication) against the server stand-in on loopback;
 * surefire points keng.api.root at keng.api.port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static KengServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = KengServer.start(Integer.getInteger("keng.api.port"), null);
        }
    }

    /** Runs the main looper until cond holds; Volley answers come from its own threads. */
    protected static void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
