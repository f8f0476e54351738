// Stand-in for the uniplay ad SDK's interstitial listener: the callbacks the SDKAd adapters implement.
package com.uniplay.adsdk;

public interface InterstitialAdListener {

	void onInterstitialAdReady();

	void onInterstitialAdShow();

	void onInterstitialAdFailed(String error);

	void onInterstitialAdClose();

	void onInterstitialAdClick();
}
