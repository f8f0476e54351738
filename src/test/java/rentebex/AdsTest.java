package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorletor.libadbaidu.BannerAD;
import com.dorletor.libadbaidu.StartAD;
import com.dorletor.libadwanzhuan.SDKStartAd;
import com.dorletor.libadwanzhuan.SDKVideo;
import com.duoku.alone.ssp.DuoKuAdSDK;
import com.uniplay.adsdk.SplashAdView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import kengserver.KengServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import lib.core.libadgdt.BannerSDK;
import lib.core.libadgdt.InterSDK;
import lib.core.libadgdt.VideoSDK;
import lib.core.libadwanzhuan.Banner;
import lib.core.libadwanzhuan.SDKAd;

import rentebex.config.PublicizesPlatformConfig;
import rentebex.factorys.PublicizesFactory;
import rentebex.handler.ApiHandler;
import rentebex.handler.PlansHandler;
import rentebex.handler.PublicizesHandler;
import rentebex.handler.StartAdHandler;
import rentebex.listeners.AdListener;
import rentebex.listeners.CommonCallListener;
import rentebex.listeners.VideoAdListener;
import rentebex.nativesdk.NativeADSDK;

/** Job 9 (ads at points, old plug-ins through rentebex.ipk) and job 10 (native big banner). */
public class AdsTest extends AppTestBase {
    /**
     * The singleton handler; its plans and config fields are read and sometimes swapped by the
     * tests.
     */
    private PublicizesHandler ads;
    private Activity activity;
    private final AtomicBoolean rewarded = new AtomicBoolean();
    private final VideoAdListener game = new VideoAdListener() {
        @Override public void onChannel() { }
        // Only onReward records anything, so a video counts as finished only once it has rewarded.
        @Override public void onReward() { rewarded.set(true); }
        @Override public void onDataResuest() { }
        @Override public void onShow() { }
        @Override public void onError(int code, String msg) { }
    };

    @Before
    public void setUpGame() {
        ads = PublicizesHandler.getInstance();
        // Waits for START_AD's plan, taken as the sign that the server's plan answer has loaded;
        // ads shown earlier would find no plans.
        idleUntil(() -> ads.plans.getPlanConfig("START_AD") != null);
        activity = Robolectric.buildActivity(com.dorletor.keng14.MainActivity.class).setup().get();
    }

    /** The reportAdAction body with action "show" for the point, or null. */
    private static JSONObject shown(String point) {
        // Scans every body the server has received so far and returns the first matching one.
        // Earlier tests' reports stay in the list, since the server is shared.
        for (JSONObject b : server.received("statistics/api/reportAdAction")) {
            if ("show".equals(b.optString("action")) && point.equals(b.optString("adType"))) return b;
        }
        return null;
    }

    /** Ads load on the first call and show once loaded: calls show again every ~200 ms until it is reported. */
    private static JSONObject showUntilReported(Runnable show, String point, AtomicBoolean also) {
        // An array holds the counter so the lambda can change it. show runs on polls 0, 10, 20 and
        // so on; with idleUntil sleeping about 20 ms per poll, that is roughly every 200 ms.
        int[] n = {0};
        idleUntil(() -> {
            if (n[0]++ % 10 == 0) show.run();
            // The extra flag lets a caller also wait for something besides the report, such as the
            // video reward.
            return shown(point) != null && also.get();
        });
        return shown(point);
    }

    private void assertCreatedFromConfig(JSONObject report, String type) {
        // Looks up the class for the reported platform key and ad type in the loaded config, then
        // checks that the factory actually created that class.
        String cls = ads.config.getClassName(report.optString("adKey"), type);
        assertNotNull(report.toString(), cls);
        assertTrue(cls, PublicizesFactory.getInstanceArrayList().contains(cls));
    }

    /** A visible banner stand-in view (GDT or uniplay) in the activity. */
    private static boolean bannerShown(View v) {
        return anyShown(v, x -> x instanceof com.qq.e.ads.banner2.UnifiedBannerView || x instanceof com.uniplay.adsdk.AdView);
    }

    /** A visible stand-in "AD" placeholder in the view tree. */
    private static boolean adShown(View v) {
        return anyShown(v, x -> x instanceof TextView && "AD".contentEquals(((TextView) x).getText()));
    }

    /** A visible view in the tree below v (v included) that is what is asked for. */
    private static boolean anyShown(View v, Predicate<View> what) {
        // Depth-first search through the tree. isShown is true only when the view and all its
        // ancestors are visible and attached, so a hidden container hides everything below it.
        if (v.isShown() && what.test(v)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (anyShown(((ViewGroup) v).getChildAt(i), what)) return true;
            }
        }
        return false;
    }

    @Test
    public void pointsShowChosenPlatformAndReport() {
        // An interstitial needs no extra condition, so this flag stays true.
        AtomicBoolean yes = new AtomicBoolean(true);
        JSONObject inter = showUntilReported(() -> ads.showInterstitial("INTER_AD"), "INTER_AD", yes);
        assertCreatedFromConfig(inter, "inter");

        JSONObject video = showUntilReported(() -> ads.showVideo("VIDEO_AD", game), "VIDEO_AD", rewarded);
        assertCreatedFromConfig(video, "video");

        ads.showBanner("BANNER_AD");
        // The banner is checked in two ways: a visible banner view in the decor tree, then a
        // "request" report for the point.
        idleUntil(() -> bannerShown(activity.getWindow().getDecorView()));
        idleUntil(() -> server.received("statistics/api/reportAdAction").stream().anyMatch(
                b -> "request".equals(b.optString("action")) && "BANNER_AD".equals(b.optString("adType"))));

        AtomicBoolean startDone = new AtomicBoolean();
        StartAdHandler.getInstance().requestOtherStartAd(new CommonCallListener() {
            @Override public void onSuccess() { startDone.set(true); }
            // Throwing inside the callback makes a start-ad error fail the test directly instead
            // of running into the timeout.
            @Override public void onError(int code, String msg) { throw new AssertionError(msg); }
        });
        idleUntil(startDone::get);
    }

    /** A point whose plan the server does not list keeps no plan; the rest of the answer still loads. */
    @Test
    public void pointWithoutPlanKeepsTheRestOfTheAnswer() throws Exception {
        // Builds a copy of the default server data without INTER_PLAN and serves it from a second
        // server on port 0, meaning any free port. Only ApiHandler.root is repointed, so the
        // shared server keeps running.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(KengServer.DEFAULT_DATA)), StandardCharsets.UTF_8));
        data.getJSONObject("plans").remove("INTER_PLAN");
        Path file = Files.createTempFile("server-data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        KengServer other = KengServer.start(0, file.toString());
        String root = ApiHandler.root;
        ApiHandler.root = other.root();
        try {
            // A fresh handler loads plans from the current root without any further call, so the
            // test only polls.
            PlansHandler plans = new PlansHandler();
            // A platform entry appearing shows the answer has been parsed, even though one plan is
            // missing.
            idleUntil(() -> plans.getPubliceizesPlatformConfig("gdt") != null);
            assertNull(plans.getPlanConfig("INTER_AD"));
            assertNotNull(plans.getPlanConfig("VIDEO_AD"));
        } finally {
            // Root restored before stopping the second server, so nothing afterwards posts to a
            // stopped port.
            ApiHandler.root = root;
            other.stop();
        }
    }

    @Test
    public void olderPluginsThroughCompatibilityApi() {
        ads.showInterstitial("BAIDU_INTER_AD");
        idleUntil(() -> shown("BAIDU_INTER_AD") != null);
        // The older plug-in point must report under its own platform key, and the factory must
        // have created the compatibility interstitial class.
        assertEquals("baidu", shown("BAIDU_INTER_AD").optString("adKey"));
        assertTrue(PublicizesFactory.getInstanceArrayList().contains("com.dorletor.libadbaidu.InterstitialAd"));

        JSONObject video = showUntilReported(() -> ads.showVideo("UNIPLAY_VIDEO_AD", game), "UNIPLAY_VIDEO_AD", rewarded);
        assertEquals("uniplay", video.optString("adKey"));
        assertTrue(PublicizesFactory.getInstanceArrayList().contains("com.dorletor.libadwanzhuan.SDKVideo"));
        SDKVideo uniplay = (SDKVideo) PublicizesFactory.getInstance("com.dorletor.libadwanzhuan.SDKVideo");
        // Waits until the stub reports a loaded video, so show() does not fail merely because
        // loading is still under way.
        idleUntil(uniplay::isCanPlay);
        assertTrue(uniplay.show());
        assertFalse(uniplay.isCanPlay()); // the played video is used up until the next one loads
    }

    private final List<String> events = new ArrayList<>();
    /**
     * Records only error, show and close, so the test can compare exact callback sequences.
     */
    private final AdListener record = new AdListener() {
        @Override public void onDataResuest() { }
        @Override public void onError(int code, String msg) { events.add("error"); }
        @Override public void onShow() { events.add("show"); }
        @Override public void onClick() { }
        @Override public void onClose() { events.add("close"); }
    };

    /** Adapters whose platform has no parameters from the server show nothing and do not fail. */
    @Test
    public void adaptersWithoutPlatformParametersDoNothing() {
        PlansHandler plans = ads.plans;
        // A handler that has not been answered has no platform parameters. The original is
        // restored in finally so later tests get their plans back.
        ads.plans = new PlansHandler(); // not answered yet: no parameters
        try {
            InterSDK gdtInter = new InterSDK();
            gdtInter.onInit(record);
            gdtInter.onShow();
            VideoSDK gdtVideo = new VideoSDK();
            gdtVideo.onInit(game);
            gdtVideo.onShow();
            BannerSDK gdtBanner = new BannerSDK();
            gdtBanner.onInit(record);
            gdtBanner.onShow();
            gdtBanner.onClose();
            SDKAd inter = new SDKAd();
            inter.onInit(record);
            assertFalse(inter.isLoaded());
            inter.onShow();
            lib.core.libadwanzhuan.SDKVideo video = new lib.core.libadwanzhuan.SDKVideo();
            video.onInit(game);
            video.onShow();
            Banner banner = new Banner();
            banner.onInit(record);
            banner.onShow();
            banner.onClose();
        } finally {
            ads.plans = plans;
        }
        // None of the adapters called error, show or close, so missing parameters are neither a
        // failure nor a display.
        assertEquals(new ArrayList<>(), events);
    }

    /** Banners: the baidu one shows only between show and close; the others show again after a failed load or destroy. */
    @Test
    public void bannersShowAgainAfterFailureOrDestroy() {
        View decor = activity.getWindow().getDecorView();
        BannerAD baidu = new BannerAD(activity);
        baidu.onInit(record);
        // This banner reports show once it has loaded, but nothing is visible until onShow, and
        // onClose hides it again.
        idleUntil(() -> events.contains("show"));
        assertFalse(adShown(decor));
        baidu.onShow();
        assertTrue(adShown(decor));
        baidu.onClose();
        assertFalse(adShown(decor));

        PublicizesPlatformConfig wanzhuan = ads.plans.getPubliceizesPlatformConfig("wanzhuan");
        // The slot value is saved before it is replaced, so the finally block can put it back and
        // the following load can succeed.
        String slot = wanzhuan.getValue("B_APP_ID");
        Banner banner = new Banner();
        banner.onInit(record);
        wanzhuan.put("B_APP_ID", "");
        try {
            banner.onLoad();
            idleUntil(() -> events.contains("error")); // no fill
        } finally {
            wanzhuan.put("B_APP_ID", slot);
        }
        // After the value is restored, a banner that has failed once loads and shows again with no
        // new init.
        banner.onLoad();
        banner.onShow();
        assertTrue(bannerShown(decor));
        banner.onClose();

        PublicizesPlatformConfig interval = ads.plans.getPubliceizesPlatformConfig("BANNER_AD");
        // An interval of 0 lets the banner show again at once. The original value of 30 is written
        // back in finally.
        interval.put("ad_interval", "0");
        try {
            BannerSDK gdt = new BannerSDK();
            gdt.onInit(record);
            gdt.onDestroy();
            // Shown after destruction, the banner is created again and starts loading; the second
            // onShow then displays it.
            gdt.onShow(); // made again and loaded
            gdt.onShow();
            assertTrue(bannerShown(decor));
        } finally {
            interval.put("ad_interval", "30");
        }
    }

    /** A start ad that answers after its adapter's timeout reaches the game no more. */
    @Test
    public void startAdAnsweringAfterTimeoutIsDropped() {
        // Makes each stub answer only after 4 s and 3 s. Idling 5 s below gets past both delays,
        // so any late callback would appear in events.
        DuoKuAdSDK.initMillis = 4000;
        SplashAdView.loadMillis = 3000;
        try {
            new StartAD().onInit(record);
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // The first adapter reports only its timeout error; the stub's late answer adds
            // nothing.
            assertEquals(Arrays.asList("error"), events);
            events.clear();
            new SDKStartAd().onInit(record);
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // The second adapter ends with a single close, again with no late callback after it.
            assertEquals(Arrays.asList("close"), events);
        } finally {
            // Zero delays are restored so other tests' start ads answer at once.
            DuoKuAdSDK.initMillis = 0;
            SplashAdView.loadMillis = 0;
        }
    }

    @Test
    public void nativeBigBannerShownUnlessInReview() {
        PublicizesPlatformConfig online = ads.plans.getPubliceizesPlatformConfig("online");
        // With the review flag on, there is no big banner to report and nothing is shown.
        online.put("IN_REVIEW", "true");
        try {
            assertFalse(NativeADSDK.isHasBigBannerAd());
            NativeADSDK.showBigBannerAd();
            assertFalse(bannerShown(activity.getWindow().getDecorView()));
        } finally {
            online.put("IN_REVIEW", "false");
        }
        // Once the flag is back off, the same calls report a big banner and display it.
        assertTrue(NativeADSDK.isHasBigBannerAd());
        NativeADSDK.showBigBannerAd();
        assertTrue(bannerShown(activity.getWindow().getDecorView()));
    }
}
