/*
 * Loads a plugin configuration file, runs each configured application-init class, and dispatches
 * calls by method name to loaded plugins through reflection. initAppliction must run first: it
 * initializes PluginFactory and creates the single instance, and getInstance returns null before
 * that. init then starts plugins for the configured SDK platform names. call and callArgs invoke a
 * named public method on the first plugin that accepts it.
 */
package rentebex.handler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

import rentebex.config.PluginConfig;
import rentebex.factorys.ApplicationInitFactory;
import rentebex.factorys.PluginFactory;
import rentebex.modules.Plugin;
import rentebex.utils.ZLog;

public class PluginHandler {

    private static PluginHandler mPluginHandler;
    public PluginConfig config;

    public static PluginHandler getInstance() {
        return mPluginHandler;
    }

    /**
     * Repeated calls re-run PluginFactory.init but keep the existing instance.
     */
    public static void initAppliction() {
        PluginFactory.init();
        if (mPluginHandler == null)
            mPluginHandler = new PluginHandler();
    }


    public PluginHandler() {
        // The config is read before initialization because onInitAllPlugin takes every name and
        // class from it.
        this.config = new PluginConfig("kengpluginv2.config");
        onInitAllPlugin();
    }

    /**
     * 调用全部插件的初始化
     */
    private void onInitAllPlugin() {
        //取出插件初始化方式
        String[] arr = config.getInitPayformName();
        if (arr == null) {
            ZLog.warring("读取拓展映射配置表失败，配置表为空");
        } else {
            //循环调用初始化方法
            for (String pName : arr) {
                String pClass = config.getInitClassName(pName);
                // Names with no mapped class are skipped.
                if (pClass != null) {
                    ApplicationInitFactory.initApplictionInitClass(pClass);
                }
            }
        }
    }

    /**
     * 初始化插件
     */
    public void init() {
        PluginFactory.initPlugin(config.getSDKPlatformNames());
    }

    /**
     * 调用插件方法
     *
     * @param func    方法名
     * @param strings 参数表
     */
    public void callArgs(String func, String[] strings) {
        Map<String, Plugin> map = PluginFactory.getPlugins();
        Iterator<Map.Entry<String, Plugin>> it = map.entrySet().iterator();
        // Plugins are tried in map iteration order, and the loop ends after the first plugin whose
        // method was found and returned normally.
        while (it.hasNext()) {
            Map.Entry<String, Plugin> entry = it.next();
            try {
                Method m = null;
                // The argument count picks the lookup: n strings look for a public method taking
                // exactly n String parameters. With more than five strings no branch runs, nothing
                // is invoked, and the break still stops the loop at the first plugin.
                if (strings.length == 0) {
                    m = entry.getValue().getClass().getMethod(func);
                    m.invoke(entry.getValue());
                } else if (strings.length == 1) {
                    m = entry.getValue().getClass().getMethod(func, String.class);
                    m.invoke(entry.getValue(), strings[0]);
                } else if (strings.length == 2) {
                    m = entry.getValue().getClass().getMethod(func, String.class, String.class);
                    m.invoke(entry.getValue(), strings[0], strings[1]);
                } else if (strings.length == 3) {
                    m = entry.getValue().getClass().getMethod(func, String.class, String.class, String.class);
                    m.invoke(entry.getValue(), strings[0], strings[1], strings[2]);
                } else if (strings.length == 4) {
                    m = entry.getValue().getClass().getMethod(func, String.class, String.class, String.class,
                            String.class);
                    m.invoke(entry.getValue(), strings[0], strings[1], strings[2], strings[3]);
                } else if (strings.length == 5) {
                    m = entry.getValue().getClass().getMethod(func, String.class, String.class, String.class,
                            String.class, String.class);
                    m.invoke(entry.getValue(), strings[0], strings[1], strings[2], strings[3], strings[4]);
                }
                // Skipped when any exception below is caught. A method that throws surfaces as
                // InvocationTargetException, so the same call is then tried on the next plugin.
                break;
            } catch (NoSuchMethodException e) {
                // 调用失败时尝试下一个插件
            } catch (SecurityException e) {
            } catch (IllegalAccessException e) {
            } catch (IllegalArgumentException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Varargs form; calling with no extra arguments passes an empty array, which selects the
     * no-parameter method.
     */
    public void call(String func, String... strings) {
        callArgs(func, strings);
    }


}
