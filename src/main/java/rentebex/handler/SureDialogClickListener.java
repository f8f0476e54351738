/*
 * Confirm handler for list dialogs. It passes the dialog to the listener's onSure when a listener
 * exists, then dismisses it, so onSure is called while the dialog is still open.
 */
package rentebex.handler;

import android.view.View;

import rentebex.activitys.AlertDialog;
import rentebex.listeners.DialogListener;

class SureDialogClickListener implements View.OnClickListener {
    final DialogHandler handler;
    private final DialogListener listener;
    private final AlertDialog dialog;

    SureDialogClickListener(DialogHandler handler, DialogListener listener, AlertDialog dialog) {
        this.handler = handler;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            this.listener.onSure(this.dialog);
        }
        this.dialog.dismiss();
    }
}
