/*
 * Holds one static video listener that old-style video plugins report to. setListener must run
 * before reward or onError, which call the listener without a null check.
 */
package rentebex.ipk.service;

import rentebex.listeners.VideoAdListener;
import rentebex.utils.ZLog;

/**
 * 把正在播放的旧插件视频的奖励和失败告诉游戏的监听
 */
public class VideoAdService {

    private static VideoAdListener mListener;

    /**
     * 设置当前视频广告的监听
     */
    public static void setListener(VideoAdListener listener) {
        mListener = listener;
    }

    /**
     * 视频已开始加载或已就绪
     */
    public static void start() {
        ZLog.log("视频广告已启动");
    }

    /**
     * 播放完成，发放奖励
     */
    public static void reward() {
        mListener.onReward();
    }

    /**
     * 视频出错
     */
    public static void onError() {
        // Errors always reach the game with code 404 and a fixed message.
        mListener.onError(404, "video error");
    }
}
