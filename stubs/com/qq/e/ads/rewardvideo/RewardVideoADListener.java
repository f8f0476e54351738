// Stand-in for the GDT (com.qq.e) ad SDK's reward video listener: the callbacks VideoSDK implements.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {

	void onADLoad();

	void onVideoCached();

	void onADShow();

	void onADExpose();

	void onReward();

	void onADClick();

	void onVideoComplete();

	void onADClose();

	void onError(AdError error);
}
