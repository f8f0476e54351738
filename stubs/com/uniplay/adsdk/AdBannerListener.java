// Stand-in for the uniplay ad SDK's banner listener: the callbacks the Banner adapters implement.
package com.uniplay.adsdk;

public interface AdBannerListener {

	void onAdShow(Object info);

	void onAdError(String error);

	void onAdClick();
}
