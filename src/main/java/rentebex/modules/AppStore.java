/*
 * Downloads an app, given its package name and a download URL.
 */
package rentebex.modules;

/**
 * 应用商店
 */
public interface AppStore {
    void downloadApp(String packageName, String url);
}
