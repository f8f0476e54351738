// Stand-in for the GDT (com.qq.e) ad SDK's splash: fetchAndShowIn puts a coloured "AD" placeholder in the container, then dismisses it.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {

	private final Activity activity;
	private final String posId;
	private final SplashADListener listener;

	/**
	 * The appId, container and fetchDelay arguments are ignored here, whereas in the GDT SDK
	 * fetchDelay sets the fetch timeout.
	 */
	public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener, int fetchDelay) {
		this.activity = activity;
		this.posId = posId;
		this.listener = listener;
	}

	/** Loaded, presented, exposed, then dismissed; an empty placement id gets onNoAD. */
	public void fetchAndShowIn(final ViewGroup container) {
		if (posId == null || posId.isEmpty()) {
			answer(() -> listener.onNoAD(new AdError(404, "no ad: empty placement id")));
			return;
		}
		final TextView placeholder = new TextView(activity);
		placeholder.setText("AD");
		placeholder.setTextColor(Color.WHITE);
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setBackgroundColor(0xFF3366CC);
		answer(() -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000));
		answer(() -> {
			container.addView(placeholder, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			listener.onADPresent();
		});
		answer(() -> listener.onADExposure());
		// Only one tick of 0 is sent here, whereas the GDT SDK ticks repeatedly during the
		// countdown.
		answer(() -> listener.onADTick(0));
		answer(() -> {
			container.removeView(placeholder);
			listener.onADDismissed();
		});
	}

	private static void answer(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
