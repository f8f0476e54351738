/*
 * Native ad contract: initialise with a listener, show, close, and report readiness.
 */
package rentebex.modules;

import rentebex.listeners.AdListener;

/**
 * 原生广告
 */
public abstract class NativeGameAd {
    public abstract void onInit(AdListener listener);

    public abstract void onShow();

    public abstract void onClose();

    public abstract Boolean isLoaded();
}
