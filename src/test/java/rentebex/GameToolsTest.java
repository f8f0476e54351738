/*
 * Robolectric tests of the game-facing helpers: the debug lists and panel, the DialogHandler
 * dialogs and their listener callbacks, the Alert variants, and the in-app web page. Setup waits
 * until the server's plans have loaded and then starts the main game activity, so the debug lists
 * have data. The latest() helper asserts that the newest dialog is showing. The tests then press
 * the dialogs' buttons and check the listener calls recorded in events and whether each dialog
 * closed.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rentebex.activitys.AlertDialog;
import rentebex.activitys.WebViewActivity;
import rentebex.baseframe.kengsdk.R;
import rentebex.dialog.Alert;
import rentebex.dialog.InputAlert;
import rentebex.dialog.WebViewAlert;
import rentebex.handler.DebugHandler;
import rentebex.handler.DialogHandler;
import rentebex.handler.PublicizesHandler;
import rentebex.listeners.AlertCallListener;
import rentebex.listeners.CommonCallListener;
import rentebex.listeners.DialogListener;
import rentebex.utils.Utils;

/** Job 11 (debug lists and panel), job 12 (dialogs for the game), job 13 (in-app web page). */
public class GameToolsTest extends AppTestBase {
    /**
     * Records "channel" for a cancel, and the AlertDialog itself for a confirm, so tests can check
     * both order and identity.
     */
    private final List<Object> events = new ArrayList<>();
    private final DialogListener listener = new DialogListener() {
        @Override public void onChannel() { events.add("channel"); }
        @Override public void onSure(AlertDialog dialog) { events.add(dialog); }
    };

    @Before
    public void setUpGame() {
        idleUntil(() -> PublicizesHandler.getInstance().plans.getPlanConfig("START_AD") != null);
        Robolectric.buildActivity(com.dorletor.keng14.MainActivity.class).setup();
    }

    private static Dialog latest() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails at once if the newest dialog has already closed, rather than reading a dismissed
        // one.
        assertTrue(d.isShowing());
        return d;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static List<String> items(Dialog d) {
        ListView lv = d.findViewById(R.id.listview);
        List<String> l = new ArrayList<>();
        // Uses String.valueOf of each adapter item, so the checks below compare the items' string
        // forms.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) l.add(String.valueOf(lv.getAdapter().getItem(i)));
        return l;
    }

    private static boolean anyStarts(List<String> l, String prefix) {
        return l.stream().anyMatch(s -> s.startsWith(prefix));
    }

    @Test
    public void debugListsAndPanel() {
        DebugHandler.showPayCodeList();
        List<String> codes = items(latest());
        // The pay-code list holds exactly four entries; the prefixes checked are the first and the
        // last.
        assertEquals(4, codes.size());
        assertTrue(codes.toString(), anyStarts(codes, "1:60钻石:6") && anyStarts(codes, "4:1280钻石:128"));

        DebugHandler.showSdkList();
        List<String> sdks = items(latest());
        for (String s : new String[]{"lib.core.libpaybaidu.SDKPay", "lib.core.libextalkingdata.Talkingdata",
                "baidu:com.dorletor.RDKSingle", "talkingdata:lib.core.libextalkingdata.Talkingdata"}) {
            assertTrue(sdks + " lacks " + s, sdks.contains(s));
        }

        DebugHandler.showAdPointList();
        assertTrue(anyStarts(items(latest()), "START_AD:"));
        DebugHandler.showAdParamList();
        assertTrue(anyStarts(items(latest()), "gdt:"));

        DebugHandler.showDebugTools();
        Dialog panel = latest();
        assertEquals("调试面板", text(panel, R.id.txt_title));
        // The panel's button opens the pay-code list on top of the panel; closing that list leaves
        // the panel open until its own confirm button is pressed.
        panel.findViewById(R.id.paycodes).performClick();
        assertEquals(4, items(latest()).size());
        latest().findViewById(R.id.btn_pos).performClick();
        panel.findViewById(R.id.btn_pos).performClick();
        assertFalse(panel.isShowing());
    }

    @Test
    public void dialogHandlerDialogsCallTheirListeners() {
        DialogHandler h = DialogHandler.getInstance();
        AlertDialog edit = h.showEditDialog("T", "hint", "OK", "NO", listener);
        Dialog d = latest();
        assertEquals("T", text(d, R.id.txt_title));
        assertEquals("hint", ((EditText) d.findViewById(R.id.edit_msg)).getHint().toString());
        d.findViewById(R.id.btn_pos).performClick();
        // Confirming passes onSure the same AlertDialog object that showEditDialog returned, and
        // closes the dialog.
        assertEquals(Arrays.asList(edit), events);
        assertFalse(d.isShowing());

        AlertDialog limited = h.showEditDialog("T", "hint", "OK", "NO", 5, listener);
        d = latest();
        ((EditText) d.findViewById(R.id.edit_msg)).setText("abcdefgh");
        // A length limit of 5 cuts "abcdefgh" down to "abcde" in the value getEditMsg returns.
        assertEquals("abcde", limited.getEditMsg());
        d.findViewById(R.id.btn_neg).performClick();
        assertEquals("channel", events.get(1));
        assertFalse(d.isShowing());

        h.showScrollviewDialog("Agree", "long text", "OK", "NO", listener);
        d = latest();
        assertEquals("long text", text(d, R.id.scroll_text));
        d.findViewById(R.id.btn_neg).performClick();
        assertEquals("channel", events.get(2));

        h.showDialog("List", new ArrayList<>(Arrays.asList("a", "b")), "OK", listener);
        d = latest();
        assertEquals(Arrays.asList("a", "b"), items(d));
        d.findViewById(R.id.btn_pos).performClick();
        // Four events so far: the first confirm, two cancels, and this list dialog's confirm.
        assertEquals(4, events.size());
        assertFalse(d.isShowing());

        h.showLogList("Log", new ArrayList<>(Arrays.asList("x")));
        // A static flag stays true while the log list is open and is cleared when it closes.
        assertTrue(DialogHandler.isShowBtuList);
        latest().findViewById(R.id.btn_pos).performClick();
        assertFalse(DialogHandler.isShowBtuList);

        h.showDialog("Hello", "message");
        d = latest();
        assertEquals("Hello", text(d, R.id.title));
        d.findViewById(R.id.close).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void alertsKeepOpenUntilListenerAgrees() {
        List<String> calls = new ArrayList<>();
        AlertCallListener l = new AlertCallListener() {
            // onOk returns false and so keeps the alert open; onCannel returns true and closes it.
            // Both calls are recorded in order.
            @Override public Boolean onOk(Alert alert) { calls.add("ok"); return false; }
            @Override public Boolean onCannel(Alert alert) { calls.add("cannel"); return true; }
        };
        Alert.show("A", "content", "OK", "NO", l);
        Dialog d = latest();
        d.findViewById(R.id.close).performClick();
        assertTrue(d.isShowing());
        d.findViewById(R.id.cannel).performClick();
        assertFalse(d.isShowing());
        assertEquals(Arrays.asList("ok", "cannel"), calls);

        InputAlert input = InputAlert.show("In", "type here", "OK", null, null);
        assertEquals("type here", input.findEditTextById(R.id.edit).getHint().toString());
        // With no cancel text given, the cancel button is hidden (GONE) instead of shown empty.
        assertEquals(View.GONE, input.findButtonById(R.id.cannel).getVisibility());

        WebViewAlert web = WebViewAlert.show("file:///android_asset/sxk_public.html", "Terms");
        assertEquals("file:///android_asset/sxk_public.html",
                shadowOf(web.findWebViewById(R.id.webview)).getLastLoadedUrl());
        // The asset page loads, but file pages must not be given universal file access.
        assertFalse(web.findWebViewById(R.id.webview).getSettings().getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void webPageLoadsUrlBacksAndDownloadsApk() {
        // A one-element array lets the anonymous listener set the flag from inside its callback.
        boolean[] back = {false};
        Utils.openWebView("https://example.invalid/page.html", new CommonCallListener() {
            @Override public void onSuccess() { back[0] = true; }
            @Override public void onError(int code, String msg) { }
        });
        // openWebView starts WebViewActivity with an intent, and the test then builds the activity
        // from that same intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebView webView = page.get().findViewById(R.id.v_a_e_web);
        assertEquals("https://example.invalid/page.html", shadowOf(webView).getLastLoadedUrl());
        // The back button must call the listener's onSuccess and finish the page.
        page.get().findViewById(R.id.v_a_e_backImgBtn).performClick();
        assertTrue(back[0]);
        assertTrue(page.get().isFinishing());

        // A fresh activity is used because the previous one has already finished.
        page = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        webView = page.get().findViewById(R.id.v_a_e_web);
        // An APK download must queue exactly one DownloadManager request and then close the page.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.invalid/game.apk", "ua", "", "application/vnd.android.package-archive", 1L);
        DownloadManager dm = (DownloadManager) Utils.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertTrue(page.get().isFinishing());
    }
}
