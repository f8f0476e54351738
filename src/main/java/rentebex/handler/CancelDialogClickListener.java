/*
 * Handles the negative button of the edit and scroll dialogs. It tells the listener through
 * onChannel when one was given, then closes the dialog whether or not a listener exists.
 */
package rentebex.handler;

import android.view.View;

import rentebex.activitys.AlertDialog;
import rentebex.listeners.DialogListener;

class CancelDialogClickListener implements View.OnClickListener {
    final DialogHandler handler;
    private final DialogListener listener;
    private final AlertDialog myDialog;

    CancelDialogClickListener(DialogHandler handler, DialogListener listener, AlertDialog dialog) {
        this.handler = handler;
        this.listener = listener;
        this.myDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            this.listener.onChannel();
        }
        this.myDialog.dismiss();
    }
}
