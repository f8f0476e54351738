/*
 * Singleton entry point the game calls. initApplication runs at process start and sets up Utils
 * and each handler. init(activity) runs when the game activity is created and starts pay, plugins,
 * native ads, action reporting, the update check and anti-addiction timing. The lifecycle methods
 * forward to plugins and ad instances that implement the matching interfaces. The rest read server
 * parameter groups held by PublicizesHandler or fan out to the created pay platforms and plugins.
 */
package rentebex.core;

import android.app.Activity;
import android.app.Application;

import rentebex.anti.AddictionUtils;
import rentebex.config.AdParmasConfig;
import rentebex.factorys.PayFactory;
import rentebex.factorys.PluginFactory;
import rentebex.factorys.PublicizesFactory;
import rentebex.handler.ApiHandler;
import rentebex.handler.ClientEvent;
import rentebex.handler.DialogHandler;
import rentebex.handler.ExchangeCodeHandler;
import rentebex.handler.PayHandler;
import rentebex.handler.PluginHandler;
import rentebex.handler.PublicizesHandler;
import rentebex.handler.UpdateHandler;
import rentebex.interfaces.ActivityLifeCycle;
import rentebex.ipk.extension.SdkExtension;
import rentebex.ipk.other.BaiDuExtension;
import rentebex.listeners.CommonCallListener;
import rentebex.modules.AppStore;
import rentebex.modules.ExtendPay;
import rentebex.modules.Plugin;
import rentebex.nativesdk.NativeADSDK;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * SDK 入口
 */
public class KengSDK {

    private static KengSDK mKengSDK;

    /**
     * Created on the first call.
     */
    public static KengSDK getInstance() {
        if (mKengSDK == null)
            mKengSDK = new KengSDK();
        return mKengSDK;
    }

    /**
     * 程序启动时调用（KengApplication.onCreate）
     */
    public void initApplication(Application app) {
        // The system property, when set, replaces ApiHandler.root before any handler starts; when
        // absent the default stays.
        String root = System.getProperty("keng.api.root");
        if (root != null) {
            ApiHandler.root = root;
        }
        // Utils gets the Application first, then each handler runs its application-stage setup in
        // the order shown.
        Utils.init(app);
        DialogHandler.initAppliction();
        ExchangeCodeHandler.initAppliction();
        PublicizesHandler.initAppliction();
        PayHandler.initAppliction();
        PluginHandler.initAppliction();
    }

    /**
     * 游戏 Activity 创建时调用
     */
    public void init(Activity activity) {
        // Replaces the Application set by initApplication with the activity, so later
        // Utils.getContext() calls return it.
        Utils.init(activity);
        PayHandler.getInstance().init();
        PluginHandler.getInstance().init();
        // Only BaiDuExtension plugins get the init-stage call with the activity.
        for (Plugin plugin : PluginFactory.getPlugins().values()) {
            if (plugin instanceof BaiDuExtension) {
                ((BaiDuExtension) plugin).onInitStage(activity);
            }
        }
        NativeADSDK.init();
        ClientEvent.reportClientAction();
        new UpdateHandler().cheakUpdate();
        // The anti-addiction timer starts only after the game time reset succeeds; on failure it
        // is logged and not started.
        AddictionUtils.resetGameTime(false, new CommonCallListener() {
            @Override
            public void onSuccess() {
                AddictionUtils.start();
            }

            @Override
            public void onError(int code, String msg) {
                ZLog.error("游戏时间重置失败：" + msg + "(" + code + ")");
            }
        });
    }

    public void onResume() {
        // BaiDuExtension plugins get the context-based call and SdkExtension plugins the
        // no-argument one; a plugin implementing both gets both.
        for (Plugin plugin : PluginFactory.getPlugins().values()) {
            if (plugin instanceof BaiDuExtension) {
                ((BaiDuExtension) plugin).onResume(Utils.getContext());
            }
            if (plugin instanceof SdkExtension) {
                ((SdkExtension) plugin).onResume();
            }
        }
        for (Object ad : PublicizesFactory.getInstances()) {
            if (ad instanceof ActivityLifeCycle) {
                ((ActivityLifeCycle) ad).onResume();
            }
        }
    }

    public void onPause() {
        for (Plugin plugin : PluginFactory.getPlugins().values()) {
            if (plugin instanceof BaiDuExtension) {
                ((BaiDuExtension) plugin).onPause(Utils.getContext());
                // 渠道暂停面板
                ((BaiDuExtension) plugin).pause(Utils.getContext());
            }
            if (plugin instanceof SdkExtension) {
                ((SdkExtension) plugin).onPause();
            }
        }
        for (Object ad : PublicizesFactory.getInstances()) {
            if (ad instanceof ActivityLifeCycle) {
                ((ActivityLifeCycle) ad).onPause();
            }
        }
    }

    public void onDestroy() {
        // On destroy only SdkExtension plugins and ad instances are told; BaiDuExtension gets no
        // call here.
        for (Plugin plugin : PluginFactory.getPlugins().values()) {
            if (plugin instanceof SdkExtension) {
                ((SdkExtension) plugin).onDestroy();
            }
        }
        for (Object ad : PublicizesFactory.getInstances()) {
            if (ad instanceof ActivityLifeCycle) {
                ((ActivityLifeCycle) ad).onDestroy();
            }
        }
    }

    /**
     * 服务器下发的参数组，未加载时为 null
     */
    public AdParmasConfig getAdParamsConfig(String name) {
        PublicizesHandler handler = PublicizesHandler.getInstance();
        // Returns null until PublicizesHandler holds plans loaded from the server.
        if (handler == null || handler.plans == null) {
            return null;
        }
        return handler.plans.getPubliceizesPlatformConfig(name);
    }

    /**
     * 参数组 "online" 中的值，没有时返回 def
     */
    public String getOnlineData(String key, String def) {
        AdParmasConfig online = getAdParamsConfig("online");
        // If group "online" holds IN_REVIEW = "true", getOnlineData("IN_REVIEW", "false") returns
        // "true". A missing group or key returns def.
        return online != null ? online.getParmas(key, def) : def;
    }

    /**
     * 是否审核中
     */
    public boolean isInReview() {
        // Only the exact text "true" counts; "TRUE" or "1" read as not in review.
        return "true".equals(getOnlineData("IN_REVIEW", "false"));
    }

    /**
     * 是否测试支付（meta-data KENG_TEST_PAY）
     */
    public boolean isTestPay() {
        // Manifest meta-data; any value other than exactly "true", or none at all, gives false.
        return "true".equals(Utils.getMetaDataKey("KENG_TEST_PAY"));
    }

    /**
     * 登录：第一个接管登录的支付平台处理，否则按游客处理
     */
    public void login() {
        // Platforms are asked in creation order; the first whose onLogin returns true takes the
        // login and later ones are not asked.
        for (ExtendPay pay : PayFactory.getExtendPayList()) {
            if (pay.onLogin()) {
                return;
            }
        }
        // Reached only when no platform took the login.
        AddictionUtils.authenticateGuest();
    }

    /**
     * 应用商店：下载安装包
     */
    public AppStore getAppStore() {
        // Each call returns a new object; packageName is ignored and only url is used.
        return new AppStore() {
            @Override
            public void downloadApp(String packageName, String url) {
                Utils.donwloadApk(url);
            }
        };
    }

    /**
     * 统计事件，交给每个 SdkExtension 插件
     */
    public void userAction(String action, String function, String[] args) {
        // Only SdkExtension plugins receive the event; other plugins are skipped.
        for (Plugin plugin : PluginFactory.getPlugins().values()) {
            if (plugin instanceof SdkExtension) {
                ((SdkExtension) plugin).userAction(action, function, args);
            }
        }
    }
}
