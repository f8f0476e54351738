/*
 * Application subclass that hands itself to KengSDK.initApplication when the process starts,
 * before any activity.
 */
package rentebex.core;

import android.app.Application;

/**
 * SDK 的 Application
 */
public class KengApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        KengSDK.getInstance().initApplication(this);
    }
}
