// Stand-in for the uniplay ad SDK's splash listener: the callbacks the SDKStartAd adapters implement.
package com.uniplay.adsdk;

public interface SplashAdListener {

	void onSplashAdShow();

	void onSplashAdFailed(String error);

	void onSplashAdDismiss();

	void onSplashAdClick();
}
