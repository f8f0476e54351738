/*
 * Runs an old-style platform init and then reports success. If onInit throws, the exception
 * propagates and onSuccess is not called.
 */
package rentebex.ipk.ad;

import rentebex.listeners.CommonCallListener;
import rentebex.modules.ApplicationInit;

/**
 * 旧接口的广告平台初始化类，程序启动时执行
 */
public abstract class InitAd extends ApplicationInit {

    public abstract void onInit();

    @Override
    public void onInit(CommonCallListener listener) {
        onInit();
        listener.onSuccess();
    }
}
