// Stand-in for the GDT (com.qq.e) ad SDK's interstitial: loadAD answers received, show answers opened, exposed, closed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

	private final String posId;
	private final UnifiedInterstitialADListener listener;
	private boolean ready;

	public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
		this.posId = posId;
		this.listener = listener;
	}

	/** Received; an empty placement id gets onNoAD. */
	public void loadAD() {
		if (posId == null || posId.isEmpty()) {
			answer(() -> listener.onNoAD(new AdError(404, "no ad: empty placement id")));
			return;
		}
		answer(() -> {
			ready = true;
			listener.onADReceive();
		});
	}

	/** Shows the received ad once: opened, exposed, then closed. */
	public void show() {
		if (!ready) {
			answer(() -> listener.onNoAD(new AdError(404, "no ad loaded")));
			return;
		}
		ready = false;
		answer(() -> listener.onADOpened());
		answer(() -> listener.onADExposure());
		answer(() -> listener.onADClosed());
	}

	private static void answer(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
