// Stand-in for the GDT (com.qq.e) ad SDK's banner view: a coloured "AD" placeholder that answers loadAD on the main looper.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends TextView {

	private final String posId;
	private final UnifiedBannerADListener listener;
	private boolean destroyed;

	public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
		super(activity);
		this.posId = posId;
		this.listener = listener;
		setText("AD");
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFF3366CC);
	}

	/** Loaded, then exposed; an empty placement id gets onNoAD. */
	public void loadAD() {
		if (posId == null || posId.isEmpty()) {
			answer(() -> listener.onNoAD(new AdError(404, "no ad: empty placement id")));
			return;
		}
		answer(() -> listener.onADReceive());
		answer(() -> listener.onADExposure());
	}

	public void setRefresh(int seconds) {
		Log.i("UnifiedBannerView", "setRefresh " + seconds);
	}

	public void destroy() {
		destroyed = true;
	}

	private void answer(final Runnable callback) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!destroyed) {
				callback.run();
			}
		});
	}
}
