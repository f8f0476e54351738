/*
 * A named set of string parameters filled with put(). Values are read with getValue() (null when
 * absent) or with the inherited getParmas() default.
 */
package rentebex.config;

/**
 * 服务器下发的一组广告参数（平台参数或参数组）
 */
public class PublicizesPlatformConfig extends AdParmasConfig {
    public String name;

    public void put(String key, String value) {
        parmas.put(key, value);
    }

    /** 参数值，不存在时为 null */
    public String getValue(String key) {
        return parmas.get(key);
    }

    @Override
    public String toString() {
        // Shows only the parameters; name is left out.
        return parmas.toString();
    }
}
