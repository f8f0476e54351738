/*
 * Adapts an old-style interstitial, which supplies onInit, show and destroy, to the InterstitialAd
 * contract.
 */
package rentebex.ipk.ad;

import android.content.Context;

import rentebex.modules.InterstitialAd;

/**
 * 旧接口的插屏广告，由新的插屏广告接口调用
 */
public abstract class Ad extends InterstitialAd {

    protected Context mContext;
    protected AdListener mAdListener;
    private boolean mInited;

    public Ad(Context context) {
        mContext = context;
    }

    public Ad(Context context, AdListener adListener) {
        mContext = context;
        mAdListener = adListener;
    }

    /**
     * 初始化并加载广告
     */
    protected abstract void onInit();

    public abstract boolean show();

    public abstract void destroy();

    @Override
    public void onInit(rentebex.listeners.AdListener listener) {
        // Replaces any listener given to the constructor with an adapter onto the new listener
        // before the subclass loads.
        mAdListener = new AdListenerAdapter(listener, null);
        onInit();
        mInited = true;
    }

    @Override
    public void onLoad() {
        onInit();
    }

    @Override
    public void onShow() {
        show();
    }

    @Override
    public Boolean isLoaded() {
        // True once onInit(listener) has returned, not when an ad is actually ready; onLoad does
        // not change it.
        return mInited;
    }
}
