/*
 * Shows a web page inside an Alert dialog. Alert is built with null content, and onBuilderDisplay
 * inflates and configures the web view. The page is loaded only after super() returns, because
 * _url is unassigned while onBuilderDisplay runs inside the superclass constructor.
 */
package rentebex.dialog;

import android.view.LayoutInflater;
import android.webkit.WebView;

import rentebex.activitys.web.ZWebChromeClient;
import rentebex.activitys.web.ZWebViewClient;
import rentebex.baseframe.kengsdk.R;
import rentebex.listeners.AlertCallListener;
import rentebex.utils.Utils;

public class WebViewAlert extends Alert{
    private String _url;
    public static WebViewAlert show(String url, String title){
        // A single confirm button with no listener, so pressing it just closes the dialog.
        return show(url,title,"确定",null,null);
    }
    public static WebViewAlert show(String url, String title, String ok, String cannel, AlertCallListener listener){
        return new WebViewAlert(url, title,ok, cannel,listener);
    }

    private WebViewAlert(String url, String title, String ok, String cannel, AlertCallListener listener) {
        super(title, null, ok, cannel,listener);
        _url = url;
        WebView webView=findWebViewById(R.id.webview);
        // The URL is loaded here rather than in onBuilderDisplay, since that method runs during
        // super() before _url is assigned.
        webView.loadUrl(_url);
    }

    @Override
    protected void onBuilderDisplay() {
        LayoutInflater.from(Utils.getContext()).inflate(R.layout.v2_webview, findViewGroupById(R.id.box));
        WebView _webView =findWebViewById(R.id.webview) ;
        // Zoom, wide viewport and overview mode together fit the page to the dialog width at first
        // load.
        _webView.getSettings().setJavaScriptEnabled(true);
        _webView.getSettings().setSupportZoom(true);
        _webView.getSettings().setUseWideViewPort(true);
        _webView.getSettings().setLoadWithOverviewMode(true);
        _webView.setWebChromeClient(new ZWebChromeClient(null));
        _webView.setWebViewClient(new ZWebViewClient(null));
        // Scripts of the local asset pages reached through file URLs may not read other origins.
        _webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }
}
