// Stand-in for the uniplay ad SDK's interstitial: loadInterstitialAd answers ready, showInterstitialAd answers shown then closed.
package com.uniplay.adsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private final String slotId;
	private InterstitialAdListener listener;
	private boolean ready;

	public InterstitialAd(Context context, String slotId) {
		this.slotId = slotId;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/** Ready; an empty slot id gets onInterstitialAdFailed. */
	public void loadInterstitialAd() {
		if (slotId == null || slotId.isEmpty()) {
			answer(() -> listener.onInterstitialAdFailed("3000 no ad: empty slot id"));
			return;
		}
		answer(() -> {
			ready = true;
			listener.onInterstitialAdReady();
		});
	}

	public boolean isInterstitialAdReady() {
		return ready;
	}

	/** Shows the ready ad once: shown, then closed. */
	public void showInterstitialAd(Activity activity) {
		if (!ready) {
			answer(() -> listener.onInterstitialAdFailed("3000 no ad loaded"));
			return;
		}
		ready = false;
		answer(() -> listener.onInterstitialAdShow());
		answer(() -> listener.onInterstitialAdClose());
	}

	private static void answer(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
