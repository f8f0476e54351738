/*
 * Callbacks for ad data requests, coded errors, show, click and close.
 */
package rentebex.listeners;

/**
 * 广告事件监听
 */
public interface AdListener {
    void onDataResuest();

    void onError(int code, String msg);

    void onShow();

    void onClick();

    void onClose();
}
