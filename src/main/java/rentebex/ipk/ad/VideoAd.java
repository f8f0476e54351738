/*
 * Adapts an old-style rewarded video to the new VideoAd contract, and answers isLoaded with the
 * subclass's isCanPlay. Rewards and errors travel through the static VideoAdService listener. Show
 * events reach the video listener through an AdListenerAdapter.
 */
package rentebex.ipk.ad;

import android.content.Context;

import rentebex.ipk.service.VideoAdService;
import rentebex.listeners.VideoAdListener;

/**
 * 旧接口的激励视频广告，由新的视频广告接口调用；奖励和失败经 VideoAdService 告诉游戏
 */
public abstract class VideoAd extends rentebex.modules.VideoAd {

    protected Context mContext;
    protected AdListener mAdListener;
    private VideoAdListener mVideoAdListener;

    public VideoAd(Context context) {
        mContext = context;
    }

    public VideoAd(Context context, AdListener adListener) {
        mContext = context;
        mAdListener = adListener;
    }

    /**
     * 初始化并加载视频
     */
    protected abstract void onInit();

    public abstract boolean show();

    public abstract void destroy();

    public abstract boolean isCanPlay();

    @Override
    public void onInit(VideoAdListener listener) {
        mVideoAdListener = listener;
        VideoAdService.setListener(listener);
        // If the video listener also implements AdListener, clicks and dismissals go to it.
        // Otherwise, as with PublicizesHandler's forwarder, they are dropped.
        mAdListener = new AdListenerAdapter(listener instanceof rentebex.listeners.AdListener
                ? (rentebex.listeners.AdListener) listener : null, listener);
        onInit();
    }

    @Override
    public void onLoad() {
        onInit();
    }

    @Override
    public void onShow() {
        // VideoAdService holds one listener for all old-style videos, so this re-registers this
        // ad's listener in case another video was initialised since.
        VideoAdService.setListener(mVideoAdListener);
        show();
    }

    @Override
    public Boolean isLoaded() {
        return isCanPlay();
    }
}
