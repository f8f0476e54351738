// Stand-in for the duoku ad SDK's splash listener: onSuccess(seat), onFailed(code), onClick(1 = close/skip, 2 = click).
package com.duoku.alone.ssp.listener;

public interface TimeOutListener {

	void onSuccess(String bid);

	void onFailed(int errorCode);

	void onClick(int type);
}
