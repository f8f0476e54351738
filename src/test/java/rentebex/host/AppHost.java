package rentebex.host;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import rentebex.handler.PublicizesHandler;

/**
 * Host for `bash stubs/start.sh` (not a test: surefire's default includes skip it). Plays the Android
 * system's part under Robolectric: launches the app's launcher activity from its real manifest, grants
 * the permissions it asks for, moves the main looper on (app time follows real time, so Volley answers
 * from the server stand-in arrive) and prints each screen, dialog and added view until the first dialog
 * that waits for the user, or 30 s of app time. The server stand-in is started by start.sh.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String EXTRA_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String EXTRA_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /** Install-time (normal protection level) permissions; Robolectric has no framework permission table. */
    private static final Set<String> NORMAL_PERMISSIONS = Set.of("android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE",
            "android.permission.WAKE_LOCK", "android.permission.VIBRATE");
    private Activity current;

    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("keng.host.log")) ShadowLog.stream = System.out;
        // Install: normal permissions the manifest asks for are granted then; dangerous ones wait for a request.
        for (String p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (NORMAL_PERMISSIONS.contains(p)) shadowOf(app).grantPermissions(p);
        }
        startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        boolean waiting = false;
        for (int step = 0; step < 300 && !waiting; step++) {
            waiting = step(100);
            Thread.sleep(100); // app time follows real time, so the server's answers arrive on time
        }
        List<String> plans = PublicizesHandler.getInstance().plans.getPlansArrayList();
        System.out.println("ad plans from the server: " + (plans.isEmpty() ? "none" : plans));
        if (!waiting) fail("no dialog waiting for the user after 30 s of app time");
    }

    /**
     * Moves app time on by ms, running the main looper one message at a time and looking after each
     * one (an ad stand-in adds and removes its view in consecutive messages). True once a dialog waits.
     */
    private boolean step(long ms) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        long next;
        while ((next = looper.getNextScheduledTaskTime().toMillis()) != 0 && next <= end) {
            if (next > SystemClock.uptimeMillis()) SystemClock.setCurrentTimeMillis(next);
            looper.runOneTask();
            if (look()) return true;
        }
        SystemClock.setCurrentTimeMillis(end);
        return look();
    }

    /** Starts what the app asked to start, prints new views (TextViews) and dialogs; true at a dialog with buttons. */
    private boolean look() throws Exception {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) startActivity(next);
        for (TextView t : textViews(current.getWindow().getDecorView(), new ArrayList<>())) {
            if (t.isShown() && t.getText().length() > 0 && seen.add(t)) System.out.println("view: " + t.getText());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && seen.add(dialog) && printDialog(dialog);
    }

    /** Does what the system does for an intent the app started: a permission request or one of its activities. */
    private void startActivity(Intent intent) throws Exception {
        if (REQUEST_PERMISSIONS.equals(intent.getAction())) {
            // The user allows all: grant, then hand the answer back the way the permission controller does.
            String[] names = intent.getStringArrayExtra(EXTRA_NAMES);
            System.out.println("permission granted: " + String.join(", ", names));
            shadowOf(app).grantPermissions(names);
            int[] results = new int[names.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            Intent answer = new Intent().putExtra(EXTRA_NAMES, names).putExtra(EXTRA_RESULTS, results);
            shadowOf(current).receiveResult(intent, Activity.RESULT_OK, answer);
            return;
        }
        if (intent.getComponent() == null) {
            System.out.println("intent (not for an activity here): " + intent);
            return;
        }
        String name = intent.getComponent().getClassName();
        System.out.println("screen: " + name);
        current = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        seen.addAll(textViews(current.getWindow().getDecorView(), new ArrayList<>()));
    }

    /** Prints "dialog: title - text" from the dialog's TextViews; true when it has a button to wait on. */
    private boolean printDialog(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        boolean buttons = false;
        for (TextView t : textViews(dialog.getWindow().getDecorView(), new ArrayList<>())) {
            if (!t.isShown()) continue;
            if (t instanceof Button) buttons = true;
            else if (!(t instanceof EditText) && t.getText().length() > 0) texts.add(t.getText().toString());
        }
        System.out.println("dialog: " + (texts.isEmpty() ? "" : texts.get(0)) + " - "
                + String.join(" | ", texts.subList(Math.min(1, texts.size()), texts.size())));
        return buttons;
    }

    private static List<TextView> textViews(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) textViews(g.getChildAt(i), out);
        }
        return out;
    }
}
