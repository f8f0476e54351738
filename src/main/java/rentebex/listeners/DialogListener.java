/*
 * Two dialog callbacks: onChannel with no arguments, and onSure with the AlertDialog.
 */
package rentebex.listeners;

import rentebex.activitys.AlertDialog;

public interface DialogListener {
    void onChannel();

    void onSure(AlertDialog dialog);
}
