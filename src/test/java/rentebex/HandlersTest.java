/*
 * Drives the SDK's handlers end to end under Robolectric against the server that the inherited
 * `server` field records: payment from PayHandler to the game's PayListener, gift-code redemption
 * through ExchangeCodeHandler's dialog, the update prompt that leads to a DownloadManager request,
 * and the daily client-action report. Each test first sets up an activity to host dialogs and SDK
 * start-up. It then runs the main looper with the inherited idleUntil until an asynchronous answer
 * appears. State such as SharedObject keys, AddictionUtils spend and the static
 * DKPlatform.payStatus carries over between calls inside a test, so the order of steps matters.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.dorletor.keng14.MainActivity;
import com.duoku.platform.single.DKPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import rentebex.activitys.GameStartActivity;
import rentebex.anti.AddictionUtils;
import rentebex.baseframe.kengsdk.R;
import rentebex.factorys.PayFactory;
import rentebex.handler.ClientEvent;
import rentebex.handler.ExchangeCodeHandler;
import rentebex.handler.PayHandler;
import rentebex.handler.UpdateHandler;
import rentebex.listeners.ExchangeListener;
import rentebex.listeners.PayListener;
import rentebex.listeners.PostListener;
import rentebex.utils.DateUtils;
import rentebex.utils.SharedObject;

public class HandlersTest extends AppTestBase {

    /** Job 4: pay -> SDKPay -> billing stand-in -> game listener; only a paid product adds to the spend. */
    @Test
    public void payReachesBillingAndPaidProductAddsToSpend() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // KengSDK.init's daily reset (which clears the spend) and report must be done first
        idleUntil(() -> AddictionUtils.getAuthenticationResetTime() != null && SharedObject.getString("old_day") != null);
        // Called only after the wait above, so init's daily reset has already run and cannot undo
        // what is set here.
        AddictionUtils.authenticate(20, "id", "name");
        List<String> results = new ArrayList<>();
        // Each outcome is recorded as "success:id", so the order, the result and the product of
        // every callback are checked with one list comparison.
        PayFactory.setPayListener(new PayListener() {
            @Override
            public void onPostPay(boolean isSuccess, int id) {
                results.add(isSuccess + ":" + id);
            }

            @Override
            public void onPostError(int code, String msg) {
            }
        });
        // With the payStatus value in place at this point, the payment fails: the listener gets
        // false for product 1 and the spend stays 0.
        pay(1);
        assertEquals(List.of("false:1"), results);
        assertEquals(0, AddictionUtils.getBuyMoney());
        // payStatus is static and decides the billing answer; 3010 makes the next payment succeed,
        // and the finally block puts back 3014 even if pay throws.
        DKPlatform.payStatus = 3010;
        try {
            pay(2);
        } finally {
            DKPlatform.payStatus = 3014;
        }
        assertEquals(List.of("false:1", "true:2"), results);
        // Only the paid product counted: 0 before, plus 30 from product 2, gives 30.
        assertEquals(30, AddictionUtils.getBuyMoney());
    }

    /**
     * Two looper runs are needed. idle() runs the messages already due, which carry the billing
     * answer. Moving the clock 500 ms then runs SDKPay's delayed message; without that step the
     * listener would not have been called when the caller asserts.
     */
    private static void pay(int id) {
        PayHandler.getInstance().pay(id);
        shadowOf(Looper.getMainLooper()).idle(); // billing answer
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // SDKPay's delay
    }

    /** Job 6: a server gift code redeems once; used again it is refused with the server's message; empty is not sent. */
    @Test
    public void giftCodeRedeemsOnceThenRefused() throws Exception {
        // The activity hosts the exchange dialogs; nothing else from it is used.
        Robolectric.buildActivity(GameStartActivity.class).setup();
        List<JSONObject> got = new ArrayList<>();
        ExchangeListener listener = new ExchangeListener() {
            @Override
            public void onSuccess(JSONObject data) {
                got.add(data);
            }

            @Override
            public void onChannel() {
            }

            @Override
            public void onError(int code, String msg) {
            }
        };
        // The first use of the code is answered asynchronously, so the test waits until the
        // listener has data; the product id is read from the nested "data" object of that answer.
        Dialog first = enterCode("KENG-GIFT-0002", listener);
        idleUntil(() -> !got.isEmpty());
        assertEquals("gift_diamonds_100", got.get(0).getJSONObject("data").getString("productId"));
        // A successful redemption closes the input dialog.
        assertFalse(first.isShowing());

        // The second use does not reach the listener; the refusal shows as a new dialog, which is
        // polled by its title and then checked for the server's message.
        enterCode("KENG-GIFT-0002", listener);
        idleUntil(() -> "兑换失败".equals(AccountTest.title(ShadowDialog.getLatestDialog())));
        assertEquals("兑换码已被使用", AccountTest.body(ShadowDialog.getLatestDialog()));
        assertEquals(1, got.size());

        // The request count on the redemption route is taken before the empty-code call, so an
        // unchanged count afterwards proves nothing was posted.
        String route = "kengsdk/api/getRedemptionCodeProduct";
        int sent = server.received(route).size();
        List<String> errors = new ArrayList<>();
        ExchangeCodeHandler.getInstance().exchage("", new PostListener() {
            @Override
            public void onSuccess(JSONObject data) {
                errors.add("success");
            }

            @Override
            public void onError(String err) {
                errors.add(err);
            }
        });
        // The assertion runs with no looper idling in between, so the empty-code error is reported
        // synchronously, before any network step.
        assertEquals(List.of("请填写兑换码"), errors);
        assertEquals(sent, server.received(route).size());
    }

    /**
     * Opens the input dialog, types the code and clicks the view with id close, which submits the
     * dialog. The dialog is returned so the caller can check whether it closed.
     */
    private static Dialog enterCode(String code, ExchangeListener listener) {
        ExchangeCodeHandler.getInstance().showExchangeCode(listener);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit)).setText(code);
        input.findViewById(R.id.close).performClick();
        return input;
    }

    /** Job 7: server version 7790 > 7780 -> prompt; ok -> DownloadManager request for the server's url. */
    @Test
    public void updatePromptDownloadsServerUrl() {
        // The activity is kept because its DOWNLOAD_SERVICE is the DownloadManager whose recorded
        // requests are checked.
        Activity activity = Robolectric.buildActivity(GameStartActivity.class).setup().get();
        // The version check is asynchronous; the test waits until the latest dialog carries the
        // update title.
        new UpdateHandler().cheakUpdate();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && "新内容更新".equals(AccountTest.title(ShadowDialog.getLatestDialog())));
        // Clicking close on the prompt accepts it and must queue exactly one download, for the url
        // the server sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        ShadowDownloadManager dm = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, dm.getRequestCount());
        // url from stubs/kengserver/server-data.json
        assertEquals("http://127.0.0.1/keng14.apk", shadowOf(dm.getRequest(0)).getUri().toString());
    }

    /** Job 8: "new" on the first day, nothing more that day, "active" on the next day. */
    @Test
    public void dailyReportNewThenActiveNextDay() throws Exception {
        Robolectric.buildActivity(GameStartActivity.class).setup();
        String route = "statistics/api/reportClientAction";
        // The count is taken first because start-up may already have reported on this route; the
        // new reports are read from index before onward.
        int before = server.received(route).size();
        // The first report of the day is sent as "new" and stores the day under "old_day". The
        // wait is on that key, which is written once the answer arrives.
        ClientEvent.reportClientAction();
        idleUntil(() -> SharedObject.getString("old_day") != null);
        assertEquals("new", server.received(route).get(before).getString("action"));

        // A second call on the same day must send nothing; the size check at the end proves it.
        ClientEvent.reportClientAction();
        // 86400000 ms is 24 h, so the stored day becomes yesterday's date and the next call treats
        // today as a new day.
        String yesterday = DateUtils.getDate(System.currentTimeMillis() - 86400000L);
        SharedObject.updateKey("old_day", yesterday);
        ClientEvent.reportClientAction();
        // The wait ends when "old_day" no longer holds yesterday, that is, when the "active"
        // report has been answered.
        idleUntil(() -> !yesterday.equals(SharedObject.getString("old_day")));
        List<JSONObject> r = server.received(route);
        assertEquals(before + 2, r.size()); // the same-day call sent nothing
        assertEquals("active", r.get(before + 1).getString("action"));
    }
}
