// Stand-in for the uniplay ad SDK's banner view: a coloured "AD" placeholder that answers onAdShow once it is attached.
package com.uniplay.adsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private final String slotId;
	private AdBannerListener listener;

	public AdView(Context context, String slotId) {
		super(context);
		this.slotId = slotId;
		setText("AD");
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFF339966);
	}

	/** An empty slot id is answered with onAdError("3000 ..."). */
	public void setAdListener(AdBannerListener listener) {
		this.listener = listener;
		if (slotId == null || slotId.isEmpty()) {
			new Handler(Looper.getMainLooper()).post(() -> listener.onAdError("3000 no ad: empty slot id"));
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (slotId == null || slotId.isEmpty()) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onAdShow(slotId);
			}
		});
	}
}
