/*
 * Payment outcome with a success flag and item id, or a request error.
 */
package rentebex.listeners;

/**
 * 支付结果监听
 */
public interface PayListener {
    void onPostPay(boolean isSuccess, int id);

    void onPostError(int code, String msg);
}
