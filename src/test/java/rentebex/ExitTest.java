/*
 * Checks both exit paths of ExitHandler. When no pay platform has been set up, exit opens a
 * confirmation dialog and the process is killed only after the player confirms. Once MainActivity
 * has started, the pay platform's own exit callback answers, shown here as a toast, and the
 * process is killed with no dialog. The order matters: the confirmation branch must run before
 * MainActivity sets up any pay platform in this JVM.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.Process;

import com.dorletor.keng14.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import rentebex.activitys.GameStartActivity;
import rentebex.baseframe.kengsdk.R;
import rentebex.handler.ExitHandler;

/** Job 5 (own class: the branch without pay platforms needs a JVM where KengSDK.init has not run). */
public class ExitTest extends AppTestBase {
    @Test
    public void exitConfirmsWithoutPayPlatformElseBaiduExitCloses() {
        Robolectric.buildActivity(GameStartActivity.class).setup();
        new ExitHandler().exit();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("退出游戏", AccountTest.title(confirm));
        // Opening the dialog must not kill the process; only the click below does.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        confirm.findViewById(R.id.close).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Clears the recorded kill so the next wasKilled check can only pass on a new kill.
        ShadowProcess.clearKilledProcesses();
        Robolectric.buildActivity(MainActivity.class).setup();
        new ExitHandler().exit();
        // The pay platform's exit answer is posted to the main looper, so the looper must idle
        // before the toast and the kill can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("退出游戏", ShadowToast.getTextOfLatestToast()); // SDKPay.onExit's answer
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
