/*
 * Shows an interstitial on demand. onInit prepares nothing; instead each show builds a fresh
 * ViewEntity from the DK_INTER seat and passes it to showBlockView, whose listener relays show,
 * failure and click events to mAdListener.
 */
package com.dorletor.libadbaidu;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.alone.ssp.DuoKuAdSDK;
import com.duoku.alone.ssp.entity.ViewEntity;
import com.duoku.alone.ssp.listener.ViewClickListener;
import com.duoku.alone.ssp.util.ToastUtil;

import rentebex.ipk.ad.Ad;
import rentebex.ipk.ad.AdListener;
import rentebex.ipk.general.RUtils;

public class InterstitialAd extends Ad {

	private ViewEntity viewEntity;

	public InterstitialAd(Context context) {
		super(context);
	}

	public InterstitialAd(Context context, AdListener adListener) {
		super(context, adListener);
	}

	protected void onInit() {

	}

	public void parameterInter() {
		viewEntity = new ViewEntity();

		viewEntity.setType(1);
		if (RUtils.getIsLandScape()) {
			viewEntity.setDirection(2);
		} else {
			viewEntity.setDirection(1);
		}
		viewEntity.setSeatId(Integer.valueOf(RUtils.getMetaDataKey(mContext,"DK_INTER")));
	}

	public void interStart() {
		// Rebuilds the entity here as well, so interStart also works when called directly without
		// a prior parameterInter.
		parameterInter();
		DuoKuAdSDK.getInstance().showBlockView((Activity) RUtils.getContext(),
											   viewEntity, listenerAd);
	}

	public ViewClickListener listenerAd = new ViewClickListener() {

		public void onSuccess(String bid) {
			Log.i("KengSDK", "百度品宣插屏广告展示成功，当前广告位：" + bid);
			mAdListener.onShow();
		}

		public void onFailed(int ErrorCode) {
			Log.i("KengSDK",  "" + ErrorCode);
			//会按照不展示广告处理
			mAdListener.onDismissed();
		}

		public void onClick(int type) {
			Log.i("KengSDK", "");
			// Both click types report onClick; only the toast differs between them.
			if (type == 1) {
				ToastUtil.showToast(mContext, "");
			} else if (type == 2) {
				ToastUtil.showToast(mContext, "");
			}
			mAdListener.onClick();
		}
	};

	/**
	 * Always returns true before the SDK has reported anything; the outcome arrives later through
	 * listenerAd.
	 */
	public boolean show() {
		parameterInter();
		Log.i("KengSDK", "" + viewEntity);
		interStart();
		return true;
	}

	public void destroy() {
		DuoKuAdSDK.getInstance().onDestoryBlock();
	}

}
