/*
 * Loads a JSON asset that maps each name to an object of type → class name, and answers which
 * names have a given type and which class a name uses for it. The constructor reads and parses the
 * asset once. If the asset is missing or invalid, data stays null and every lookup returns null.
 * Subclasses only pass the asset name.
 */
package rentebex.config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 类名映射配置（assets 中的 JSON）：{name: {"init": 类名, "sdk": 类名, ...}}
 */
public class BaseConfig {
    protected JSONObject data;

    public BaseConfig(String assetName) {
        String text = readAsset(assetName);
        if (text != null) {
            try {
                // A parse failure is logged and leaves data null.
                data = new JSONObject(text);
            } catch (JSONException e) {
                ZLog.error("配置解析失败:" + assetName + " " + e.getMessage());
            }
        }
    }

    /** 读取 assets 文件，不存在时为 null */
    static String readAsset(String name) {
        // try-with-resources closes the stream on both success and failure.
        try (InputStream in = Utils.getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two 4096-byte reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Any IOException, a missing asset included, yields null.
            ZLog.warring("读取配置失败:" + name);
            return null;
        }
    }

    /** 有 init 类的名称，配置缺失或为空时为 null */
    public String[] getInitPayformName() {
        return getNames("init");
    }

    public String getInitClassName(String name) {
        return getClassName(name, "init");
    }

    /** 有 sdk 类的名称，配置缺失或为空时为 null */
    public String[] getSDKPlatformNames() {
        return getNames("sdk");
    }

    public String getSDKClassName(String name) {
        return getClassName(name, "sdk");
    }

    /**
     * @param type "init"/"sdk"，广告配置中为 "start"/"banner"/"inter"/"video"
     */
    public String getClassName(String name, String type) {
        if (data == null) {
            return null;
        }
        JSONObject classes = data.optJSONObject(name);
        // A missing name or missing type gives null; optString turns a non-string value into its
        // text form.
        return classes == null ? null : classes.optString(type, null);
    }

    private String[] getNames(String type) {
        // Missing or empty config gives null, not an empty array, which is what PayFactory.initPay
        // and PluginFactory.initPlugin check for.
        if (data == null || data.length() == 0) {
            return null;
        }
        ArrayList<String> names = new ArrayList<String>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            // For data {"a":{"init":"X"},"b":{"sdk":"Y"}}, getNames("init") gives ["a"]. Non-empty
            // data with no match gives an empty array.
            if (getClassName(name, type) != null) {
                names.add(name);
            }
        }
        return names.toArray(new String[0]);
    }
}
