/*
 * Keeps the created pay platforms and one shared PayListener. init() must run before initPay,
 * because each platform's onInit receives payListener as it is at that moment. A successful
 * payment is recorded with AddictionUtils before the result goes to the game's listener, which
 * setPayListener sets.
 */
package rentebex.factorys;

import java.util.ArrayList;

import rentebex.anti.AddictionUtils;
import rentebex.handler.PayHandler;
import rentebex.listeners.PayListener;
import rentebex.modules.ExtendPay;
import rentebex.utils.ZLog;

/**
 * 支付平台工厂
 */
public class PayFactory {

    /**
     * Kept in config order; the first entry is the default platform and the first one asked in
     * login.
     */
    private static ArrayList<ExtendPay> extendPays = new ArrayList<ExtendPay>();
    /** 交给每个支付平台的回调 */
    private static PayListener payListener;
    /** 游戏设置的回调 */
    private static PayListener gamePayListener;

    /**
     * 创建支付平台共用的回调：支付成功时累计消费，结果转给游戏
     */
    public static void init() {
        // gamePayListener is read at callback time, so setPayListener may come before or after
        // init.
        payListener = new PayListener() {
            @Override
            public void onPostPay(boolean isSuccess, int id) {
                if (isSuccess) {
                    // Spending is recorded first, then the game is told.
                    AddictionUtils.buyPropById(id);
                }
                // With no game listener, results are dropped after the spend is recorded.
                if (gamePayListener != null) {
                    gamePayListener.onPostPay(isSuccess, id);
                }
            }

            @Override
            public void onPostError(int code, String msg) {
                if (gamePayListener != null) {
                    gamePayListener.onPostError(code, msg);
                }
            }
        };
    }

    /**
     * 创建并初始化支付平台
     *
     * @param names 支付平台名
     */
    public static void initPay(String[] names) {
        if (names == null) {
            ZLog.warring("没有可用的支付平台");
            return;
        }
        for (String name : names) {
            // A name without an sdk class gives null, so creation fails and is logged, and that
            // platform is skipped.
            String className = PayHandler.getInstance().config.getSDKClassName(name);
            try {
                ExtendPay pay = (ExtendPay) ApplicationInitFactory.newInstance(className);
                // The platform is added before onInit. If onInit throws, it stays in the list
                // while the failure is logged as a creation error.
                extendPays.add(pay);
                pay.onInit(payListener);
            } catch (Exception e) {
                ZLog.error("支付平台创建失败：" + name + ":" + className + "，" + e);
            }
        }
    }

    /**
     * 默认支付平台（第一个），没有时为 null
     */
    public static ExtendPay getDefaultPay() {
        return extendPays.isEmpty() ? null : extendPays.get(0);
    }

    public static ArrayList<ExtendPay> getExtendPayList() {
        // Returns the live list, not a copy, so changes affect the default platform and the login
        // order.
        return extendPays;
    }

    /**
     * 设置游戏的支付结果回调
     */
    public static void setPayListener(PayListener listener) {
        gamePayListener = listener;
    }

    /**
     * 已创建的支付平台类名
     */
    public static ArrayList<String> getInstanceArrayList() {
        ArrayList<String> list = new ArrayList<String>();
        for (ExtendPay pay : extendPays) {
            list.add(pay.getClass().getName());
        }
        return list;
    }
}
