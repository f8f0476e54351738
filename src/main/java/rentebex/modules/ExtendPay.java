/*
 * Payment platform: initialised with a PayListener, asked whether it takes over login, exit or
 * more-games, and pays by item id.
 */
package rentebex.modules;

import rentebex.listeners.PayListener;

/**
 * 支付平台
 */
public abstract class ExtendPay {
    public abstract void onInit(PayListener listener);

    /** 返回 true 表示由该平台处理登录 */
    public abstract Boolean onLogin();

    /** 返回 true 表示由该平台处理退出 */
    public abstract Boolean onExit();

    public abstract Boolean onOpenMoreGame();

    public abstract void pay(int id);
}
