// Stand-in for the duoku ad SDK's init listener: onBack(0, message) on success.
package com.duoku.alone.ssp.listener;

public interface InitListener {

	void onBack(int resultCode, String message);
}
