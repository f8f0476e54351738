/*
 * Object that web pages can call; close() finishes the hosting activity after notifying
 * Utils.commonCallListener.
 */
package rentebex.activitys.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import rentebex.utils.Utils;

/**
 * 网页可调用的 JS 对象（页面中名为 kengsdk）
 */
public class ZJsObject {
    private Activity mActivity;

    public ZJsObject(Activity activity) {
        mActivity = activity;
    }

    /**
     * 关闭网页，与返回按钮相同：先回调 Utils.commonCallListener，再关闭页面
     */
    @JavascriptInterface
    public void close() {
        // JavascriptInterface methods are called off the UI thread, so the listener and finish()
        // are posted to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the close runs, so one set after the page loaded is
                // still notified.
                if (Utils.commonCallListener != null) {
                    Utils.commonCallListener.onSuccess();
                }
                mActivity.finish();
            }
        });
    }
}
