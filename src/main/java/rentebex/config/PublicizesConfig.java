package rentebex.config;

/**
 * 广告平台配置 kengpublicizesv2.config：{platformKey: {"init", "start", "banner", "inter", "video": 类名}}
 */
public class PublicizesConfig extends BaseConfig {
    public PublicizesConfig(String assetName) {
        super(assetName);
    }

    public String getStartClassName(String platform) {
        return getClassName(platform, "start");
    }
}
