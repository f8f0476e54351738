/*
 * Pay platform config in the BaseConfig form, read from the asset named by the caller.
 */
package rentebex.config;

/**
 * 支付平台配置
 */
public class PayConfig extends BaseConfig {
    public PayConfig(String assetName) {
        super(assetName);
    }
}
