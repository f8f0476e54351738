package rentebex.dialog;

import rentebex.utils.Utils;

/**
 * Delayed step of the identity check: asks for server time.
 */
class AuthenticationVerifyRunnable implements Runnable{
	final Authentication authentication;
    private final Alert view;

    AuthenticationVerifyRunnable(Authentication authentication, Alert view) {
        this.authentication = authentication;
        this.view = view;
    }

    public void run() {
        Utils.getServerTime(new AuthenticationVerifyListener(this,view));
    }
}
