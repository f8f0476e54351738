/*
 * Wraps one plain ad listener and one video ad listener for a given ad platform and ad type,
 * logging each ad event and forwarding it to whichever wrapped listeners are non-null. Request,
 * show, click and error events are also reported to StatisticsHandler as the actions "request",
 * "show", "click" and "requestFail". Events are routed unevenly: onChannel and onReward reach only
 * the video listener, onClick and onClose only the plain listener, and request, show and error
 * reach both. An error also sends an error log carrying the platform's configuration text from
 * config().
 */
package rentebex.listeners;

import rentebex.config.PublicizesPlatformConfig;
import rentebex.handler.PublicizesHandler;
import rentebex.handler.StatisticsHandler;
import rentebex.utils.ZLog;

/*****
 * 广告数据统计监听器
 *
 */
public class AdStatisticsListener implements AdListener, VideoAdListener {

    public String type;   //广告类型
    public String platform; //广告平台
    /**
     * Either wrapped listener may be null; every forwarding call checks before use, so a wrapper
     * with both null still logs and reports.
     */
    private AdListener _listener;
    private VideoAdListener _videoListener;

    public AdStatisticsListener(String _platform, String _type, AdListener listener, VideoAdListener videoListener) {
        this.platform = _platform;
        this.type = _type;
        this._listener = listener;
        this._videoListener = videoListener;
        ZLog.warring("[" + type + "|" + platform + "] onNew()");
    }

    @Override
    public void onChannel() {
        ZLog.warring("[" + type + "|" + platform + "] onChannel()");
        if (_videoListener != null) _videoListener.onChannel();
    }

    @Override
    public void onReward() {
        ZLog.warring("[" + type + "|" + platform + "] onReward()");
        if (_videoListener != null) _videoListener.onReward();
    }

    /****
     * 点击
     */
    @Override
    public void onClick() {
        ZLog.warring("[" + type + "|" + platform + "] onClick()");
        StatisticsHandler.reportAdAction("click", platform, type);
        if (_listener != null) _listener.onClick();
    }

    /****
     * 请求广告
     */
    @Override
    public void onDataResuest() {
        ZLog.warring("[" + type + "|" + platform + "] onDataResuest()");
        StatisticsHandler.reportAdAction("request", platform, type);
        if (_listener != null) _listener.onDataResuest();
        if (_videoListener != null) _videoListener.onDataResuest();
    }

    /***
     * 广告显示
     */
    @Override
    public void onShow() {
        // Unlike the other events, a show is not logged; it is reported first, then passed to the
        // video listener before the plain one.
        StatisticsHandler.reportAdAction("show", platform, type);
        if (_videoListener != null) _videoListener.onShow();
        if (_listener != null) _listener.onShow();
    }

    /****
     * 关闭
     */
    @Override
    public void onClose() {
        ZLog.warring("[" + type + "|" + platform + "] onClose()");
        if (_listener != null) _listener.onClose();
    }

    /*****
     * 广告错误
     */
    @Override
    public void onError(int code, String msg) {
        ZLog.warring("[" + type + "|" + platform + "] onError():" + msg + "(" + code + ")");
        StatisticsHandler.reportAdAction("requestFail", platform, type);
        // The error log joins the message and code with config(), so the report shows which
        // platform setup produced the failure.
        StatisticsHandler.reportErrorLog("广告错误", msg + "(" + code + ")\n广告配置:\n" + config(), "广告平台:" + platform, type, 3);
        if (_listener != null) _listener.onError(code, msg);
        if (_videoListener != null) _videoListener.onError(code, msg);
    }

    /***
     * 当前平台的广告配置描述
     */
    public String config() {
        // Returned unchanged when the loaded plans hold no configuration for this platform.
        String result = "This config is null.";
        PublicizesPlatformConfig platformConfig = PublicizesHandler.getInstance().plans.getPubliceizesPlatformConfig(
                platform);
        if (platformConfig != null) {
            result = platformConfig.toString();
        }
        return result;
    }

}
