package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

import kengserver.KengServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import rentebex.config.PublicizesPlatformConfig;
import rentebex.factorys.PublicizesFactory;
import rentebex.handler.ApiHandler;
import rentebex.handler.PlansHandler;
import rentebex.handler.PublicizesHandler;
import rentebex.handler.StartAdHandler;
import rentebex.listeners.CommonCallListener;
import rentebex.listeners.VideoAdListener;
import rentebex.nativesdk.NativeADSDK;

/** Job 9 (ads at points, old plug-ins through rentebex.ipk) and job 10 (native big banner). */
public class AdsTest extends AppTestBase {
    private PublicizesHandler ads;
    private Activity activity;
    private final AtomicBoolean rewarded = new AtomicBoolean();
    private final VideoAdListener game = new VideoAdListener() {
        @Override public void onChannel() { }
        @Override public void onReward() { rewarded.set(true); }
        @Override public void onDataResuest() { }
        @Override public void onShow() { }
        @Override public void onError(int code, String msg) { }
    };

    @Before
    public void setUpGame() {
        ads = PublicizesHandler.getInstance();
        idleUntil(() -> ads.plans.getPlanConfig("START_AD") != null);
        activity = Robolectric.buildActivity(com.dorletor.keng14.MainActivity.class).setup().get();
    }

    /** The reportAdAction body with action "show" for the point, or null. */
    private static JSONObject shown(String point) {
        for (JSONObject b : server.received("statistics/api/reportAdAction")) {
            if ("show".equals(b.optString("action")) && point.equals(b.optString("adType"))) return b;
        }
        return null;
    }

    /** Ads load on the first call and show once loaded: calls show again every ~200 ms until it is reported. */
    private static JSONObject showUntilReported(Runnable show, String point, AtomicBoolean also) {
        int[] n = {0};
        idleUntil(() -> {
            if (n[0]++ % 10 == 0) show.run();
            return shown(point) != null && also.get();
        });
        return shown(point);
    }

    private void assertCreatedFromConfig(JSONObject report, String type) {
        String cls = ads.config.getClassName(report.optString("adKey"), type);
        assertNotNull(report.toString(), cls);
        assertTrue(cls, PublicizesFactory.getInstanceArrayList().contains(cls));
    }

    /** A visible banner stand-in view (GDT or uniplay) in the activity. */
    private boolean bannerShown(View v) {
        if (v.isShown() && (v instanceof com.qq.e.ads.banner2.UnifiedBannerView || v instanceof com.uniplay.adsdk.AdView)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (bannerShown(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void pointsShowChosenPlatformAndReport() {
        AtomicBoolean yes = new AtomicBoolean(true);
        JSONObject inter = showUntilReported(() -> ads.showInterstitial("INTER_AD"), "INTER_AD", yes);
        assertCreatedFromConfig(inter, "inter");

        JSONObject video = showUntilReported(() -> ads.showVideo("VIDEO_AD", game), "VIDEO_AD", rewarded);
        assertCreatedFromConfig(video, "video");

        ads.showBanner("BANNER_AD");
        idleUntil(() -> bannerShown(activity.getWindow().getDecorView()));
        idleUntil(() -> server.received("statistics/api/reportAdAction").stream().anyMatch(
                b -> "request".equals(b.optString("action")) && "BANNER_AD".equals(b.optString("adType"))));

        AtomicBoolean startDone = new AtomicBoolean();
        StartAdHandler.getInstance().requestOtherStartAd(new CommonCallListener() {
            @Override public void onSuccess() { startDone.set(true); }
            @Override public void onError(int code, String msg) { throw new AssertionError(msg); }
        });
        idleUntil(startDone::get);
    }

    /** A point whose plan the server does not list keeps no plan; the rest of the answer still loads. */
    @Test
    public void pointWithoutPlanKeepsTheRestOfTheAnswer() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(KengServer.DEFAULT_DATA)), StandardCharsets.UTF_8));
        data.getJSONObject("plans").remove("INTER_PLAN");
        Path file = Files.createTempFile("server-data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        KengServer other = KengServer.start(0, file.toString());
        String root = ApiHandler.root;
        ApiHandler.root = other.root();
        try {
            PlansHandler plans = new PlansHandler();
            idleUntil(() -> plans.getPubliceizesPlatformConfig("gdt") != null);
            assertNull(plans.getPlanConfig("INTER_AD"));
            assertNotNull(plans.getPlanConfig("VIDEO_AD"));
        } finally {
            ApiHandler.root = root;
            other.stop();
        }
    }

    @Test
    public void olderPluginsThroughCompatibilityApi() {
        ads.showInterstitial("BAIDU_INTER_AD");
        idleUntil(() -> shown("BAIDU_INTER_AD") != null);
        assertEquals("baidu", shown("BAIDU_INTER_AD").optString("adKey"));
        assertTrue(PublicizesFactory.getInstanceArrayList().contains("com.dorletor.libadbaidu.InterstitialAd"));

        JSONObject video = showUntilReported(() -> ads.showVideo("UNIPLAY_VIDEO_AD", game), "UNIPLAY_VIDEO_AD", rewarded);
        assertEquals("uniplay", video.optString("adKey"));
        assertTrue(PublicizesFactory.getInstanceArrayList().contains("com.dorletor.libadwanzhuan.SDKVideo"));
    }

    @Test
    public void nativeBigBannerShownUnlessInReview() {
        PublicizesPlatformConfig online = ads.plans.getPubliceizesPlatformConfig("online");
        online.put("IN_REVIEW", "true");
        try {
            assertFalse(NativeADSDK.isHasBigBannerAd());
            NativeADSDK.showBigBannerAd();
            assertFalse(bannerShown(activity.getWindow().getDecorView()));
        } finally {
            online.put("IN_REVIEW", "false");
        }
        assertTrue(NativeADSDK.isHasBigBannerAd());
        NativeADSDK.showBigBannerAd();
        assertTrue(bannerShown(activity.getWindow().getDecorView()));
    }
}
