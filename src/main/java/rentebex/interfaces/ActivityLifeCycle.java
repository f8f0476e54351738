/*
 * Lets an ad or plugin receive the same lifecycle, activity-result, new-intent and
 * permission-result calls as the game Activity, with the Activity's own arguments.
 */
package rentebex.interfaces;

import android.content.Intent;

/**
 * 跟随游戏Activity生命周期的广告或插件
 */
public interface ActivityLifeCycle {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRestart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
