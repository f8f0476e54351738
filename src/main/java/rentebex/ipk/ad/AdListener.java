/*
 * Events an old-style ad plugin reports: shown, clicked, dismissed, and failed with a message.
 */
package rentebex.ipk.ad;

/**
 * 旧插件的广告事件监听
 */
public interface AdListener {
    void onShow();

    void onClick();

    void onDismissed();

    void onError(String msg);
}
