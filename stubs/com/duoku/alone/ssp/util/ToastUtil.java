// Stand-in for the duoku ad SDK's toast helper: shows an android Toast.
package com.duoku.alone.ssp.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
