// Stand-in for the GDT (com.qq.e) ad SDK's splash listener: the callbacks StartSDK implements.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {

	void onNoAD(AdError error);

	void onADLoaded(long expireTimestamp);

	void onADPresent();

	void onADDismissed();

	void onADClicked();

	void onADExposure();

	void onADTick(long millisUntilFinished);
}
