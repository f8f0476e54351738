/*
 * Adapts an old-style banner, which supplies show, close and destroy, to the new banner contract.
 * Initialisation adds a bottom-centred FrameLayout to the Activity's content, then runs the
 * subclass's loading code. Only after that does isLoaded report true.
 */
package rentebex.ipk.ad;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * 旧接口的横幅广告，由新的横幅广告接口调用
 */
public abstract class BannerAd extends rentebex.modules.BannerAd {

    protected Context mContext;
    protected AdListener mAdListener;
    /** 游戏底部的横幅容器，子类展示和隐藏它 */
    protected FrameLayout mContainer;
    private boolean mInited;

    public BannerAd(Context context) {
        mContext = context;
    }

    public BannerAd(Context context, AdListener adListener) {
        mContext = context;
        mAdListener = adListener;
    }

    /**
     * 创建底部容器 mContainer，子类在此之后加载横幅
     */
    protected void onInit() {
        // The container wraps its content and sits at the bottom centre, over the existing views.
        // mContext must be an Activity, or the cast for addContentView throws.
        mContainer = new FrameLayout(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        ((Activity) mContext).addContentView(mContainer, lp);
    }

    public abstract boolean show();

    public abstract void close();

    public abstract void destroy();

    @Override
    public void onInit(rentebex.listeners.AdListener listener) {
        // Any listener given to the constructor is replaced by an adapter onto the new listener.
        mAdListener = new AdListenerAdapter(listener, null);
        onInit();
        mInited = true;
    }

    /**
     * 旧接口的横幅在 onInit() 中加载，没有单独的加载步骤；再次 onInit() 会多加一个容器
     */
    @Override
    public void onLoad() {
    }

    @Override
    public void onShow() {
        show();
    }

    @Override
    public void onClose() {
        close();
    }

    @Override
    public Boolean isLoaded() {
        return mInited;
    }
}
