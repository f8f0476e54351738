package rentebex.dialog;

import rentebex.utils.Utils;

/**
 * Delayed step of the identity check: asks for server time.
 */
class AuthenticationVerifyRunnable implements Runnable{
	final Authentication authentication;
    private final Alert waitingAlert;

    AuthenticationVerifyRunnable(Authentication authentication, Alert waitingAlert) {
        this.authentication = authentication;
        this.waitingAlert = waitingAlert;
    }

    public void run() {
        Utils.getServerTime(new AuthenticationVerifyListener(this,waitingAlert));
    }
}
