package rentebex.modules;

/**
 * 插件标记，由 PluginFactory 创建
 */
public interface Plugin {
}
