/*
 * Holds plugins keyed by config name, in creation order. init() clears the table and initPlugin
 * creates each named plugin through ApplicationInitFactory.newInstance. KengSDK and callExit walk
 * this table and reach plugins by interface.
 */
package rentebex.factorys;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import rentebex.handler.PluginHandler;
import rentebex.ipk.other.BaiDuExtension;
import rentebex.modules.Plugin;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 插件工厂
 */
public class PluginFactory {

    private static Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();

    /**
     * 清空插件表
     */
    public static void init() {
        // Clearing first means running init again does not leave earlier plugins behind.
        plugins.clear();
    }

    /**
     * 创建插件
     *
     * @param names 插件名
     */
    public static void initPlugin(String[] names) {
        if (names == null) {
            ZLog.warring("没有可用的插件");
            return;
        }
        for (String name : names) {
            String className = PluginHandler.getInstance().config.getSDKClassName(name);
            try {
                // A repeated name replaces the earlier plugin; a failed one is logged and skipped.
                plugins.put(name, (Plugin) ApplicationInitFactory.newInstance(className));
            } catch (Exception e) {
                ZLog.error("插件创建失败：" + name + ":" + className + "，" + e);
            }
        }
    }

    public static Map<String, Plugin> getPlugins() {
        // Returns the live map, not a copy.
        return plugins;
    }

    /**
     * 由第一个渠道插件处理退出
     *
     * @return 是否已处理
     */
    public static boolean callExit() {
        // The first BaiDuExtension in creation order handles exit and the rest are not called.
        // False means no plugin took it, so the caller must handle exit itself.
        for (Plugin plugin : plugins.values()) {
            if (plugin instanceof BaiDuExtension) {
                ((BaiDuExtension) plugin).exit(Utils.getContext());
                return true;
            }
        }
        return false;
    }

    /**
     * 已创建的插件，"名称:类名"
     */
    public static ArrayList<String> getInstanceArrayList() {
        ArrayList<String> list = new ArrayList<String>();
        for (Map.Entry<String, Plugin> entry : plugins.entrySet()) {
            // Each line reads "name:fully.qualified.ClassName".
            list.add(entry.getKey() + ":" + entry.getValue().getClass().getName());
        }
        return list;
    }
}
