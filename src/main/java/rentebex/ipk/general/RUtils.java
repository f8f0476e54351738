/*
 * Static bridge for old plugins onto Utils.
 */
package rentebex.ipk.general;

import android.content.Context;

import rentebex.utils.Utils;

/**
 * 旧插件使用的工具类，全部转给 Utils
 */
public class RUtils {

    public static Context getContext() {
        return Utils.getContext();
    }

    /**
     * 退出游戏
     */
    public static void close(Context context) {
        // The context argument is ignored, as it is in getMetaDataKey and getDeviceId; each uses
        // the context stored by Utils.init.
        Utils.close();
    }

    public static String getMetaDataKey(Context context, String key) {
        return Utils.getMetaDataKey(key);
    }

    public static boolean getIsLandScape() {
        return Utils.getIsLandScape();
    }

    public static String getDeviceId(Context context) {
        return Utils.getDeviceId();
    }
}
