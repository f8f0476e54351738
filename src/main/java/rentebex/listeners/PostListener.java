/*
 * Request outcome: the JSON response data, or an error string.
 */
package rentebex.listeners;

import org.json.JSONObject;

/**
 * 请求结果监听
 */
public interface PostListener {
    void onSuccess(JSONObject data);

    void onError(String err);
}
