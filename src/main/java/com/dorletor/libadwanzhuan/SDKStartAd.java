/*
 * Shows a splash ad in mContainer and guards it with a two-second timeout. start creates the
 * SplashAdView with the S_App_ID metadata value, then posts a Runnable that reports dismissal if
 * neither show nor failure comes first. The show and failure callbacks cancel the pending timeout
 * and clear handler and timeout. Once the timeout has fired, timedOut makes the show, failure and
 * dismiss callbacks return early, so the listener hears none of them after the timeout's own
 * dismissal. Clicks are always forwarded.
 */
package com.dorletor.libadwanzhuan;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.uniplay.adsdk.SplashAdListener;
import com.uniplay.adsdk.SplashAdView;

import rentebex.ipk.ad.AdListener;
import rentebex.ipk.ad.StartFullAd;
import rentebex.ipk.general.RUtils;

public class SDKStartAd extends StartFullAd {

	private Handler handler;
	private Runnable timeout;
	/** Set when the timeout has dismissed the splash; later callbacks are then dropped. */
	private boolean timedOut;

	@Override
	public Boolean start(final AdListener listener) {
		super.start(listener);
		// RUtils.getContext must return an Activity, or this cast throws.
		Activity pContext = (Activity) RUtils.getContext();
		Log.i("KengSDK", "玩转开屏初始化，当前开屏广告位:"
				+ RUtils.getMetaDataKey(RUtils.getContext(), "S_App_ID"));
		// 初始化开屏广告
		new SplashAdView(pContext, mContainer,
				RUtils.getMetaDataKey(RUtils.getContext(), "S_App_ID"),
				new SplashAdListener() {

					public void onSplashAdShow() {
						Log.i("KengSDK", "玩转开屏展示");
						if (timedOut) {
							return;
						}
						// The null check lets a repeated show or failure callback pass without
						// touching a handler that has already been cleared.
						if (handler != null) {
							handler.removeCallbacks(timeout);
							handler = null;
							timeout = null;
						}
						listener.onShow();
					}

					public void onSplashAdFailed(String errorCode) {
						Log.e("KengSDK", "玩转开屏展示错误（错误代码3000表示广告无填充）:"+errorCode);
						if (timedOut) {
							return;
						}
						if (handler != null) {
							handler.removeCallbacks(timeout);
							handler = null;
							timeout = null;
						}
						listener.onError("玩转开屏展示错误（错误代码3000表示广告无填充）:失败"+errorCode);
					}

					public void onSplashAdDismiss() {
						Log.i("KengSDK", "玩转开屏结束");
						if (timedOut) {
							return;
						}
						listener.onDismissed();
					}

					public void onSplashAdClick() {
						listener.onClick();
					}
				});

		// 开屏超时处理
		timeout = new Runnable() {

			@Override
			public void run() {
				Log.e("KengSDK", "玩转开屏超时！");
				// Clearing the fields and setting timedOut marks the timeout as fired, so later
				// callbacks reach the listener no more.
				handler = null;
				timeout = null;
				timedOut = true;
				listener.onDismissed();
			}
		};
		handler = new Handler();
		// new Handler() binds to the calling thread's Looper, so start must run on a thread that
		// has one; the timeout fires 2000 ms later on that thread.
		handler.postDelayed(timeout, 2000);

		// Returns true straight away; the outcome reaches the listener later through the callbacks
		// or the timeout.
		return true;
	}
}
