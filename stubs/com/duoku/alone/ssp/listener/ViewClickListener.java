// Stand-in for the duoku ad SDK's banner/interstitial listener: onSuccess(seat), onFailed(code), onClick(1 = close, 2 = click).
package com.duoku.alone.ssp.listener;

public interface ViewClickListener {

	void onSuccess(String bid);

	void onFailed(int errorCode);

	void onClick(int type);
}
