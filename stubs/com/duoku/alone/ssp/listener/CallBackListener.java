// Stand-in for the duoku ad SDK's video listener: onReady, onFailMsg, onComplete, onClick(1 = close, 2 = click).
package com.duoku.alone.ssp.listener;

public interface CallBackListener {

	void onReady();

	void onFailMsg(String message);

	void onComplete();

	void onClick(int type);
}
