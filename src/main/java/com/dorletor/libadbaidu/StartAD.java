/*
 * Runs the splash ad at launch. start(AdListener) configures and initialises the ad SDK, and when
 * init reports result code 0 it builds the DK_START entity and shows the splash in mContainer. A
 * three-second timer races that init callback, and the isShow flag lets only the first of them
 * act, so the listener gets either the splash events or one "out time" error.
 */
package com.dorletor.libadbaidu;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.duoku.alone.ssp.DuoKuAdSDK;
import com.duoku.alone.ssp.entity.ViewEntity;
import com.duoku.alone.ssp.listener.InitListener;
import com.duoku.alone.ssp.listener.TimeOutListener;
import com.duoku.alone.ssp.util.ToastUtil;

import rentebex.ipk.ad.AdListener;
import rentebex.ipk.ad.StartFullAd;
import rentebex.ipk.general.RUtils;

public class StartAD extends StartFullAd {
	private ViewEntity viewEntity;
	AdListener stlistener;
	Boolean isShow;

	/*
	 * 需要提前在AndroidManifest中配置开屏广告位DK_START
	 */
	@Override
	public Boolean start(AdListener listener) {
		super.start(listener);
		stlistener = listener;
		// Reset on each call; the init callback and the timeout both test and set it, and start()
		// sets it before showing.
		isShow = false;
		DuoKuAdSDK.getInstance().initApplication(
				(Application) RUtils.getContext().getApplicationContext());
		DuoKuAdSDK.getInstance().setOnline(true, (Activity) RUtils.getContext());
		DuoKuAdSDK.getInstance().setDebug(true);
		DuoKuAdSDK.getInstance().setChannel("");

		Log.i("KengSDK", "" + RUtils.getContext() + ""
				+ RUtils.getMetaDataKey(RUtils.getContext(), "") + ""
				+ RUtils.getMetaDataKey(RUtils.getContext(), ""));
		DuoKuAdSDK.getInstance().init((Activity) RUtils.getContext(),
									  new InitListener() {

										  public void onBack(int resultCode,
															 String message) {
											  if (resultCode == 0) {
												  Log.i("KengSDK", "");
												  // If the timeout has already fired, a late init
												  // result shows nothing.
												  if (!isShow) {
													  // parameterStart must come first because start()
													  // passes viewEntity to the SDK.
													  parameterStart();
													  start();

													  Log.i("KengSDK",
															"当前开屏广告位：" + RUtils.getMetaDataKey(RUtils.getContext(),
																									  "DK_START"));
													  Log.i("KengSDK",
															"当前插屏广告位：" + RUtils.getMetaDataKey(RUtils.getContext(),
																									  "DK_INTER"));
													  Log.i("KengSDK",
															"当前视屏广告位：" + RUtils.getMetaDataKey(RUtils.getContext(),
																									  "DK_VIDEO"));

												  }
											  }
											  else {
												  Log.i("KengSDK",
														"" + resultCode + "" + message);
											  }
										  }
									  });

		// 3秒内广告没有回调则终止，之后的初始化回调不再展示
		new Handler().postDelayed(new Runnable() {

			// The Handler uses the looper of the thread that called start, so that thread must
			// have one.
			@Override
			public void run() {
				// Example: if init returns at 1.2 s, start() sets isShow and this check at 3 s
				// does nothing; if init returns at 4 s, this sets isShow first and the callback
				// skips the splash.
				if (!isShow) {
					isShow = true;
					stlistener.onError("out time");
				}
			}
		}, 3 * 1000);
		return true;
	}

	public void start() {
		// Set before the SDK call, so the pending timeout cannot report an error once showing has
		// begun.
		isShow = true;
		DuoKuAdSDK.getInstance().showSplashScreenView((Activity) RUtils.getContext(),
													  viewEntity,
													  mContainer, new TimeOutListener() {

			public void onSuccess(String bid) {
				Log.i("KengSDK", "百度品宣开屏广告展示成功，当前广告位：" + bid);
				stlistener.onShow();
			}

			public void onFailed(int ErrorCode) {
				Log.i("KengSDK", "" + ErrorCode);
				stlistener.onDismissed();
			}

			public void onClick(int type) {
				Log.i("KengSDK", "百度品宣开屏广告点击成功");
				try {
					// Type 1 ends the splash as dismissed and type 2 reports a click; any other
					// type only logs. Exceptions from the toast or the listener are caught and
					// printed.
					if (type == 1) {
						ToastUtil.showToast((Activity) RUtils.getContext(),
											"");
						stlistener.onDismissed();
					} else if (type == 2) {
						ToastUtil.showToast((Activity) RUtils.getContext(),
											"");
						stlistener.onClick();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void parameterStart() {
		viewEntity = new ViewEntity();

		viewEntity.setType(2);
		if (RUtils.getIsLandScape()) {
			viewEntity.setDirection(2);
		} else {
			viewEntity.setDirection(1);
		}
		viewEntity.setSeatId(Integer.valueOf(RUtils.getMetaDataKey(RUtils.getContext(),
																   "DK_START")));
	}
}
