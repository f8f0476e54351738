/*
 * Enforces play-time and spending limits for users under 18, keeping all its state in SharedObject
 * keys: the authentication flag, id, name and age, minutes played today, money spent this month,
 * and the last reset date. start() runs a one-minute Handler timer that adds a minute to the play
 * counter and asks cheakCanPlay. cheakCanPlay turns the code from isCanPlay into a blocking alert.
 * cheakCanBuy gates purchases by age tier, and buyPropById adds a product's price to the monthly
 * total. resetGameTime uses server time to clear the minute counter on a new day and the spend
 * total on a new month.
 */
package rentebex.anti;

import android.os.Handler;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.core.KengSDK;
import rentebex.data.ProductData;
import rentebex.dialog.Alert;
import rentebex.dialog.Authentication;
import rentebex.handler.PayHandler;
import rentebex.listeners.AlertCallListener;
import rentebex.listeners.AuthenticationListener;
import rentebex.listeners.CommonCallListener;
import rentebex.listeners.PostListener;
import rentebex.utils.ChineseCalendarUtils;
import rentebex.utils.DateUtils;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class AddictionUtils {

	/**
	 * True only for an authenticated user when the USE_THIRD_PARTY_ADDICTION meta-data is missing
	 * or "unuse". When it is false, start() does nothing.
	 */
	public static Boolean isUseNativeAddication() {
		if (isAuthenticate() && Utils.getMetaDataKey("USE_THIRD_PARTY_ADDICTION", "unuse").equals("unuse")) {
			return true;
		} else {
			return false;
		}

	}

	public static Boolean isNeedKengSdkLogin() {
		if (SharedObject.getInt("needKengSdkLogin") == 1) {
			return true;
		}
		return false;
	}

	public static Boolean isAuthenticate() {
		if (SharedObject.getInt("authentication") == 1) {
			return true;
		}
		return false;
	}

	public static String getAuthenticationResetTime() {
		return SharedObject.getString("authentication_reset");
	}

	public static int getAuthenticationAge() {
		return SharedObject.getInt("authentication_age");
	}

	public static String getAuthenticationId() {
		return SharedObject.getString("authentication_id");
	}

	public static String getAuthenticationName() {
		return SharedObject.getString("authentication_name");
	}

	public static void authenticate(String id, String name, Long time) {
		SharedObject.updateKey("authentication", 1);
		SharedObject.updateKey("authentication_id", id);
		SharedObject.updateKey("authentication_name", name);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// time is epoch milliseconds, formatted as a yyyyMMdd integer in the device's default time
		// zone, so it can be subtracted from the birth date below.
		int nowDate = Integer.parseInt(sdf.format(new Date(time)));
		int userDate = 0;
		// Birth date sits at offset 6: yyyyMMdd for an 18-character id, otherwise yyMMdd taken as
		// 19xx. A short or non-numeric id throws here, after the name and id are already stored.
		if (id.length() == 18) {
			userDate = Integer.parseInt(id.substring(6, 14));
		} else {
			userDate = Integer.parseInt(id.substring(6, 12)) + 19000000;
		}
		// Full years: the age goes up on the birthday itself.
		int age = (nowDate - userDate) / 10000;
		SharedObject.updateKey("authentication_age", age);
	}

	/**
	 * Timer state shared by start() and its Runnable. A non-null _handler marks a running timer,
	 * so start() will not post a second one.
	 */
	private static Handler _handler;
	private static Runnable _run;

	/**
	 * Adds the product's price, truncated to int, to the stored monthly spend. An unknown
	 * productId adds 0.
	 */
	public static void buyPropById(int productId) {
		int buymoneyint = SharedObject.getInt("keng_authentication_buymoney");
		int productPrice = 0;
		ProductData pd = PayHandler.getInstance().payCodes.getProductData(productId);
		if (pd != null) {
			productPrice = (int) pd.getPrice();
		}

		int allbuymoneyiny = buymoneyint + productPrice;
		SharedObject.updateKey("keng_authentication_buymoney", allbuymoneyiny);
	}

	public static int getBuyMoney() {
		int allPayPrice = SharedObject.getInt("keng_authentication_buymoney");
		return allPayPrice;
	}

	public static int getAuthenticationTime() {
		return SharedObject.getInt("authentication_time");
	}

	/**
	 * Returns 0 when play is allowed, 1 for the 22:00–08:00 curfew, 2 when the weekday 90 minutes
	 * are used, 3 when the holiday 180 minutes are used, and 4 when a guest's 60 minutes are used.
	 * The curfew is checked before the limits, so it wins. For example, an authenticated
	 * 15-year-old on a non-holiday gets 2 at 90 minutes and 0 at 89.
	 */
	public static int isCanPlay() {
		int age = AddictionUtils.getAuthenticationAge();
		int gameTime = 0;
		if (age >= 18) {
			return 0;
		}
		if (DateUtils.isCurrentInTimeScope(0, 0, 8, 0) || DateUtils.isCurrentInTimeScope(22, 0, 24, 0)) {
			return 1;
		}
		Boolean isHoliday = ChineseCalendarUtils.getInstance().isHoliday(DateUtils.getDate());
		if (isHoliday) {
			gameTime = 180;
		} else {
			gameTime = 90;
		}
		if (!AddictionUtils.isAuthenticate()) {
			// Being a guest overrides the holiday allowance, so an unauthenticated user gets 60
			// minutes even on a holiday.
			gameTime = 60;
		}

		int now = AddictionUtils.getAuthenticationTime();

		if (now >= gameTime) {
			// gameTime is 60 only for unauthenticated users, so this test separates guests from
			// minors.
			if (gameTime == 60) {
				return 4;
			}
			if (isHoliday) {
				return 3;
			} else {
				return 2;
			}

		}
		return 0;
	}

	/**
	 * The cheakCanPlay call in this condition can itself show a blocking alert and keep the timer
	 * from starting. The online switch ADDICTION_NOT_USE turns the timer off unless it reads
	 * "use".
	 */
	public static void start() {
		if (_handler == null && AddictionUtils.isUseNativeAddication() && AddictionUtils.cheakCanPlay()) {
			if (KengSDK.getInstance().getOnlineData("ADDICTION_NOT_USE", "use").equals("use")) {
				_handler = new Handler();
				_run = new Runnable() {

					@Override
					public void run() {
						// The minute is counted before the check, so the tick that reaches the
						// limit stops the timer at once. Clearing both fields lets a later start()
						// create a new timer.
						SharedObject.updateKey("authentication_time", SharedObject.getInt("authentication_time") + 1);
						if (!AddictionUtils.cheakCanPlay()) {
							_handler.removeCallbacks(_run);
							_run = null;
							_handler = null;
						} else {
							_handler.postDelayed(_run, 1000 * 60);
						}
					}
				};
				_handler.postDelayed(_run, 1000 * 60);
			}
		}

	}

	/**
	 * Each call can show a dialog as a side effect. Codes 1–3 go through stopPlay's exit dialog,
	 * code 4 offers authentication, and every non-zero code returns false.
	 */
	public static Boolean cheakCanPlay() {
		int can = isCanPlay();
		switch (can) {
		case 0:
			return true;
		case 1:
			stopPlay("温馨提示", "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，您未满18周岁，在00:00~08:00—22:00~24:00期间无法登陆游戏，请您合理安排时间。");
			break;
		case 2:
			stopPlay("温馨提示", "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，未满18周岁，非节假日游戏时间不得超过1.5小时。您今日的游戏时间已累计达到1.5小时，请您合理安排时间。");
			break;
		case 3:
			stopPlay("温馨提示", "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，未满18周岁，节假日游戏时间不得超过3小时。您今日的游戏时间已累计达到3小时，请您合理安排时间。");
			break;
		case 4:

			Alert.show("温馨提示", "游客账号已累计游玩1小时，请完成实名认证后畅玩游戏。", "去实名认证", null, new AlertCallListener() {
				@Override
				public Boolean onOk(Alert e) {
					// open the real-name authentication dialog
					new Authentication(null);
					return true;
				}

				@Override
				public Boolean onCannel(Alert e) {
					return true;
				}
			});
			return false;
		default:
			break;
		}
		return false;
	}

	/**
	 * An unauthenticated user is sent to login or authentication and refused. Minors then face
	 * caps by age: under 8 a monthly cap of 0, 8–15 a cap of 200 and at most 50 a purchase, 16–17
	 * a cap of 400 and at most 100 a purchase. For example, age 12 with 170 spent: a 40 product
	 * gives 210 > 200 and is refused, while a 30 product gives exactly 200 and passes.
	 */
	public static Boolean cheakCanBuy(int productId) {

		if (!isAuthenticate()) {
			// 是否使用第三方登录
			if (Utils.getMetaDataKey("USE_THIRD_PARTY_LOGIN", "unuse").equals("use")) {
				KengSDK.getInstance().login();
			} else {
				new Authentication(null);
			}
			return false;
		}

		int age = AddictionUtils.getAuthenticationAge();
		int allPayPrice = AddictionUtils.getBuyMoney();
		ZLog.log("输出当前未成年人年龄：" + age);
		ZLog.log("输出当前支付总金额：" + allPayPrice);
		if (age >= 18) {
			return true;
		}
		int max784 = 0;
		if (age < 8) {
			max784 = 0;
		} else if (age >= 8 && age < 16) {
			max784 = 200;
		} else if (age >= 16 && age < 18) {
			max784 = 400;
		}
		// With a cap of 0, any spend of 0 or more lands here, so users under 8 always get the
		// under-8 message.
		if (allPayPrice >= max784) {
			switch (max784) {
			case 0:
				Alert.show("温馨提示", "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，您未满8周岁，暂无法提供充值服务。");
				break;
			case 200:
				Alert.show("温馨提示", "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，您未满16周岁，本月充值已累计200元，暂无法提供充值服务。");
				break;
			case 400:
				Alert.show("温馨提示", "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，您未满18周岁，本月充值已累计400元，暂无法提供充值服务。");
				break;
			default:
				break;
			}
			return false;
		}
		// The product is looked up only after the cap check, so a missing product is reported only
		// when the user still has room to spend.
		ProductData pd = PayHandler.getInstance().payCodes.getProductData(productId);
		if (pd == null) {
			Alert.show("温馨提示", "因服务器维护原因，充值入口暂时关闭，请稍后再试。");
			return false;
		}
		if (age < 8) {
			return false;
		} else if (age >= 8 && age < 16) {
			// Up to 50 a purchase, and the month's total with it up to the cap.
			if (pd.getPrice() > 50 || allPayPrice + pd.getPrice() > max784) {
				Alert.show("温馨提示", "8周岁以上未满16周岁的用户，单次充值金额不得超过50元人民币，每月充值金额累计不得超过200元人民币。");
				return false;
			}
			return true;
		} else if (age >= 16 && age < 18) {
			if (pd.getPrice() > 100 || allPayPrice + pd.getPrice() > max784) {
				Alert.show("温馨提示", "16周岁以上未满18周岁的用户，单次充值金额不得超过100元人民币，每月充值金额累计不得超过400元人民币。");
				return false;
			}
			return true;
		}

		return true;
	};

	/**
	 * 停止游戏
	 * 
	 * @param text
	 */
	public static void stopPlay(String title, String text) {

		Alert.show(title, text, "确认并退出游戏", null, new AlertCallListener() {
			@Override
			public Boolean onOk(Alert e) {
				Utils.close();
				return true;
			}

			@Override
			public Boolean onCannel(Alert e) {
				return true;
			}
		});

	};

	/**
	 * The day and month decision uses server time, not the device clock. With no stored reset
	 * date, the counters reset. For a guest, they reset only after more than 15 days. For an
	 * authenticated user, any new day resets them. listener.onSuccess runs whether or not a reset
	 * happened, and both a JSON failure and a network failure report 400.
	 */
	public static void resetGameTime(Boolean isForceCompare, CommonCallListener listener) {

		Utils.getServerTime(new PostListener() {
			@Override
			public void onSuccess(JSONObject data) {
				String lastUpdate = AddictionUtils.getAuthenticationResetTime();
				try {
					String nowDate = DateUtils.getDate(data.getLong("data"));
					Boolean canReset = false;
					if (lastUpdate == null) {
						canReset = true;
					} else if (!AddictionUtils.isAuthenticate()) {
						long dateDiff = DateUtils.dateDiff(lastUpdate, nowDate);
						if (dateDiff > 15) {
							canReset = true;
						}
					} else {
						if (!lastUpdate.equals(nowDate)) {
							canReset = true;
						}
					}

					if (canReset) {
						// The spend total is cleared only when the month changes or on the first
						// reset. The daily minutes and the reset date are cleared on every reset.
						if (lastUpdate == null || !DateUtils.cheakMonthSame(lastUpdate, nowDate)) {
							SharedObject.updateKey("keng_authentication_buymoney", 0);
						}
						SharedObject.updateKey("authentication_time", 0);
						SharedObject.updateKey("authentication_reset", nowDate);
					}

					listener.onSuccess();
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onError(400, "网络异常");
				}
			}

			@Override
			public void onError(String err) {
				listener.onError(400, "网络异常");
			}
		});
	}

	/**
	 * Notified only by the age-taking authenticate overload and by authenticateGuest. The
	 * id-parsing overload does not call it.
	 */
	public static AuthenticationListener listener;

	/**
	 * Stores the given age as it is, without parsing the id, then notifies the listener if one is
	 * set.
	 */
	public static void authenticate(int age, String id, String name) {

		SharedObject.updateKey("authentication", 1);
		SharedObject.updateKey("authentication_id", id);
		SharedObject.updateKey("authentication_name", name);
		SharedObject.updateKey("authentication_age", age);

		if (listener != null) {
			listener.onAuthentication();
		}
	}

	public static void authenticateGuest() {
		if (listener != null) {
			listener.onGuest();
		}
	}

}
