/*
 * Rewarded-video events: onChannel, reward, data request, show, and coded error.
 */
package rentebex.listeners;

/**
 * 视频广告事件监听
 */
public interface VideoAdListener {
    void onChannel();

    void onReward();

    void onDataResuest();

    void onShow();

    void onError(int code, String msg);
}
