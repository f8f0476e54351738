/*
 * Gates game start on real-name verification. If AddictionUtils reports the player is already
 * verified, it goes straight to GameStartActivity. Otherwise it shows the Authentication dialog
 * and moves on once the player verifies or picks guest mode.
 */
package rentebex.activitys;

import android.content.Intent;
import android.os.Bundle;

import rentebex.anti.AddictionUtils;
import rentebex.dialog.Authentication;
import rentebex.listeners.AuthenticationListener;
import rentebex.utils.Utils;

/**
 * 实名认证页：已认证直接进入开始页，否则弹出实名认证（或游客体验）
 */
public class AuthenticationActivity extends KengBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Utils is pointed at this activity before the verification check and the dialog use it.
        Utils.init(this);

        if (AddictionUtils.isAuthenticate()) {
            next();
            // Returning here keeps the dialog from being created once the page is already
            // finishing.
            return;
        }

        // Both outcomes lead to the same next() call, and the dialog object is not stored
        // anywhere.
        new Authentication(new AuthenticationListener() {
            @Override
            public void onGuest() {
                next();
            }

            @Override
            public void onAuthentication() {
                next();
            }
        });
    }

    /**
     * 打开开始游戏页并关闭本页
     */
    private void next() {
        startActivity(new Intent(this, GameStartActivity.class));
        // Finishing removes this page from the back stack, so Back from the game does not return
        // to it.
        finish();
    }
}
