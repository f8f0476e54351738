/*
 * Rewarded-video contract: initialise with a video listener, load, show, and report readiness.
 */
package rentebex.modules;

import rentebex.listeners.VideoAdListener;

/**
 * 激励视频广告
 */
public abstract class VideoAd {
    public abstract void onInit(VideoAdListener listener);

    public abstract void onLoad();

    public abstract void onShow();

    public abstract Boolean isLoaded();
}
