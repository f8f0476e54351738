/*
 * Redeems a gift code. showExchangeCode asks for it in an input alert, and exchage posts it
 * through ApiHandler.post, which adds the common signed fields. A reply with code 0 passes the
 * whole JSON to the caller's ExchangeListener and closes the prompt. Any other code shows the
 * server message and leaves the prompt open for another try. The singleton exists only after
 * initAppliction.
 */
package rentebex.handler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.baseframe.kengsdk.R;
import rentebex.dialog.Alert;
import rentebex.dialog.InputAlert;
import rentebex.listeners.AlertCallListener;
import rentebex.listeners.ExchangeListener;
import rentebex.listeners.PostListener;
import rentebex.utils.ZLog;

/**
 * 兑换码兑换处理
 *
 */
public class ExchangeCodeHandler {

    private static ExchangeCodeHandler mExchangeCodeHandler;

    /**
     * 获取实例
     */
    public static ExchangeCodeHandler getInstance() {

        return mExchangeCodeHandler;
    }

    /**
     * 初始化程序调用
     */
    public static void initAppliction() {
        // Later calls keep the first instance, and getInstance returns null before this runs.
        if (mExchangeCodeHandler == null)
            mExchangeCodeHandler = new ExchangeCodeHandler();
    }


    public void showExchangeCode(final ExchangeListener listener) {
        InputAlert.show("礼包兑换", "在此输入兑换码", "确定", "取消", new AlertCallListener() {
            @Override
            public Boolean onOk(final Alert alert) {
                // The loading alert is closed on every answer; a reply without code or message
                // is shown as a failed exchange.
                final Alert loading = Alert.show("兑换", "兑换中...", null);
                // The text is read as typed; exchage does the empty check, so an empty field goes
                // to onError without any network post.
                String msg = alert.findEditTextById(R.id.edit).getEditableText().toString();
                exchage(msg, new PostListener() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        loading.dismiss();
                        try {
                            int code = data.getInt("code");
                            if (code == 0) {
                                ZLog.log("输出当前兑换码数据格式：" + data);
                                listener.onSuccess(data);
                                alert.dismiss();
                            } else {
                                Alert.show("兑换失败", data.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Alert.show("兑换失败", "请检查网络或兑换码，无法进行兑换");
                        }
                    }

                    @Override
                    public void onError(String err) {
                        Alert.show("兑换失败", "请检查网络或兑换码，无法进行兑换");
                        loading.dismiss();
                    }
                });
                // Returns false here, while onCannel returns true. The input alert is dismissed
                // explicitly in onSuccess once the code is accepted.
                return false;
            }

            @Override
            public Boolean onCannel(Alert alert) {
                // Cancel notifies the listener through onChannel and makes no request.
                listener.onChannel();
                return true;
            }
        });
    }

    public void exchage(String code, final PostListener listener) {
        // Null or empty input fails at once with "请填写兑换码" and sends no request. On the dialog
        // path, the loading alert is then closed by onError.
        if (code == null || code.length() == 0) {
            listener.onError("请填写兑换码");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        // The "redemption" flag and the code are signed together with the fields that
        // ApiHandler.post adds.
        params.put("redemption", "true");
        params.put("code", code);
        ApiHandler.post("kengsdk/api/getRedemptionCodeProduct", params, listener);
    }

}
