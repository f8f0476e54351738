/*
 * Static string store over a SharedPreferences file named after the package; init must run first,
 * or writes are only logged and reads give null or 0.
 */
package rentebex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedObject {
	static SharedPreferences settings;
	static SharedPreferences.Editor editor;
	public static void init(Context context) {
		String appKey = context.getPackageName();
		settings = context.getSharedPreferences(appKey, Context.MODE_PRIVATE);
	}
	public SharedObject() {}
	public static void updateKey(String key, String value) {
		if (settings == null) {
			ZLog.log("异常保存："+key+"("+value+")");
		} else {
			// Each write is echoed to the log only while the stored "debug" value is exactly
			// "true".
			String debugValue = getString("debug");
			if (debugValue != null && debugValue.equals("true")) {
				ZLog.log("ShareData " + key + "=" + value);
			}
			editor = settings.edit();
			editor.putString(key, value);
			// commit writes synchronously before returning.
			editor.commit();
		}
	}
	
	public static void updateKey(String key, int value) {
		updateKey(key, String.valueOf(value));
	}
	
	public static void removeKey(String key) {
		editor = settings.edit();
		editor.remove(key);
		editor.commit();
	}
	
	public static String getString(String key) {
		if (settings != null) {
			return settings.getString(key, null);
		}
		return null;
	}
	
	public static int getInt(String key) {
		if (settings != null) {
			String value = settings.getString(key, null);
			if (value != null) {
				// A missing key and a stored "0" both give 0; a non-numeric string throws
				// NumberFormatException.
				return Integer.valueOf(value);
			}
		}
		return 0;
	}

	/**
	 * 保存运行状态
	 */
	public static void applyRuningTag(String name, Boolean runing) {
		updateKey("runing_" + name, runing ? "true" : "false");
	}

	/***
	 * 获取运行状态
	 */
	public static Boolean getRuningTag(String name) {
		String rs = getString("runing_" + name);
		// Any value but "true", including a missing key, counts as not running.
		if ((rs != null) && ("true".equals(rs))) {
			return true;
		}
		return false;
	}
}
