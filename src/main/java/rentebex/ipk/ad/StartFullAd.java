/*
 * Adapts an old-style full-screen start ad. onInit wraps the new listener in an AdListenerAdapter
 * and passes it to start, ignoring the boolean that start returns.
 */
package rentebex.ipk.ad;

import android.widget.RelativeLayout;

import rentebex.modules.StartAd;
import rentebex.utils.Utils;
import rentebex.utils.ViewGroup;

/**
 * 旧接口的开屏广告，由新的开屏广告接口调用
 */
public abstract class StartFullAd extends StartAd {

    /** 开屏广告的全屏容器 */
    protected RelativeLayout mContainer;
    protected AdListener mAdListener;

    /**
     * 创建开屏容器并保存监听，子类在此之后请求广告
     */
    public Boolean start(AdListener listener) {
        // The container is built from the context stored in Utils, not from a passed-in one.
        mContainer = ViewGroup.getContainer(Utils.getContext(), "");
        mAdListener = listener;
        return true;
    }

    @Override
    public void onInit(rentebex.listeners.AdListener listener) {
        start(new AdListenerAdapter(listener, null));
    }
}
