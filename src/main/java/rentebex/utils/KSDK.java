package rentebex.utils;

/**
 * SDK 全局开关
 */
public class KSDK {
    /** 调试模式，由 meta-data KENG_DEBUG 为 "true" 时开启（Utils.init 中设置） */
    public static boolean isDebug = false;
}
