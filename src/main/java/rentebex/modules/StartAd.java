/*
 * Start ad whose whole flow begins from onInit with an AdListener.
 */
package rentebex.modules;

import rentebex.listeners.AdListener;

/**
 * 开屏广告，展示结束时回调 onClose
 */
public abstract class StartAd {
    public abstract void onInit(AdListener listener);
}
