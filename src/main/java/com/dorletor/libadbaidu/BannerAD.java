/*
 * Shows a banner ad inside the shared mContainer. onInit configures the banner and requests it at
 * once into its own bottom-centred FrameLayout, then hides mContainer, so show and close only
 * toggle that container's visibility. Ad events are relayed to mAdListener, and a click of type 1
 * also removes the banner through the SDK.
 */
package com.dorletor.libadbaidu;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.duoku.alone.ssp.DuoKuAdSDK;
import com.duoku.alone.ssp.entity.ViewEntity;
import com.duoku.alone.ssp.listener.ViewClickListener;
import com.duoku.alone.ssp.util.ToastUtil;

import rentebex.ipk.ad.AdListener;
import rentebex.ipk.ad.BannerAd;
import rentebex.ipk.general.RUtils;

public class BannerAD extends BannerAd {
	private ViewEntity viewEntity;
	private FrameLayout bannerContainer;

	public BannerAD(Context context) {
		super(context);
	}

	public BannerAD(Context context, AdListener adListener) {
		super(context, adListener);
	}

	@Override
	protected void onInit() {
		super.onInit();
		Log.i("KengSDK", "");

		viewEntity = new ViewEntity();

		viewEntity.setType(0);
		viewEntity.setPostion(4);
		// Direction 2 is used in landscape and 1 otherwise, and the other ad classes make the same
		// choice.
		if (RUtils.getIsLandScape()) {
			viewEntity.setDirection(2);
		} else {
			viewEntity.setDirection(1);
		}
		// Integer.valueOf throws NumberFormatException when DK_BANNER is absent or not a whole
		// number, which aborts init.
		viewEntity.setSeatId(Integer.valueOf(RUtils.getMetaDataKey(mContext, "DK_BANNER")));
		bannerContainer = new FrameLayout(mContext);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.BOTTOM|Gravity.CENTER;
		mContainer.addView(bannerContainer, lp);	// show 和 close 切换 mContainer

		DuoKuAdSDK.getInstance().showBannerView((Activity) mContext, viewEntity,
												bannerContainer, new ViewClickListener() {
													public void onSuccess(String bid) {
														// 横幅广告请求成功回调
														Log.i("KengSDK", "");
														// Reported as shown even though mContainer stays
														// hidden until show is called.
														mAdListener.onShow();

													}

													public void onFailed(int ErrorCode) {
														Log.i("KengSDK",
																"" + ErrorCode);
													}

													public void onClick(int type) {
														Log.i("KengSDK", "");
														if (type == 1) {
															hideBanner();
															ToastUtil
																	.showToast(mContext,
																			   "");

														} else if (type == 2) {

															ToastUtil.showToast(mContext,
																				"");
														}
														mAdListener.onClick();
													}
												});
		// Hidden after the request, so a banner that loads early stays invisible until show.
		mContainer.setVisibility(View.GONE);        //确保一开始不会显示
	}

	public void hideBanner() {
		// 调用duoku sdk中隐藏横幅广告接口方法的返回值
		boolean result = DuoKuAdSDK.getInstance().hideBannerView((Activity) mContext,
																 bannerContainer);
		// Only a successful SDK hide also hides mContainer; when the hide fails, the visibility is
		// left as it was.
		if (result) {
			// 横幅广告隐藏成功
			Log.i("KengSDK", "");
			ToastUtil.showToast(mContext, "");
			
			mContainer.setVisibility(View.GONE);
		}
		else {
			// 横幅广告隐藏失败
			Log.i("KengSDK", "百度横没有横幅广告");
			ToastUtil.showToast(mContext, "");
		}
	}

	/**
	 * Hides the container without telling the SDK, so a later show makes the same banner visible
	 * again.
	 */
	public void close() {
		mContainer.setVisibility(View.GONE);
	}

	public boolean show() {
		mContainer.setVisibility(View.VISIBLE);
		return true;
	}

	public void destroy() {
	}
}
