/*
 * Shows banner, interstitial and rewarded-video ads for a named placement. initAppliction creates
 * one shared handler together with its PlansHandler. For each request, getAd resolves the
 * placement to a plan, picks a platform by weight, maps it to a class name through
 * PublicizesConfig and takes the cached instance from PublicizesFactory. Each ad class is
 * initialised once per handler, and video events reach the game through a forwarder that reads the
 * latest listener.
 */
package rentebex.handler;

import java.util.HashSet;
import java.util.Set;

import rentebex.config.PlansConfig;
import rentebex.config.PublicizesConfig;
import rentebex.factorys.ApplicationInitFactory;
import rentebex.factorys.PublicizesFactory;
import rentebex.listeners.AdStatisticsListener;
import rentebex.listeners.VideoAdListener;
import rentebex.modules.BannerAd;
import rentebex.modules.InterstitialAd;
import rentebex.modules.NativeGameAd;
import rentebex.modules.VideoAd;
import rentebex.utils.ZLog;

/**
 * 广告位展示
 */
public class PublicizesHandler {

    /**
     * Stays null until initAppliction runs, so getInstance returns null before then.
     */
    private static PublicizesHandler mPublicizesHandler;

    public PublicizesConfig config;
    public PlansHandler plans;

    /** 已初始化的广告类 */
    private Set<String> initedClasses = new HashSet<String>();
    /** 最后展示的横幅 */
    private BannerAd lastBanner;
    /** 当前视频广告的游戏回调 */
    private VideoAdListener videoListener;
    /** 转给当前视频回调 */
    private VideoAdListener videoForwarder = new VideoAdListener() {
        // A video class keeps the forwarder it was given at its one-time init. Each method reads
        // videoListener when the event fires, so events reach the listener from the latest
        // showVideo call and are dropped while it is null.
        @Override
        public void onChannel() {
            if (videoListener != null) videoListener.onChannel();
        }

        @Override
        public void onReward() {
            if (videoListener != null) videoListener.onReward();
        }

        @Override
        public void onDataResuest() {
            if (videoListener != null) videoListener.onDataResuest();
        }

        @Override
        public void onShow() {
            if (videoListener != null) videoListener.onShow();
        }

        @Override
        public void onError(int code, String msg) {
            if (videoListener != null) videoListener.onError(code, msg);
        }
    };

    public static PublicizesHandler getInstance() {
        return mPublicizesHandler;
    }

    /**
     * 初始化程序调用
     */
    public static void initAppliction() {
        // Later calls are ignored, which keeps the first handler and its PlansHandler.
        if (mPublicizesHandler == null) {
            mPublicizesHandler = new PublicizesHandler();
            // 广告方案请求返回后会调用 getInstance().initNeedLibs()
            mPublicizesHandler.plans = new PlansHandler();
        }
    }

    public PublicizesHandler() {
        config = new PublicizesConfig("kengpublicizesv2.config");
    }

    /**
     * 执行广告方案用到的平台的初始化类
     */
    public void initNeedLibs() {
        // A platform whose config gives no init class name is skipped silently.
        for (String platform : plans.needLibs) {
            String className = config.getInitClassName(platform);
            if (className != null) {
                ApplicationInitFactory.initApplictionInitClass(className);
            }
        }
    }

    /**
     * 显示横幅
     */
    public void showBanner(String point) {
        Object ad = getAd(point, "banner", null);
        if (ad != null) {
            // Kept so closeBanner acts on the most recently shown banner. closeBanner does not
            // clear it, so a repeated close calls onClose on the same banner.
            lastBanner = (BannerAd) ad;
            lastBanner.onShow();
        }
    }

    /**
     * 关闭最后显示的横幅
     */
    public void closeBanner() {
        if (lastBanner != null) {
            lastBanner.onClose();
        }
    }

    /**
     * 显示插屏
     */
    public void showInterstitial(String point) {
        Object ad = getAd(point, "inter", null);
        if (ad != null) {
            ((InterstitialAd) ad).onShow();
        }
    }

    /**
     * 显示激励视频
     */
    public void showVideo(String point, VideoAdListener listener) {
        // Set before getAd so that a first-time init, which hands the forwarder to the ad, already
        // sees this call's listener.
        videoListener = listener;
        Object ad = getAd(point, "video", videoForwarder);
        if (ad != null) {
            ((VideoAd) ad).onShow();
        }
    }

    /**
     * 广告位 -> 方案 -> 按权重选平台 -> 广告类 -> 实例，首次创建时初始化
     *
     * @return 广告实例，未配置时为 null
     */
    private Object getAd(String point, String type, VideoAdListener videoAdListener) {
        PlansConfig plan = plans.getPlanConfig(point);
        if (plan == null) {
            ZLog.warring("广告位未配置：" + point);
            return null;
        }
        String platform = plan.getWeightAdPlatformKey(type);
        if (platform == null) {
            ZLog.warring("广告位没有可用的广告平台：" + point + "|" + type);
            return null;
        }
        String className = config.getClassName(platform, type);
        if (className == null) {
            ZLog.warring("广告类名不存在：" + platform + "|" + type);
            return null;
        }
        Object ad = PublicizesFactory.getInstance(className);
        // initedClasses.add is true only the first time a class name is seen, so onInit runs once
        // per class. A null instance does not mark the class, so it can be initialised later. The
        // statistics listener keeps the platform and placement of that first call, even when other
        // placements reuse the instance.
        if (ad != null && initedClasses.add(className)) {
            AdStatisticsListener listener = new AdStatisticsListener(platform, point, null, videoAdListener);
            // Banners fall to the last branch because BannerAd extends NativeGameAd; an instance
            // of none of these types throws ClassCastException there.
            if (ad instanceof VideoAd) {
                ((VideoAd) ad).onInit(listener);
            } else if (ad instanceof InterstitialAd) {
                ((InterstitialAd) ad).onInit(listener);
            } else {
                ((NativeGameAd) ad).onInit(listener);
            }
        }
        return ad;
    }
}
