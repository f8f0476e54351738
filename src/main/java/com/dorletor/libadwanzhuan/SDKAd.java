/*
 * Adapts an SDK interstitial ad to the host framework. onInit creates the ad with the I_App_ID
 * metadata value, registers callbacks that forward failure, close and click to mAdListener, and
 * starts the first load. The show callback only logs and the ready callback does nothing, so
 * readiness is checked in show instead. show displays the ad only when the SDK reports it ready,
 * and it starts another load in both branches so that a later call can succeed.
 */
package com.dorletor.libadwanzhuan;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.uniplay.adsdk.InterstitialAd;
import com.uniplay.adsdk.InterstitialAdListener;

import rentebex.ipk.ad.Ad;
import rentebex.ipk.ad.AdListener;
import rentebex.ipk.general.RUtils;

public class SDKAd extends Ad {
	InterstitialAd interstitialAd;

	public SDKAd(Context pContext, AdListener pListener) {
		super(pContext, pListener);
	}

	public SDKAd(Context pContext) {
		super(pContext);
	}

	public void destroy() {
	}

	protected void onInit() {
		Log.i("KengSDK", "玩转插屏初始化，当前广告位："+RUtils.getMetaDataKey(mContext, "I_App_ID"));
		interstitialAd = new InterstitialAd(mContext,
				RUtils.getMetaDataKey(mContext, "I_App_ID"));
		interstitialAd.setInterstitialAdListener(new InterstitialAdListener() {

			// 广告被展示出来
			public void onInterstitialAdShow() {
				Log.i("KengSDK", "玩转插屏展示!");
			}

			// 广告展示失败
			public void onInterstitialAdFailed(String errorCode) {
				Log.e("KengSDK", "玩转插屏展示错误（错误代码3000表示广告无填充）："+errorCode);
				mAdListener.onError("玩转插屏展示错误（错误代码3000表示广告无填充）："+errorCode);
			};

			// 广告被关闭的时候
			public void onInterstitialAdClose() {
				Log.i("KengSDK", "玩转插屏关闭");
				mAdListener.onDismissed();
			};

			// 广告准备好，可以展示的时候
			@Override
			public void onInterstitialAdReady() {
			}

			// 广告被点击的时候
			@Override
			public void onInterstitialAdClick() {
				Log.i("KengSDK", "玩转插屏点击");
				mAdListener.onClick();
			}
		});
		// 加载广告
		interstitialAd.loadInterstitialAd();

	}

	public boolean show() {
		Log.i("KengSDK", "玩转插屏广告进入展示接口");
		if (interstitialAd.isInterstitialAdReady()) {
			Log.i("KengSDK", "玩转插屏广告展示成功");
			// The cast needs mContext to be an Activity.
			interstitialAd.showInterstitialAd((Activity) mContext);
			// Loading right after showing queues the next ad for the following show call.
			interstitialAd.loadInterstitialAd();
			return true;
		}
		Log.i("KengSDK", "玩转插屏广告展示失败");
		interstitialAd.loadInterstitialAd();
		// False means nothing was shown; the load started just above lets a later call succeed.
		return false;
	}

}
