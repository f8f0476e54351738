/*
 * Picks a splash-ad platform from the plan configured for the START_AD point, runs that platform's
 * splash class, and reports the outcome to a CommonCallListener. Each missing step ends with
 * onError code 404: no plan or platform, no mapped class name, or a class that is not found. A
 * splash that closes counts as success; its show, click and data events are ignored.
 */
package rentebex.handler;

import rentebex.config.PlansConfig;
import rentebex.factorys.PublicizesFactory;
import rentebex.listeners.AdListener;
import rentebex.listeners.CommonCallListener;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class StartAdHandler {

    private static StartAdHandler mStartAdHandler;

    /**
     * Created lazily on the first call.
     */
    public static StartAdHandler getInstance() {
        if (mStartAdHandler == null)
            mStartAdHandler = new StartAdHandler();
        return mStartAdHandler;
    }

    /**
     * 跳转其他方案开屏
     */
    public void requestOtherStartAd(final CommonCallListener listener) {
        PlansConfig plansConfig = PublicizesHandler.getInstance().plans
                .getPlanConfig("START_AD");
        String platformKey = null;
        if (plansConfig != null) {
            ZLog.log("已配置START_AD广告位，正在查询广告方案可用性");
            // Chooses a platform key by the plan's weights for the start type; null means none is
            // available, which leads to the first 404 below.
            platformKey = plansConfig.getWeightAdPlatformKey("start");
        }
        if (platformKey == null) {
            listener.onError(404, "开屏类不存在");
        } else {
            ZLog.log("开屏:" + platformKey);
            String className = PublicizesHandler.getInstance().config.getStartClassName(platformKey);
            if (className == null) {
                listener.onError(404, "开屏类名不存在");
            } else {
                // Checks that the class exists before PublicizesFactory builds it.
                if (Utils.foundClass(className)) {
                    PublicizesFactory.newStartAdInstance(className).onInit(new AdListener() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onError(int errCode, String msg) {
                            // Errors raised by the platform are passed through with their own code
                            // and message.
                            listener.onError(errCode, msg);
                        }

                        @Override
                        public void onDataResuest() {
                        }

                        @Override
                        public void onClose() {
                            listener.onSuccess();
                        }

                        @Override
                        public void onClick() {
                        }
                    });
                } else {
                    listener.onError(404, "开屏类型不存在:" + className);
                }
            }
        }
    }
}
