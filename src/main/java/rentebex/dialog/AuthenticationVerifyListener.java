package rentebex.dialog;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.anti.AddictionUtils;
import rentebex.baseframe.kengsdk.R;
import rentebex.listeners.PostListener;
import rentebex.utils.Utils;

/**
 * Stores the identity with the server time, then closes both the waiting alert and the dialog; a
 * failed request or a missing "data" field closes the waiting alert and shows a network error.
 */
class AuthenticationVerifyListener implements PostListener{
    final AuthenticationVerifyRunnable runnable;
    private final Alert waitingAlert;

    AuthenticationVerifyListener(AuthenticationVerifyRunnable runnable, Alert waitingAlert) {
        this.runnable = runnable;
        this.waitingAlert = waitingAlert;
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            AddictionUtils.authenticate(runnable.authentication.findEditTextById(R.id.authid_edit).getText().toString(), runnable.authentication.findEditTextById(R.id.authname_edit).getText().toString(), data.getLong("data"));
            waitingAlert.dismiss();
            runnable.authentication.dismiss();
            Utils.showLongToast("实名信息认证成功");
            if(runnable.authentication._listener != null){
                runnable.authentication._listener.onAuthentication();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            waitingAlert.dismiss();
            Alert.show("身份验证失败", "网络异常，请检查您的网络是否正常");
        }
    }

    @Override
    public void onError(String err) {
        waitingAlert.dismiss();
        Alert.show("身份验证失败", "网络异常，请检查您的网络是否正常");
    }
}
