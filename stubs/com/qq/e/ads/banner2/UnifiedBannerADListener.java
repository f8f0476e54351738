// Stand-in for the GDT (com.qq.e) ad SDK's banner listener: the callbacks BannerSDK implements.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {

	void onNoAD(AdError error);

	void onADReceive();

	void onADOpenOverlay();

	void onADLeftApplication();

	void onADExposure();

	void onADClosed();

	void onADCloseOverlay();

	void onADClicked();
}
