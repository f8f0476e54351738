/*
 * Asks the server for the latest version. When the server's version code is higher than the
 * installed one, it offers an upgrade dialog that hands the channel package name and URL to the
 * SDK's app store download. Equal or lower versions, a non-zero response code and request errors
 * are only logged.
 */
package rentebex.handler;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.core.KengSDK;
import rentebex.dialog.Alert;
import rentebex.listeners.AlertCallListener;
import rentebex.listeners.PostListener;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class UpdateHandler {
    public void cheakUpdate() {
        ApiHandler.post("kengsdk/api/getLastVersionInfo", new HashMap<String, String>(), new PostListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // Example: installed 12 and server 13 shows the dialog, while installed 13
                        // and server 13 only logs.
                        int ctVerCode = Utils.getVersionCode();
                        // All three data fields are read before comparing, so a missing package
                        // name or URL throws JSONException and skips the prompt even when a newer
                        // version exists.
                        int olVerCode = jsonObject.getJSONObject("data").getInt("versionCode");
                        // Declared final so the dialog callback below can capture them.
                        final String pkg = jsonObject.getJSONObject("data").getString("channelPackageName");
                        final String url = jsonObject.getJSONObject("data").getString("url");
                        if (ctVerCode < olVerCode) {
                            Alert.show("新内容更新", "最新版本为" + olVerCode + "，是否将当前版本进行升级？", "升级", "取消", new AlertCallListener() {
                                @Override
                                public Boolean onOk(Alert alert) {
                                    KengSDK.getInstance().getAppStore().downloadApp(pkg, url);
                                    return true;
                                }

                                @Override
                                public Boolean onCannel(Alert alert) {
                                    // Cancelling only closes the dialog; the check does not run
                                    // again here.
                                    return true;
                                }
                            });
                        } else {
                            ZLog.warring("检查更新成功：当前最新版本为" + ctVerCode + "，无需更新。");
                        }
                    } else {
                        ZLog.warring("检测更新失败：" + jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                ZLog.warring("检测更新失败：" + err);
            }
        });
    }
}
