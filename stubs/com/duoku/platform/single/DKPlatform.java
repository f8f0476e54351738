// Stand-in for the duoku (Baidu) game platform (singleton): init, pause, exit and pay answer on the main looper; pay answers unpaid unless a test sets payStatus.
package com.duoku.platform.single;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

public class DKPlatform {

	private static final String TAG = "DKPlatform";

	/** Status answered by invokePayCenterActivity: 3014 = closed unpaid. Only a test may set 3010 (paid). */
	public static int payStatus = 3014;

	private static DKPlatform instance;

	public static synchronized DKPlatform getInstance() {
		if (instance == null) {
			instance = new DKPlatform();
		}
		return instance;
	}

	public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, IDKSDKCallBack callback) {
		Log.i(TAG, "init landscape=" + landscape + " mode=" + mode);
		answer(callback, "{\"function_code\":5001}");
	}

	public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
		Log.i(TAG, "bdgameInit");
		answer(callback, "{\"function_code\":0}");
	}

	public void bdgamePause(Activity activity, IDKSDKCallBack callback) {
		Log.i(TAG, "bdgamePause");
		answer(callback, "{\"function_code\":0}");
	}

	/** Answers at once, as a confirmed exit, so the caller closes the game. */
	public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
		Log.i(TAG, "bdgameExit");
		answer(callback, "{\"function_code\":0}");
	}

	public void resumeBaiduMobileStatistic(Context context) {
		Log.i(TAG, "resumeBaiduMobileStatistic");
	}

	public void pauseBaiduMobileStatistic(Context context) {
		Log.i(TAG, "pauseBaiduMobileStatistic");
	}

	public void invokePayCenterActivity(Activity activity, GamePropsInfo props, Object userInfo, Object extra, IDKSDKCallBack callback) {
		Log.i(TAG, "invokePayCenterActivity " + props + " -> " + payStatus);
		answer(callback, "{\"function_status_code\":" + payStatus + "}");
	}

	private static void answer(final IDKSDKCallBack callback, final String response) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(response));
	}
}
