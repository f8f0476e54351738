/*
 * Plugin configuration that hands its asset name to BaseConfig and adds no members of its own.
 */
package rentebex.config;

/**
 * 插件配置
 */
public class PluginConfig extends BaseConfig {
    public PluginConfig(String assetName) {
        super(assetName);
    }
}
