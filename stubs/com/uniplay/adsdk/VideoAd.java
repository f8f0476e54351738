// Stand-in for the uniplay ad SDK's video (singleton): loadVideoAd answers ready, playVideoAd plays it through: start, progress, complete, close.
package com.uniplay.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VideoAd {

	private static final int LENGTH_SECONDS = 15;
	private static VideoAd instance;

	private String slotId;
	private VideoAdListener listener;
	private boolean ready;

	public static synchronized VideoAd getInstance() {
		if (instance == null) {
			instance = new VideoAd();
		}
		return instance;
	}

	/** Keeps the slot id and listener (replacing earlier ones). */
	public VideoAd init(Context context, String slotId, VideoAdListener listener) {
		this.slotId = slotId;
		this.listener = listener;
		this.ready = false;
		return this;
	}

	/** Ready; an empty slot id gets onVideoAdFailed. */
	public void loadVideoAd() {
		final VideoAdListener l = listener;
		if (slotId == null || slotId.isEmpty()) {
			answer(() -> l.onVideoAdFailed("3000 no ad: empty slot id"));
			return;
		}
		answer(() -> {
			ready = true;
			l.onVideoAdReady();
		});
	}

	/** Plays the ready video once. */
	public void playVideoAd() {
		final VideoAdListener l = listener;
		if (!ready) {
			answer(() -> l.onVideoAdFailed("3000 no ad loaded"));
			return;
		}
		ready = false;
		answer(() -> l.onVideoAdStart());
		answer(() -> l.onVideoAdProgress(LENGTH_SECONDS, LENGTH_SECONDS));
		answer(() -> l.onVideoAdComplete());
		answer(() -> l.onVideoAdClose());
	}

	private static void answer(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
