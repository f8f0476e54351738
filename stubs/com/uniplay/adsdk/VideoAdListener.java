// Stand-in for the uniplay ad SDK's video listener: the callbacks the SDKVideo adapters implement.
package com.uniplay.adsdk;

public interface VideoAdListener {

	void onVideoAdStart();

	void onVideoAdReady();

	void onVideoAdProgress(int position, int totalTime);

	void onVideoAdFailed(String error);

	void onVideoAdComplete();

	void onVideoAdClose();
}
