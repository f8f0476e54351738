/*
 * Confirm handler for the log list. It calls onSure when a listener exists and dismisses the
 * dialog, then clears DialogHandler.isShowBtuList, which showLogList had set to true.
 */
package rentebex.handler;

import android.view.View;

import rentebex.activitys.AlertDialog;
import rentebex.listeners.DialogListener;

class SureLogDialogClickListener implements View.OnClickListener {
    final DialogHandler handler;
    private final DialogListener listener;
    private final AlertDialog dialog;

    SureLogDialogClickListener(DialogHandler handler, DialogListener listener, AlertDialog dialog) {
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
        DialogHandler.isShowBtuList = false;
    }
}
