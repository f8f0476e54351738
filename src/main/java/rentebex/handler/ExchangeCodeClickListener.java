/*
 * Click handler for the confirm button of an exchange dialog. It reads the typed code from the
 * dialog and hands it to ExchangeCodeHandler.exchage, together with an ExchangeResultListener that
 * reports the answer and closes the dialog only on success.
 */
package rentebex.handler;

import android.view.View;

import rentebex.activitys.AlertDialog;
import rentebex.listeners.ExchangeListener;

class ExchangeCodeClickListener implements View.OnClickListener {
    final ExchangeCodeHandler handler;
    private final AlertDialog myDialog;
    private final ExchangeListener listener;

    ExchangeCodeClickListener(ExchangeCodeHandler handler, AlertDialog dialog, ExchangeListener listener) {
        this.handler = handler;
        this.myDialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String msg = this.myDialog.getEditMsg();
        this.handler.exchage(msg, new ExchangeResultListener(this, this.listener, this.myDialog));
    }
}
