/*
 * Turns the exchange server's JSON reply into ExchangeListener calls for the dialog flow. Code 0
 * hands over the reply and closes the dialog. Any other code shows the server message as a long
 * toast and passes the code and message on. A parse failure falls through to onError.
 */
package rentebex.handler;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.activitys.AlertDialog;
import rentebex.listeners.ExchangeListener;
import rentebex.listeners.PostListener;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

class ExchangeResultListener implements PostListener {
    final ExchangeCodeClickListener clickListener;
    private final ExchangeListener listener;
    private final AlertDialog myDialog;

    ExchangeResultListener(ExchangeCodeClickListener clickListener, ExchangeListener listener, AlertDialog dialog) {
        this.clickListener = clickListener;
        this.listener = listener;
        this.myDialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            int code = data.getInt("code");
            // On success the method returns before the toast, so the listener hears only
            // onSuccess.
            if (code == 0) {
                ZLog.log("输出当前兑换码数据格式：" + data);
                this.listener.onSuccess(data);
                this.myDialog.dismiss();
                return;
            }
            Utils.showLongToast(data.getString("message"));
            this.listener.onError(code, data.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
    }

    @Override
    public void onError(String err) {
        // Every transport failure, and a reply without code or message, is reported with code 404.
        this.listener.onError(404, "请检查网络或兑换码，无法进行兑换");
    }
}
