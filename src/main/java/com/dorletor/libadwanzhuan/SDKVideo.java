/*
 * Adapts a rewarded video ad to the host framework. onInit sets up the SDK's shared VideoAd
 * instance with the V_App_ID metadata value, starts a load and calls VideoAdService.start. loaded
 * tracks readiness: the ready callback sets it, and show plays only while it is true, then clears
 * it. Both branches of show start another load. Playback start, failure and close are forwarded to
 * mAdListener; failure also calls VideoAdService.onError, and completion posts
 * VideoAdService.reward to the UI thread.
 */
package com.dorletor.libadwanzhuan;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.uniplay.adsdk.VideoAdListener;

import rentebex.ipk.ad.AdListener;
import rentebex.ipk.ad.VideoAd;
import rentebex.ipk.general.RUtils;
import rentebex.ipk.service.VideoAdService;

public class SDKVideo extends VideoAd {
	public com.uniplay.adsdk.VideoAd video;

	public SDKVideo(Context pContext, AdListener pListener) {
		super(pContext, pListener);
	}

	public SDKVideo(Context pContext) {
		super(pContext);
	}

	public void destroy() {
	}

	/**
	 * Boxed Boolean that stays null until onInit assigns it.
	 */
	private Boolean loaded;

	protected void onInit() {
		Log.i("KengSDK", "玩转视频开始初始化，当前视频广告："
				+ RUtils.getMetaDataKey(mContext, "V_App_ID"));
		video = com.uniplay.adsdk.VideoAd
				.getInstance()
				.init(RUtils.getContext(),
						RUtils.getMetaDataKey(mContext, "V_App_ID"),
						new VideoAdListener() {
							@Override
							public void onVideoAdStart() {
								// 开始播放
								Log.i("KengSDK", "玩转视频广告开始播放");
								mAdListener.onShow();
							}

							@Override
							public void onVideoAdReady() { // 广告加载就绪
								loaded = true;
								Log.i("KengSDK", "玩转视频广告加载成功");
							}

							@Override
							public void onVideoAdProgress(int position,
									int totalTime) {
								Log.i("KengSDK", "玩转视频广告播放进度"+position+"_"+totalTime);
							}
							@Override
							public void onVideoAdFailed(String error) {
								VideoAdService.onError();
								Log.i("KengSDK", "玩转视频展示错误（错误代码3000表示广告无填充）："+error);
								mAdListener.onError(error);
							}

							@Override
							public void onVideoAdComplete() { // 广告播放完成 奖励
								Log.i("KengSDK", "玩转视频广告播放完成 可下发激励");
								((Activity)RUtils.getContext()).runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										VideoAdService.reward();
									}
								});
							}

							@Override
							public void onVideoAdClose() {
								Log.i("KengSDK", "玩转视频广告关闭(可能未播放完成)");
								// 广告关闭
								mAdListener.onDismissed();
							}
						});
		video.loadVideoAd();
		// Starts false, so show will not play until onVideoAdReady reports a loaded ad.
		loaded = false;

		VideoAdService.start();
	}

	public boolean show() {
		// When no video is ready, a load is requested and false tells the caller nothing played; a
		// call made after onVideoAdReady succeeds.
		if (!loaded) {
			video.loadVideoAd();
			return false;
		}
		video.playVideoAd();
		// Preloads the next video right after starting playback; loaded is set again when it is ready.
		loaded = false;
		video.loadVideoAd();
		return true;
	}

	public boolean isCanPlay() {
		// Returns the same flag show uses, so it reads false from the moment playback starts until
		// the next ready callback.
		return loaded;
	}
}
