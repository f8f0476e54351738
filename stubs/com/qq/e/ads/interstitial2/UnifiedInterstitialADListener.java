// Stand-in for the GDT (com.qq.e) ad SDK's interstitial listener: the callbacks InterSDK implements.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {

	void onNoAD(AdError error);

	void onADReceive();

	void onADOpened();

	void onADLeftApplication();

	void onADExposure();

	void onADClosed();

	void onADClicked();

	void onVideoCached();
}
