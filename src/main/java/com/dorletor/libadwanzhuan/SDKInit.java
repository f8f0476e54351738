/*
 * Init hook for the ad library; onInit only writes a log line.
 */
package com.dorletor.libadwanzhuan;

import android.util.Log;

import rentebex.ipk.ad.InitAd;

public class SDKInit extends InitAd {
	public void onInit() {
		Log.i("KengSDK", "玩转SDK初始化");
	}
}
