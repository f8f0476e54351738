/*
 * Full-screen host for a web page whose address comes from the "url" extra. ZJsObject is exposed
 * to the page's JavaScript, and the custom chrome and view clients handle page events. Downloads
 * whose URL contains ".apk" go to Utils.donwloadApk and close the screen. The back image button
 * and the Back key both call Utils.commonCallListener.onSuccess when it is set, then finish, so
 * the caller learns the page was left.
 */
package rentebex.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import rentebex.activitys.web.ZJsObject;
import rentebex.activitys.web.ZWebChromeClient;
import rentebex.activitys.web.ZWebViewClient;
import rentebex.baseframe.kengsdk.R;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class WebViewActivity extends KengBaseActivity {
    private WebView webView;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rentebex_web_view);

        // 初始化webView
        webView = findViewById(R.id.v_a_e_web);

        ZJsObject zJsObject = new ZJsObject(this);
        // Page scripts reach the object as window.kengsdk. It is added before loadUrl so the first
        // page load already sees it.
        webView.addJavascriptInterface(zJsObject, "kengsdk");
        webView.getSettings().setJavaScriptEnabled(true); //支持js
        webView.getSettings().setSupportZoom(true); //支持缩放
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局

        // Together with overview mode on the next line, pages that declare a wide viewport are
        // zoomed out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true); // 自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebChromeClient(new ZWebChromeClient(this));
        webView.setWebViewClient(new ZWebViewClient(this));

        // Scripts in file: pages may not read other files or cross-origin content.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                ZLog.log("下载事件："+url);

                if(url.indexOf(".apk")!=-1){
                    Utils.showLongToast("正在下载...");
                    Utils.donwloadApk(url);

                    finish();
                }
            }
        });
        
        Intent receiveIntent = getIntent();
        // 设置背景颜色，未指定时透明
    	if (receiveIntent.hasExtra("color")) {
    		// The extra is an ARGB int; the 0 default is never used because hasExtra has already
    		// confirmed the extra is present.
    		webView.setBackgroundColor(receiveIntent.getIntExtra("color", 0));
    	}else{
    		webView.setBackgroundColor(Color.TRANSPARENT);
    	}
        // getStringExtra returns null when no "url" extra was passed.
        webView.loadUrl(receiveIntent.getStringExtra("url"));

        findViewById(R.id.v_a_e_backImgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same notification as the Back key in onKeyDown, so both ways out report to the
                // caller.
                if (Utils.commonCallListener != null) {
                    Utils.commonCallListener.onSuccess();
                }

                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checks the event's key code rather than the keyCode argument. Returning true for Back
        // consumes it, so the default back handling does not also run.
        boolean result = false;
        // 回退按钮
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if (Utils.commonCallListener != null) {
                Utils.commonCallListener.onSuccess();
            }
            finish();
            result = true;
        } else {
            // 其它按键交由默认处理
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
