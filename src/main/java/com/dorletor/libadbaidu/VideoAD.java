/*
 * Provides a rewarded video. onInit starts caching a DK_VIDEO video, and the onReady callback
 * marks it playable through ifstart. show either plays the cached video at once or, if none is
 * ready, requests caching again. VideoAdService is started after caching begins and again on
 * ready, and it is rewarded when playback completes.
 */
package com.dorletor.libadbaidu;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.alone.ssp.DuoKuAdSDK;
import com.duoku.alone.ssp.entity.ViewEntity;
import com.duoku.alone.ssp.listener.CallBackListener;
import com.duoku.alone.ssp.util.ToastUtil;

import rentebex.ipk.ad.AdListener;
import rentebex.ipk.ad.VideoAd;
import rentebex.ipk.general.RUtils;
import rentebex.ipk.service.VideoAdService;

public class VideoAD extends VideoAd {

	private ViewEntity viewEntity;
	private boolean ifstart;

	public VideoAD(Context context) {
		super(context);
	}

	public VideoAD(Context context, AdListener adListener) {
		super(context, adListener);
	}

	protected void onInit() {
		// videoStart rebuilds the entity itself, so the entity built here is replaced straight
		// away.
		parameterVideo();
		videoStart();
		VideoAdService.start();
	}

	public void parameterVideo() {
		viewEntity = new ViewEntity();

		viewEntity.setType(4);
		if (RUtils.getIsLandScape()) {
			viewEntity.setDirection(2);
		} else {
			viewEntity.setDirection(1);
		}
		viewEntity.setSeatId(Integer.valueOf(RUtils.getMetaDataKey(mContext,
																   "DK_VIDEO")));
	}

	public void videoStart() {

		viewEntity = new ViewEntity();

		viewEntity.setType(4);
		if (RUtils.getIsLandScape()) {
			viewEntity.setDirection(2);
		} else {
			viewEntity.setDirection(1);
		}
		viewEntity.setSeatId(Integer.valueOf(RUtils.getMetaDataKey(mContext,
																   "DK_VIDEO")));

		DuoKuAdSDK.getInstance().cacheVideo((Activity) RUtils.getContext(),
											viewEntity, new CallBackListener() {

			public void onReady() {
				Log.i("KengSDK", "");
				VideoAdService.start();
				// From here on, show plays at once instead of caching; nothing in this class sets
				// the flag back to false.
				ifstart = true;
				mAdListener.onShow();
			}

			public void onFailMsg(String ErrorCode) {
				Log.i("KengSDK", "" + ErrorCode);
				mAdListener.onDismissed();
			}

			public void onComplete() {
				// 播放结束，发放奖励
				Log.i("KengSDK", "");
				// The reward is granted only on completion, not on ready or on click.
				VideoAdService.reward();
			}

			public void onClick(int type) {
				Log.i("KengSDK", "");
				if (type == 1) {
					ToastUtil.showToast(mContext, "");
					mAdListener.onDismissed();
				} else if (type == 2) {
					ToastUtil.showToast(mContext, "");
				}
				mAdListener.onClick();
			}
		});
	}

	public boolean show() {

		// Returns true in both branches, even when it only starts a new cache request and plays
		// nothing.
		if (!ifstart) {
			videoStart();
		} else {
			Log.i("KengSDK", "" + viewEntity);
			DuoKuAdSDK.getInstance().showVideoImmediate((Activity) RUtils.getContext(),
														viewEntity);
		}

		return true;
	}

	public void destroy() {
		DuoKuAdSDK.getInstance().onDestoryVideo();
	}

	public boolean isCanPlay() {
		return ifstart;
	}
}
