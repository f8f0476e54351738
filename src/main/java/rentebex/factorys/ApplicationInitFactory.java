/*
 * Creates classes named by config through reflection and runs their startup hook, recording the
 * class names that got that far. newInstance also serves PayFactory and PluginFactory.
 */
package rentebex.factorys;

import android.content.Context;

import java.util.ArrayList;

import rentebex.listeners.CommonCallListener;
import rentebex.modules.ApplicationInit;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 程序启动时的初始化类工厂
 */
public class ApplicationInitFactory {

    private static ArrayList<String> instances = new ArrayList<String>();

    /**
     * 按类名创建实例：有 (Context) 构造方法时传入 Utils.getContext()，否则用无参构造方法
     */
    static Object newInstance(String className) throws Exception {
        Class<?> clazz = Class.forName(className);
        try {
            // getConstructor finds only public constructors. The (Context) form is tried first. If
            // the no-argument form is also missing, its NoSuchMethodException goes to the caller.
            return clazz.getConstructor(Context.class).newInstance(Utils.getContext());
        } catch (NoSuchMethodException e) {
            return clazz.getConstructor().newInstance();
        }
    }

    /**
     * 执行初始化类：ApplicationInit 子类调用 onInit，其它类调用静态方法 initSDK(Context)
     */
    public static void initApplictionInitClass(final String className) {
        try {
            Class<?> clazz = Class.forName(className);
            // ApplicationInit subclasses are instantiated and report back through a callback; any
            // other class must offer a public static initSDK(Context).
            if (ApplicationInit.class.isAssignableFrom(clazz)) {
                ApplicationInit init = (ApplicationInit) newInstance(className);
                // The name is recorded before onInit, so it stays listed even if init later
                // reports an error.
                instances.add(className);
                init.onInit(new CommonCallListener() {
                    @Override
                    public void onSuccess() {
                        ZLog.log("初始化成功：" + className);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ZLog.error("初始化失败：" + className + "，" + msg + "(" + code + ")");
                    }
                });
            } else {
                // The null receiver means initSDK must be static.
                clazz.getMethod("initSDK", Context.class).invoke(null, Utils.getContext());
                instances.add(className);
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed: an unknown class, a missing constructor or
            // method, or an exception thrown inside. An exception from initSDK arrives wrapped in
            // InvocationTargetException.
            ZLog.error("初始化类调用失败：" + className + "，" + e);
        }
    }

    /**
     * 已执行的初始化类
     */
    public static ArrayList<String> getInstanceArrayList() {
        // Returns a copy, so callers cannot change the recorded list.
        return new ArrayList<String>(instances);
    }
}
