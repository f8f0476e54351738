/*
 * Two callbacks, for continuing as a guest or after authentication.
 */
package rentebex.listeners;

public interface AuthenticationListener {
    void onGuest();

    void onAuthentication();
}
