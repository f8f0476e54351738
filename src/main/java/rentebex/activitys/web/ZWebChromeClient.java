/*
 * Forwards every console message from the page to ZLog with a prefix; the activity argument is
 * ignored.
 */
package rentebex.activitys.web;

import android.app.Activity;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import rentebex.utils.ZLog;

/**
 * 网页 ChromeClient：页面控制台输出写入 SDK 日志（activity 可为 null）
 */
public class ZWebChromeClient extends WebChromeClient {
    public ZWebChromeClient(Activity activity) {
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        ZLog.log("网页日志：" + consoleMessage.message());
        // Returning true marks the message as handled, so WebView does not log it again itself.
        return true;
    }
}
