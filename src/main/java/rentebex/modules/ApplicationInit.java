/*
 * Startup initialiser that reports completion through a CommonCallListener.
 */
package rentebex.modules;

import rentebex.listeners.CommonCallListener;

/**
 * 程序启动时执行的初始化类
 */
public abstract class ApplicationInit {
    public abstract void onInit(CommonCallListener listener);
}
