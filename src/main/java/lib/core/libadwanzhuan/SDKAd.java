/*
 * Drives an interstitial ad. onInit reads the "wanzhuan" config, builds the SDK interstitial for
 * the I_App_ID placement, registers a listener that passes on failures, closes and clicks, and
 * starts the first load. isLoaded asks the SDK whether an ad is ready. onShow either shows it and
 * queues the next load, or only requests a load. onLoad expects onInit to have created the ad.
 */
package lib.core.libadwanzhuan;

import android.app.Activity;

import com.uniplay.adsdk.InterstitialAdListener;

import rentebex.config.PublicizesPlatformConfig;
import rentebex.handler.PublicizesHandler;
import rentebex.listeners.AdListener;
import rentebex.modules.InterstitialAd;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

//玩转插屏广告
public class SDKAd extends InterstitialAd {
	private com.uniplay.adsdk.InterstitialAd interstitialAd;
	private AdListener mAdListener;
	@Override
	public void onInit(AdListener listener) {
		mAdListener=listener;
		// Final so the anonymous listener can read placement ids in its error logs.
		final PublicizesPlatformConfig config=PublicizesHandler.getInstance().plans.getPubliceizesPlatformConfig("wanzhuan");
		if(config==null){
			ZLog.error("无法读取后台广告位参数配置");
			return;
		}
		ZLog.log("玩转插屏初始化，当前广告位："+config.getValue("I_App_ID"));
		this.interstitialAd = new com.uniplay.adsdk.InterstitialAd(Utils.getContext(), config.getValue("I_App_ID"));
		this.interstitialAd.setInterstitialAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialAdReady() {

			}
			@Override
			public void onInterstitialAdShow() {
				ZLog.log("玩转插屏展示!");	
			}
			@Override
			public void onInterstitialAdFailed(String errorCode) {
				ZLog.error("玩转当前插屏广告位："+config.getValue("I_App_ID"));
				ZLog.error("玩转插屏展示错误（错误代码3000表示广告无填充）："+errorCode);
				mAdListener.onError(404, errorCode+"，当前广告参数："+config.getValue("I_App_ID"));
			}
			@Override
			public void onInterstitialAdClose() {
				ZLog.log("玩转插屏关闭");
				mAdListener.onClose();
			}
			@Override
			public void onInterstitialAdClick() {
				ZLog.log("玩转插屏点击");
				mAdListener.onClick();
			}
			
		});
		// This first load sends no onDataResuest; only onLoad does.
		this.interstitialAd.loadInterstitialAd();
	}

	@Override
	public Boolean isLoaded() {
		// The null check keeps isLoaded false when onInit returned early because the config was
		// missing.
		return interstitialAd != null && interstitialAd.isInterstitialAdReady();
	}

	@Override
	public void onLoad() {
		this.interstitialAd.loadInterstitialAd();
		mAdListener.onDataResuest();
	}

	@Override
	public void onShow() {
		if(isLoaded()){
			ZLog.log("玩转插屏广告展示成功");
			interstitialAd.showInterstitialAd((Activity) Utils.getContext());
			// The next load is requested right after the show, and the listener's onShow is called
			// here, not from onInterstitialAdShow.
			this.interstitialAd.loadInterstitialAd();
			mAdListener.onShow();
		}else if(interstitialAd != null){
			ZLog.log("玩转插屏广告展示失败");
			this.interstitialAd.loadInterstitialAd();
		}
	}

}
