// Stand-in for the duoku (Baidu) game platform's callback: one JSON string per answer.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {

	void onResponse(String response);
}
