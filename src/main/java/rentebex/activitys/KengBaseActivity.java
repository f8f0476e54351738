/*
 * Base activity for SDK pages, with one helper that switches the window to immersive full-screen
 * mode.
 */
package rentebex.activitys;

import android.app.Activity;
import android.view.View;

/**
 * SDK 页面基类
 */
public class KengBaseActivity extends Activity {

    /**
     * 隐藏底部虚拟按键和状态栏（沉浸式）
     */
    public void hideBottomUIMenu() {
        // These flags hide the status and navigation bars and lay content out behind them.
        // IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing the flags.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
}
