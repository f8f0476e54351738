/*
 * Implements a payment channel on the DKPlatform SDK. pay looks up this channel's pay code and the
 * product data for a billing id, builds a GamePropsInfo and opens the SDK pay center. Once the SDK
 * answers, a delayed task parses the JSON result and reports to the PayListener stored by onInit,
 * so onInit must run before pay. The billing id is kept in a field shared with that callback, so
 * the callback reports whichever id pay stored last.
 */
package lib.core.libpaybaidu;

import android.app.Activity;
import android.os.Handler;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONObject;

import rentebex.core.KengSDK;
import rentebex.data.ProductData;
import rentebex.handler.PayHandler;
import rentebex.handler.PayOrderIDHandler;
import rentebex.listeners.PayListener;
import rentebex.modules.ExtendPay;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class SDKPay extends ExtendPay {

	private PayListener _listener = null;
	/**
	 * Stays -1 until the first pay. The result callback reads this field, not a copy taken when
	 * pay was called.
	 */
	private int _id = -1;

	@Override
	public void onInit(PayListener listener) {
		_listener = listener;
	}

	@Override
	public Boolean onLogin() {
		return false;
	}

	/**
	 * Opens the SDK's exit flow. The app closes only when the SDK calls back. Returning true tells
	 * the caller the exit is handled here.
	 */
	@Override
	public Boolean onExit() {
		// 退出游戏
		DKPlatform.getInstance().bdgameExit((Activity) Utils.getContext(),
				new IDKSDKCallBack() {
					@Override
					public void onResponse(String iResponse) {
						Utils.showLongToast("退出游戏");
						Utils.close();
					}
				});

		return true;
	}

	@Override
	public Boolean onOpenMoreGame() {
		return false;
	}

	@Override
	public void pay(int id) {
		_id = id;
		// A null code means this id has no code under the "Baidu" key. Then only an error is
		// logged, and the listener is not told.
		String baidu_ID = PayHandler.getInstance().payCodes.getStringPayCode(
				"Baidu", _id);
		if (baidu_ID != null) {
			ZLog.log("百度购买id" + baidu_ID);
			ProductData data = PayHandler.getInstance().payCodes
					.getProductData(_id);
			if (data != null) {
				// The cast truncates the price, so 6.5 becomes "6".
				String amount = String.valueOf((int) data.getPrice());
				ZLog.log("百度支付输出支付金额：" + amount);
				String productName = data.getName();
				ZLog.log("百度支付输出商品名称：" + productName);
				String oid = PayOrderIDHandler.getOrderID();

				ZLog.log("输出：baidu_ID" + baidu_ID);
				ZLog.log("输出：amount" + amount);
				ZLog.log("输出：productName" + productName);
				ZLog.log("输出：oid" + oid);

				// In test pay mode the amount is replaced by "0.01", whatever the product price.
				if (KengSDK.getInstance().isTestPay()) {
					amount = "0.01";
				}

				// Only the first eight characters of the order id are passed to the SDK.
				GamePropsInfo gamePropsInfo = new GamePropsInfo(baidu_ID,
						amount, productName, oid.substring(0, 8));

				gamePropsInfo.setThirdPay("qpfangshua");
				DKPlatform.getInstance().invokePayCenterActivity(
						(Activity) Utils.getContext(), gamePropsInfo, null,
						null, new IDKSDKCallBack() {
							// The Handler binds to the looper of the thread that runs this
							// callback. Processing waits 500 ms.
							@Override
							public void onResponse(final String response) {
								// 百度支付结果
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										ZLog.log("百度支付结果:" + response);

										try {
											JSONObject jsonObject = new JSONObject(
													response);
											// If the key is missing or the text is not JSON, the
											// parse throws, the catch below only prints it, and
											// the listener gets no result.
											int mStatusCode = jsonObject
													.getInt("function_status_code");

											ZLog.log("百度支付结果状态码:" + mStatusCode);
											ZLog.log("百度支付成功官方状态码:3010");

											// Only 3010, which the code logs as the official
											// success code, reports success. 3014, 3011 and 3012
											// report failure plus error 404 naming the id. 3015
											// only logs, and 3013 and other codes do nothing.
											if (mStatusCode == 3010) {
												ZLog.log("onPaySuccess 百度支付");
												_listener.onPostPay(true, _id);
											} else if (mStatusCode == 3015) {
												ZLog.log("用户穿透数据不合法");
											} else if (mStatusCode == 3014) {
												ZLog.log("支付关闭");
												_listener.onPostPay(false, _id);
												_listener.onPostError(404,
														"支付失败，当前计费点：" + _id);
											} else if (mStatusCode == 3011) {
												jsonObject.has("bd_order_id");
												ZLog.log("onPayFailed：百度支付");
												_listener.onPostPay(false, _id);
												_listener.onPostError(404,
														"支付失败，当前计费点：" + _id);
											} else if (mStatusCode == 3013) {
											} else if (mStatusCode == 3012) {
												_listener.onPostPay(false, _id);
												_listener.onPostError(404,
														"支付失败，当前计费点：" + _id);
											}

										} catch (Exception e) {
											e.printStackTrace();
										}
									}

								}, 500);
							}
						});

			} else {
				ZLog.error("计费点信息获取失败，暂无法支付！");
			}
		} else {
			ZLog.error("计费点信息获取失败，暂无法支付！1");

		}

	}
}
