/*
 * Base for old-style extension plugins that receive resume, pause, destroy and activity-result
 * calls and the game's user actions.
 */
package rentebex.ipk.extension;

import android.content.Context;
import android.content.Intent;

import rentebex.modules.Plugin;

/**
 * 旧接口的扩展插件（数据统计等），跟随游戏生命周期并接收游戏的用户行为
 */
public abstract class SdkExtension implements Plugin {

    protected Context mContext;

    public SdkExtension(Context context) {
        mContext = context;
        // onInit runs inside this constructor, before any subclass field initialisers or
        // constructor body, so subclass fields are still unset there.
        onInit();
    }

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    protected abstract void onInit();

    public abstract void userAction(String action, String function, String[] args);
}
