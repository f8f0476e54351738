/*
 * Wraps an interstitial ad. onInit reads the "gdt" config, builds a UnifiedInterstitialAD with the
 * key set chosen by isTenxunChannel, and starts the first load. The isLoad flag marks a ready ad:
 * set when one is received and cleared when it opens. onShow displays the ad only while the flag
 * is set and otherwise requests another load. After each close a new load is posted 250 ms later.
 * The callbacks pass errors, exposures, clicks and closes to the AdListener.
 */
package lib.core.libadgdt;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import rentebex.config.PublicizesPlatformConfig;
import rentebex.handler.PublicizesHandler;
import rentebex.interfaces.ActivityLifeCycle;
import rentebex.listeners.AdListener;
import rentebex.modules.InterstitialAd;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class InterSDK extends InterstitialAd implements ActivityLifeCycle {

	private UnifiedInterstitialAD interAd;
	/**
	 * Set by onADReceive and cleared by onADOpened or by a new onInit; isLoaded returns it as is.
	 */
	private Boolean isLoad = false;
	private AdListener _listener;
	

	@Override
	public void onInit(AdListener adlistener) {
		// 插屏广告初始化
		final PublicizesPlatformConfig config = PublicizesHandler.getInstance().plans.getPubliceizesPlatformConfig("gdt");
		if (config == null) {
			ZLog.error("无法读取后台广告位参数配置");
			return;
		}
		
		ZLog.log("广点通插屏广告开始初始化，当前插屏广告位：" + config.getValue("gdt_appposid"));
		
		// Must be set before onLoad below, which calls _listener.onDataResuest.
		_listener = adlistener;
		isLoad = false;
		
		interAd = new UnifiedInterstitialAD((Activity)Utils.getContext(), 
						InitSDK.isTenxunChannel() ? config.getValue("gdt_appkey2") : config.getValue("gdt_appkey"),
						InitSDK.isTenxunChannel() ? config.getValue("gdt_appposid2") : config.getValue("gdt_appposid"), 
						new UnifiedInterstitialADListener() {
							
							@Override
							public void onNoAD(AdError error) {
								// 插屏广告加载失败回调
								ZLog.log("广点通插屏广告加载失败，错误代码："+error.getErrorCode()+"，失败原因："+error.getErrorMsg());
								if(InitSDK.isTenxunChannel()) {
									// Unlike the banner, this passes the SDK's own error code
									// through.
									adlistener.onError(error.getErrorCode(), error.getErrorMsg()+"，当前广告参数："+config.getValue("gdt_appposid2"));
								} else {
									adlistener.onError(error.getErrorCode(), error.getErrorMsg()+"，当前广告参数："+config.getValue("gdt_appposid"));
								}
								
							}
							
							@Override
							public void onADReceive() {
								// 广告加载成功回调
								ZLog.log("广点通插屏广告加载成功");
								isLoad = true;
							}
							
							@Override
							public void onADOpened() {
								// 广告打开
								isLoad = false;
							}
							
							@Override
							public void onADLeftApplication() {
								// 广告关闭回调
								ZLog.log("广点通插屏广告关闭");
								// Leaving the app is reported as a close, in the same way as
								// onADClosed.
								adlistener.onClose();
							}
							
							@Override
							public void onADExposure() {
								// 广告曝光回调
								ZLog.log("广点通插屏广告展示成功");
								adlistener.onShow();
							}
							
							@Override
							public void onADClosed() {
								// 广告关闭回调
								ZLog.log("广点通插屏广告关闭");
								adlistener.onClose();
								
								// 回调结束重新加载广告
								new Handler().postDelayed(new Runnable() {
									
									@Override
									public void run() {
										// 加载下一条广告
										onLoad();
									}
								}, 250);
							}
							
							@Override
							public void onADClicked() {
								// 广告点击回调
								ZLog.log("广点通插屏广告点击");
								adlistener.onClick();
							}
							
							@Override
							public void onVideoCached() {
								// 视频素材下载完成回调
								
							}
							
						});// 插屏广告初始化完成
		
		onLoad();
	}
	
	
	@Override
	public void onLoad() {
		// 插屏加载
		ZLog.log("广点通插屏广告加载");
		
		// Requires onInit to have built interAd and set _listener; both are unset if config was
		// missing.
		interAd.loadAD();
		_listener.onDataResuest();
	}
	
	@Override
	public void onShow() {
		// 插屏展示
		ZLog.log("广点通插屏广告展示");
		
		if(isLoaded()) {
			// The listener's onShow fires here and again from onADExposure.
			_listener.onShow();
			interAd.show();
		} else if(interAd != null) {
			// This fallback load does not notify the listener with onDataResuest, unlike onLoad.
			interAd.loadAD();
		}
	}

	@Override
	public Boolean isLoaded() {
		// 插屏广告是否已经加载完成
		return isLoad;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}


	@Override
	public void onDestroy() {
		
	}


	@Override
	public void onNewIntent(Intent intent) {
		
	}


	@Override
	public void onPause() {
		
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		
	}


	@Override
	public void onRestart() {
		
	}


	@Override
	public void onResume() {
		
	}


	@Override
	public void onStart() {
		
	}


	@Override
	public void onStop() {
		
	}
	
}
