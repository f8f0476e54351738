// Stand-in for the Baidu SAPI debug log: Log.i(tag, args...) writes the arguments, space-separated, through android.util.Log.
package com.baidu.sapi2.base.debug;

public class Log {

	public static void i(String tag, Object... args) {
		StringBuilder message = new StringBuilder();
		for (int i = 0; i < args.length; i++) {
			if (i > 0) {
				message.append(' ');
			}
			message.append(args[i]);
		}
		android.util.Log.i(tag, message.toString());
	}
}
