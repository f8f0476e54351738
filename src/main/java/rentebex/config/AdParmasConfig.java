/*
 * Holds ad parameters as string pairs in insertion order; subclasses fill the map and callers read
 * values with a fallback.
 */
package rentebex.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 广告参数
 */
public class AdParmasConfig {
    protected Map<String, String> parmas = new LinkedHashMap<String, String>();

    /** 参数值，不存在时为 def */
    public String getParmas(String key, String def) {
        String value = parmas.get(key);
        // An absent key yields def: on an empty map, getParmas("x", "1") gives "1".
        return value == null ? def : value;
    }
}
