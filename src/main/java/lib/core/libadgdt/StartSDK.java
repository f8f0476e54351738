/*
 * Shows a splash ad. onInit gets a container from ViewGroup.getContainer, reads the "gdt" config
 * and builds a SplashAD with the key set chosen by isTenxunChannel. Its listener passes errors,
 * dismissals, clicks and exposures to the AdListener, and fetchAndShowIn loads and shows the ad in
 * one step. Nothing else in the class starts a load or a show.
 */
package lib.core.libadgdt;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import rentebex.config.PublicizesPlatformConfig;
import rentebex.handler.PublicizesHandler;
import rentebex.listeners.AdListener;
import rentebex.modules.StartAd;
import rentebex.utils.Utils;
import rentebex.utils.ViewGroup;
import rentebex.utils.ZLog;

public class StartSDK extends StartAd{

	
    /**
     * Static, so it is shared by all instances and replaced on each onInit.
     */
    private static PublicizesPlatformConfig config;

    /**开屏广告加载后要展示的SplashAD实例**/
    private SplashAD splashAD;
	/**开屏广告展示容器**/
    private RelativeLayout mContainer;
    
	@Override
	public void onInit(AdListener adlistener) {
		
		// The container is fetched before the config check, so it is obtained even when
		// initialisation stops for missing config.
		mContainer = ViewGroup.getContainer(Utils.getContext(), "");
		
		// 开屏广告初始化
		ZLog.log("广点通开屏广告开始初始化");
		
		config = PublicizesHandler.getInstance().plans.getPubliceizesPlatformConfig("gdt");
		
		if (config == null) {
			ZLog.error("无法读取后台广告位参数配置");
			return;
		}
		
		splashAD = new SplashAD((Activity)Utils.getContext(), mContainer, 
				InitSDK.isTenxunChannel() ? config.getValue("gdt_appkey2") : config.getValue("gdt_appkey"),
				InitSDK.isTenxunChannel() ? config.getValue("gdt_startposid2") : config.getValue("gdt_startposid"), 
				new SplashADListener() {

					// 请求广告展示出错
					@Override
					public void onNoAD(AdError error) {
						// 广点通广告错误回调
						ZLog.log("广点通开屏广告出现错误，错误代码："+error.getErrorCode()+"，错误原因："+error.getErrorMsg());
						if(InitSDK.isTenxunChannel()) {
							// Passes the SDK's error code and names the splash placement from the
							// same key set used for the request.
							adlistener.onError(error.getErrorCode(), error.getErrorMsg()+"，当前广告参数："+config.getValue("gdt_startposid2"));
						} else {
							adlistener.onError(error.getErrorCode(), error.getErrorMsg()+"，当前广告参数："+config.getValue("gdt_startposid"));
						}
					}

					/**
					 * 拉取到广告时回调该方法。
					 */
					@Override
					public void onADLoaded(long expireTimestamp) {
						// 广点通广告加载成功回调
						ZLog.log("广点通开屏广告加载");
					}

					@Override
					public void onADPresent() {
						// 广点通广告展示回调
						ZLog.log("广点通开屏广告展示中");
					}

					@Override
					public void onADDismissed() {
						// 广点通广告关闭回调
						ZLog.log("广点通开屏广告关闭");
						// Dismissal is the only path reported as a close.
						adlistener.onClose();
					}

					@Override
					public void onADClicked() {
						// 广点通广告点击回调
						ZLog.log("广点通开屏广告点击");
						adlistener.onClick();
					}

					@Override
					public void onADExposure() {
						ZLog.log("广点通开屏广告展示成功");
						// Exposure, not onADPresent, is what reports the ad as shown.
						adlistener.onShow();
					}

					@Override
					public void onADTick(long millisUntilFinished) {
						
					}
				}, 0);
		
		// 加载并展示开屏广告
		splashAD.fetchAndShowIn(mContainer);

	}
    
}
