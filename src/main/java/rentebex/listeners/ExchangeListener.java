/*
 * Redeem outcome: JSON data on success, onChannel, or an error code and message.
 */
package rentebex.listeners;

import org.json.JSONObject;

/**
 * 兑换码结果监听
 */
public interface ExchangeListener {
    void onSuccess(JSONObject data);

    void onChannel();

    void onError(int code, String msg);
}
