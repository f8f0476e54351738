/*
 * Interstitial contract: initialise with a listener, load, show, and report readiness.
 */
package rentebex.modules;

import rentebex.listeners.AdListener;

/**
 * 插屏广告
 */
public abstract class InterstitialAd {
    public abstract void onInit(AdListener listener);

    public abstract void onLoad();

    public abstract void onShow();

    public abstract Boolean isLoaded();
}
