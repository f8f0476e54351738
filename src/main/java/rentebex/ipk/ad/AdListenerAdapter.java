/*
 * Translates old-style ad events into the new listener types, and sends show events to the video
 * listener when there is one.
 */
package rentebex.ipk.ad;

import rentebex.listeners.VideoAdListener;

/**
 * 把旧接口 AdListener 的事件转给新的广告监听
 */
public class AdListenerAdapter implements AdListener {

    private rentebex.listeners.AdListener mListener;
    private VideoAdListener mVideoListener;

    /**
     * @param listener      新的广告监听，视频广告的监听不是 AdListener 时为 null
     * @param videoListener 视频广告的监听，其他广告为 null；视频的结束和失败由 VideoAdService 传递
     */
    public AdListenerAdapter(rentebex.listeners.AdListener listener, VideoAdListener videoListener) {
        mListener = listener;
        mVideoListener = videoListener;
    }

    @Override
    public void onShow() {
        // Without a video listener, mListener must be non-null, because this branch calls it
        // without a check.
        if (mVideoListener != null) {
            mVideoListener.onShow();
        } else {
            mListener.onShow();
        }
    }

    @Override
    public void onClick() {
        // For video ads built from a listener that is not an AdListener, mListener is null and
        // clicks are dropped.
        if (mListener != null) mListener.onClick();
    }

    @Override
    public void onDismissed() {
        // The old dismissed event maps to the new onClose.
        if (mListener != null) mListener.onClose();
    }

    @Override
    public void onError(String msg) {
        // 视频广告的失败已由 VideoAdService.onError() 告诉游戏
        if (mVideoListener == null) mListener.onError(404, msg);
    }
}
