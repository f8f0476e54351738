// Stand-in for the duoku ad SDK (singleton): answers init, banner, splash, interstitial and video calls on the main looper with coloured "AD" placeholders.
package com.duoku.alone.ssp;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duoku.alone.ssp.entity.ViewEntity;
import com.duoku.alone.ssp.listener.CallBackListener;
import com.duoku.alone.ssp.listener.InitListener;
import com.duoku.alone.ssp.listener.TimeOutListener;
import com.duoku.alone.ssp.listener.ViewClickListener;

public class DuoKuAdSDK {

	private static final String TAG = "DuoKuAdSDK";
	/** Failure code for a missing seat id. */
	private static final int NO_AD = 404;
	/** onClick type for close/skip. */
	private static final int CLOSE = 1;

	private static DuoKuAdSDK instance;

	/** How long init takes to answer, in ms (0: at once); a test may lengthen it. */
	public static long initMillis = 0;

	private TextView bannerView;
	private CallBackListener videoListener;

	public static synchronized DuoKuAdSDK getInstance() {
		if (instance == null) {
			instance = new DuoKuAdSDK();
		}
		return instance;
	}

	public void initApplication(Application application) {
		Log.i(TAG, "initApplication");
	}

	public void setOnline(boolean online, Activity activity) {
		Log.i(TAG, "setOnline " + online);
	}

	public void setDebug(boolean debug) {
		Log.i(TAG, "setDebug " + debug);
	}

	public void setChannel(String channel) {
		Log.i(TAG, "setChannel " + channel);
	}

	public void init(Activity activity, InitListener listener) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onBack(0, "init success"), initMillis);
	}

	/** Shown, then closed (onClick(1)); the placeholder fills the container meanwhile. */
	public void showSplashScreenView(Activity activity, ViewEntity entity, final ViewGroup container, final TimeOutListener listener) {
		final int seatId = entity.getSeatId();
		if (seatId <= 0) {
			answer(() -> listener.onFailed(NO_AD));
			return;
		}
		final TextView placeholder = placeholder(activity);
		answer(() -> {
			container.addView(placeholder, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			listener.onSuccess(String.valueOf(seatId));
		});
		answer(() -> {
			container.removeView(placeholder);
			listener.onClick(CLOSE);
		});
	}

	/** Puts the placeholder banner in the container and answers onSuccess; it stays until hideBannerView. */
	public void showBannerView(Activity activity, ViewEntity entity, final ViewGroup container, final ViewClickListener listener) {
		final int seatId = entity.getSeatId();
		if (seatId <= 0) {
			answer(() -> listener.onFailed(NO_AD));
			return;
		}
		final TextView placeholder = placeholder(activity);
		answer(() -> {
			if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
				((ViewGroup) bannerView.getParent()).removeView(bannerView);
			}
			bannerView = placeholder;
			container.addView(placeholder);
			listener.onSuccess(String.valueOf(seatId));
		});
	}

	/** Removes the banner from the container; false when there is none there. */
	public boolean hideBannerView(Activity activity, ViewGroup container) {
		if (bannerView == null || bannerView.getParent() != container) {
			return false;
		}
		container.removeView(bannerView);
		bannerView = null;
		return true;
	}

	/** Interstitial: shown, then closed (onClick(1)). */
	public void showBlockView(Activity activity, ViewEntity entity, final ViewClickListener listener) {
		final int seatId = entity.getSeatId();
		if (seatId <= 0) {
			answer(() -> listener.onFailed(NO_AD));
			return;
		}
		answer(() -> listener.onSuccess(String.valueOf(seatId)));
		answer(() -> listener.onClick(CLOSE));
	}

	public void onDestoryBlock() {
		Log.i(TAG, "onDestoryBlock");
	}

	/** Caches the video and answers onReady; it stays cached for showVideoImmediate until onDestoryVideo. */
	public void cacheVideo(Activity activity, ViewEntity entity, final CallBackListener listener) {
		if (entity.getSeatId() <= 0) {
			answer(() -> listener.onFailMsg(NO_AD + " no ad: empty seat id"));
			return;
		}
		answer(() -> {
			videoListener = listener;
			listener.onReady();
		});
	}

	/** Plays the cached video: complete, then closed (onClick(1)). */
	public void showVideoImmediate(Activity activity, ViewEntity entity) {
		final CallBackListener listener = videoListener;
		if (listener == null) {
			Log.i(TAG, "showVideoImmediate: no video cached");
			return;
		}
		answer(() -> listener.onComplete());
		answer(() -> listener.onClick(CLOSE));
	}

	public void onDestoryVideo() {
		videoListener = null;
	}

	private static TextView placeholder(Activity activity) {
		TextView view = new TextView(activity);
		view.setText("AD");
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(0xFFCC6633);
		return view;
	}

	private static void answer(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
