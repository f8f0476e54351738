/*
 * Keeps http, https and file links inside the same WebView; the activity argument is ignored.
 */
package rentebex.activitys.web;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页 ViewClient：http(s) 与 file 链接在当前 WebView 中打开（activity 可为 null）
 */
public class ZWebViewClient extends WebViewClient {
    public ZWebViewClient(Activity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            view.loadUrl(url);
            // Returns true because loadUrl has already started the navigation in this view.
            return true;
        }
        // Other schemes go back to the WebView's default handling.
        return false;
    }
}
