/*
 * Holds one static Context and routes Android operations through it: meta-data, orientation,
 * device id, version, activity starts, downloads, toasts and process exit. init must run first,
 * because those lookups read the stored context. The static commonCallListener carries the
 * openWebView callback to WebViewActivity.
 */
package rentebex.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.util.HashMap;

import rentebex.activitys.WebViewActivity;
import rentebex.handler.ApiHandler;
import rentebex.listeners.CommonCallListener;
import rentebex.listeners.PostListener;

/**
 * SDK 通用工具
 */
public class Utils {
    /** WebViewActivity 返回时回调 */
    public static CommonCallListener commonCallListener;

    private static Context mContext;

    /**
     * 保存上下文（Application，之后为当前 Activity），并初始化存储和调试开关
     */
    public static void init(Context context) {
        // Stored before the meta-data read below, which needs it.
        mContext = context;
        SharedObject.init(context);
        // Meta-data values go through String.valueOf, so both a boolean true and the string "true"
        // turn debug on.
        KSDK.isDebug = "true".equals(getMetaDataKey("KENG_DEBUG"));
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 读取 application 的 meta-data，不存在时为 null
     */
    @SuppressWarnings("deprecation")
    public static String getMetaDataKey(String key) {
        try {
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // Numbers and booleans come back in string form; a missing key or a missing meta-data
            // bundle gives null.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getMetaDataKey(String key, String def) {
        String value = getMetaDataKey(key);
        return value == null ? def : value;
    }

    /** 是否横屏 */
    public static boolean getIsLandScape() {
        // Reads the orientation from the stored context's current configuration.
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 关闭当前 Activity 并结束进程
     */
    public static void close() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
        // A non-Activity context is not finished; the process is killed either way.
        Process.killProcess(Process.myPid());
    }

    /** 按类名打开 Activity */
    public static void runActivity(String className) {
        Intent intent = new Intent();
        intent.setClassName(mContext, className);
        startActivity(intent);
    }

    public static boolean foundClass(String className) {
        try {
            // Class.forName also initialises the class when it is found, which runs its static
            // initialisers.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void showLongToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 用 DownloadManager 下载到 Download 目录
     */
    public static void donwloadApk(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is guessed from the URL, and the notification stays visible during the
        // download and after it completes.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, null, null));
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    public static String getAppID() {
        return getMetaDataKey("KENG_APPID");
    }

    public static String getChannel() {
        return getMetaDataKey("KENG_CHANNEL");
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        try {
            // Returns 0 when the package lookup fails.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** 服务器时间（data 为毫秒） */
    public static void getServerTime(PostListener listener) {
        // Sent with an empty parameter map; the reply goes straight to listener.
        ApiHandler.post("kengsdk/api/getServerTime", new HashMap<String, String>(), listener);
    }

    /**
     * 打开网页，返回时回调 listener
     */
    public static void openWebView(String url, CommonCallListener listener) {
        // Only one listener is held, so a second openWebView replaces the earlier one.
        commonCallListener = listener;
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private static void startActivity(Intent intent) {
        if (!(mContext instanceof Activity)) {
            // Starting an Activity from a non-Activity context, such as the Application, needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
