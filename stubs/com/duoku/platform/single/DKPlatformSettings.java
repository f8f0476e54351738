// Stand-in for the duoku (Baidu) game platform's settings: the SDK mode passed to init.
package com.duoku.platform.single;

public class DKPlatformSettings {

	public enum SdkMode {
		SDK_PAY
	}
}
