/*
 * Plugin contract for a channel SDK: application and stage initialisation, SDK init, resume and
 * pause, a pause panel and exit. Each method is given the Context or Application to work with.
 */
package rentebex.ipk.other;

import android.app.Application;
import android.content.Context;

import rentebex.modules.Plugin;

/**
 * 百度渠道插件
 */
public interface BaiDuExtension extends Plugin {
    /** 退出 */
    void exit(Context context);

    void onResume(Context context);

    void onPause(Context context);

    /** 游戏Activity启动时初始化平台 */
    void onInitStage(Context context);

    void onInitSDK(Context context);

    void onInitApplication(Application application);

    /** 暂停面板 */
    void pause(Context context);
}
