/*
 * Holds the pay configuration and pay codes, and routes purchases to the default pay plugin.
 * initAppliction initialises PayFactory and then builds the singleton, whose constructor runs the
 * init classes named in the config. init later starts the platform SDKs. pay checks AddictionUtils
 * first, and shows a notice when no default pay plugin exists.
 */
package rentebex.handler;

import rentebex.anti.AddictionUtils;
import rentebex.config.PayCodeConfig;
import rentebex.config.PayConfig;
import rentebex.factorys.ApplicationInitFactory;
import rentebex.factorys.PayFactory;
import rentebex.utils.ZLog;

/**
 * 支付API交互
 */
public class PayHandler {

    private static PayHandler mPayHandler;

    public PayConfig config = new PayConfig("kengpaysdkv2.config");
    public PayCodeConfig payCodes = new PayCodeConfig();

    /**
     * 获取实例
     */
    public static PayHandler getInstance() {

        return mPayHandler;
    }

    /**
     * 初始化程序调用
     */
    public static void initAppliction() {
        // PayFactory.init runs on every call, before the singleton check.
        PayFactory.init();
        if (mPayHandler == null)
            mPayHandler = new PayHandler();
    }


    public PayHandler() {

        // Field initialisers run before this line, so config is already loaded when the init
        // classes are looked up.
        onInitAllPay();
    }

    /**
     * 执行所有支付平台初始化方法
     */
    private void onInitAllPay() {
        // A null name list only logs a warning. Names without a class name are skipped.
        String[] payPlatformNameList = this.config.getInitPayformName();
        if (payPlatformNameList == null)
            ZLog.warring("读取支付映射配置表失败，配置表为空");
        else {
            for (String payPlatformName : payPlatformNameList) {
                String className = this.config.getInitClassName(payPlatformName);
                //调用支付插件类
                if (className != null) {
                    ApplicationInitFactory.initApplictionInitClass(className);
                }
            }
        }
    }

    /**
     * 初始化支付
     */
    public void init() {
        //初始化支付平台SDK
        String[] payPlatformNameList = config.getSDKPlatformNames();
        PayFactory.initPay(payPlatformNameList);
    }

    /**
     * 支付
     *
     * @param payCode 计费点
     */
    public void pay(final int payCode) {

        if (PayFactory.getDefaultPay() != null) {
            // When the limit check refuses, nothing is shown here, and the method still returns
            // without the unavailable notice.
            if (AddictionUtils.cheakCanBuy(payCode)) {
                PayFactory.getDefaultPay().pay(payCode);
            }
            return;
        }
        DialogHandler.getInstance().showDialog("温馨提醒", "该游戏的支付通道已关闭或不可用。");
    }


}
