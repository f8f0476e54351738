// Stand-in for the GDT (com.qq.e) ad SDK's reward video: loadAD answers loaded and cached, showAD plays it through to the reward and close.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

	private final String posId;
	private final RewardVideoADListener listener;
	private boolean ready;

	public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
		this.posId = posId;
		this.listener = listener;
	}

	/** Loaded, then cached; an empty placement id gets onError. */
	public void loadAD() {
		if (posId == null || posId.isEmpty()) {
			answer(() -> listener.onError(new AdError(404, "no ad: empty placement id")));
			return;
		}
		answer(() -> {
			ready = true;
			listener.onADLoad();
		});
		answer(() -> listener.onVideoCached());
	}

	/** Plays the loaded video once: shown, exposed, complete, rewarded, closed. */
	public void showAD() {
		if (!ready) {
			answer(() -> listener.onError(new AdError(404, "no ad loaded")));
			return;
		}
		ready = false;
		answer(() -> listener.onADShow());
		answer(() -> listener.onADExpose());
		answer(() -> listener.onVideoComplete());
		answer(() -> listener.onReward());
		answer(() -> listener.onADClose());
	}

	private static void answer(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
