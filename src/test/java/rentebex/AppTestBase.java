package rentebex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import kengserver.KengServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rentebex.handler.ApiHandler;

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

    /**
     * Cancels the posts still unanswered: Robolectric runs the main looper while it sets up the next test,
     * before that test's application exists, and an answer delivered then (an update alert, say) fails it.
     */
    @After
    public void cancelUnansweredPosts() throws Exception {
        Field queue = ApiHandler.class.getDeclaredField("queue");
        queue.setAccessible(true);
        RequestQueue posts = (RequestQueue) queue.get(null);
        if (posts != null) {
            posts.cancelAll(request -> true);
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
