// Stand-in for the uniplay ad SDK's splash: the constructor puts a coloured "AD" placeholder in the container, shows it, then dismisses it.
package com.uniplay.adsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAdView {

	/** How long the ad takes to load before it shows, in ms (0: at once); a test may lengthen it. */
	public static long loadMillis = 0;

	/** Shown, then dismissed; an empty slot id gets onSplashAdFailed. */
	public SplashAdView(Activity activity, final ViewGroup container, String slotId, final SplashAdListener listener) {
		if (slotId == null || slotId.isEmpty()) {
			answer(() -> listener.onSplashAdFailed("3000 no ad: empty slot id"));
			return;
		}
		final TextView placeholder = new TextView(activity);
		placeholder.setText("AD");
		placeholder.setTextColor(Color.WHITE);
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setBackgroundColor(0xFF339966);
		Handler main = new Handler(Looper.getMainLooper());
		main.postDelayed(() -> {
			container.addView(placeholder, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			listener.onSplashAdShow();
		}, loadMillis);
		main.postDelayed(() -> {
			container.removeView(placeholder);
			listener.onSplashAdDismiss();
		}, loadMillis);
	}

	private static void answer(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
