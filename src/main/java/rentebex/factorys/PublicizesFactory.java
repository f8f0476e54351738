/*
 * Creates ad objects by class name through ApplicationInitFactory and keeps them in two static
 * collections. Start ads are built fresh on every request and only their names are recorded, while
 * every other ad is built once and cached under its class name. getInstanceArrayList joins both
 * name sets.
 */
package rentebex.factorys;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import rentebex.modules.StartAd;
import rentebex.utils.ZLog;

/**
 * 广告工厂
 */
public class PublicizesFactory {

    /** 每个类一个实例 */
    private static Map<String, Object> instances = new LinkedHashMap<String, Object>();
    /** 已创建过的开屏类 */
    private static Set<String> startAds = new LinkedHashSet<String>();

    /**
     * 新建开屏广告实例，失败时为 null
     */
    public static StartAd newStartAdInstance(String className) {
        // A failed creation or a failed cast to StartAd lands in the catch below, so a name is
        // recorded only after a successful build.
        try {
            StartAd ad = (StartAd) ApplicationInitFactory.newInstance(className);
            startAds.add(className);
            return ad;
        } catch (Exception e) {
            ZLog.error("开屏广告创建失败：" + className + "，" + e);
            return null;
        }
    }

    /**
     * 取出广告实例，首次调用时创建，失败时为 null
     */
    public static Object getInstance(String className) {
        Object ad = instances.get(className);
        if (ad == null) {
            try {
                // Failures are not cached, so a class that failed is tried again on the next call.
                ad = ApplicationInitFactory.newInstance(className);
                instances.put(className, ad);
            } catch (Exception e) {
                ZLog.error("广告创建失败：" + className + "，" + e);
            }
        }
        return ad;
    }

    public static Collection<Object> getInstances() {
        return instances.values();
    }

    /**
     * 已创建的广告类名
     */
    public static ArrayList<String> getInstanceArrayList() {
        ArrayList<String> list = new ArrayList<String>(startAds);
        // Start-ad names come first; a name present in both collections appears twice.
        list.addAll(instances.keySet());
        return list;
    }
}
