/*
 * Formats map entries as key:value strings, in the map's iteration order.
 */
package rentebex.utils;

import java.util.ArrayList;
import java.util.Map;

public class SDKUtils {
    /**
     * Map 转为 "key:value" 列表
     */
    public static <T> ArrayList<String> mapToArrayList(Map<String, T> map) {
        ArrayList<String> list = new ArrayList<String>();
        for (Map.Entry<String, T> entry : map.entrySet()) {
            // A null value throws NullPointerException from toString.
            list.add(entry.getKey() + ":" + entry.getValue().toString());
        }
        return list;
    }
}
