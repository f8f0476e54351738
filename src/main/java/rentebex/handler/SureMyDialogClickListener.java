/*
 * Positive-button handler for the edit and scroll dialogs. onSure receives the dialog before it is
 * dismissed, so the listener gets it while it is still open. With a null listener the click only
 * closes the dialog.
 */
package rentebex.handler;

import android.view.View;

import rentebex.activitys.AlertDialog;
import rentebex.listeners.DialogListener;

class SureMyDialogClickListener implements View.OnClickListener {
    final DialogHandler handler;
    private final DialogListener listener;
    private final AlertDialog myDialog;

    SureMyDialogClickListener(DialogHandler handler, DialogListener listener, AlertDialog dialog) {
        this.handler = handler;
        this.listener = listener;
        this.myDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            this.listener.onSure(this.myDialog);
        }
        this.myDialog.dismiss();
    }
}
