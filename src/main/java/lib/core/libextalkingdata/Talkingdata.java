/*
 * Forwards game analytics events to the TalkingData game analytics SDK. The static initSDK starts
 * the SDK with an app id and a channel read from manifest metadata, then registers an account
 * keyed by the device id with fixed profile values. It should run before userAction reports
 * anything. userAction picks an SDK call by the function name and reads that call's arguments by
 * position from iArgList. The lifecycle overrides do nothing.
 */
package lib.core.libextalkingdata;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

import rentebex.ipk.extension.SdkExtension;
import rentebex.ipk.general.RUtils;

public class Talkingdata extends SdkExtension {

	public Talkingdata(Context pContext) {
		super(pContext);
	}

	public static void initSDK(Context pContext) {
		Log.i("KengSDK", "Talkingdata（数据统计）开始初始化");
		TalkingDataGA.init(pContext,
				RUtils.getMetaDataKey(pContext, "TALKINGDATA_APPID"),
				RUtils.getMetaDataKey(pContext, "KENG_CHANNEL"));

		Log.i("KengSDK", "Talkingdata（数据统计）输出当前用户id："
				+ RUtils.getDeviceId(pContext));

		// The device id becomes the account id, so events count per device until a "user" call in
		// userAction sets another account.
		TDGAAccount account = TDGAAccount.setAccount(RUtils.getDeviceId(pContext));
		account.setLevel(1);
		// 设置玩家所在服务器
		account.setGameServer("史小坑服");
		// 设置玩家等级
		account.setLevel(2);
		// 设置玩家名称
		account.setAccountName("史小坑");
		// 设置用户性别
		account.setGender(TDGAAccount.Gender.UNKNOW);
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	protected void onInit() {

	}

	/**
	 * Unknown function names only log. Each branch indexes iArgList directly, so the caller must
	 * pass enough entries. Numeric entries go through Integer.valueOf or Double.parseDouble, which
	 * throw NumberFormatException on non-numeric text, and nothing here catches it.
	 */
	@Override
	public void userAction(String iAction, String iFunction, String[] iArgList) {
        Log.i("KengSDK", "进入数据统计方法(talkingdata)");
        if ("user".equals(iFunction)) {
            Log.i("KengSDK", "进入数据统计方法(talkingdata)user");
            // "user" expects five entries: account id, level, server, level again, and name. The
            // level at index 3 is the one set last.
            TDGAAccount account = TDGAAccount.setAccount(iArgList[0]);
            account.setLevel(Integer.valueOf(iArgList[1]));
            //设置玩家所在服务器
            account.setGameServer(iArgList[2]);
            //设置玩家等级
            account.setLevel(Integer.valueOf(iArgList[3]));
            //设置玩家名称
            account.setAccountName(iArgList[4]);
            //设置用户性别
            account.setGender(TDGAAccount.Gender.UNKNOW);
        } else if ("pay".equals(iFunction)) {
            // "pay" expects order id, item id, money amount and virtual currency amount. For
            // example, {"o1","gift","6","60"} records order o1 paying 6.0 CNY for 60 virtual
            // currency.
            Log.i("KengSDK", "进入数据统计方法(talkingdata)pay");
            //玩家付款请求，充值游戏币
            TDGAVirtualCurrency.onChargeRequest(iArgList[0], iArgList[1], Double.parseDouble(iArgList[2]), "CNY", Double.parseDouble(iArgList[3]), "第三方支付");
        }else if("paysuccess".equals(iFunction)){
			// The order id must equal the one passed to "pay", so the SDK can close that charge
			// request.
			Log.i("KengSDK", "进入数据统计方法(talkingdata)paysuccess");
			//充值成功
			TDGAVirtualCurrency.onChargeSuccess(iArgList[0]);
		}else if ("rewarditems".equals(iFunction)) {
            // Expects the amount and then the reason; the amount is parsed as a double.
            Log.i("KengSDK", "进入数据统计方法(talkingdata)rewarditems");
            //玩家获得虚拟币
            //参数1，数量
            //参数2，获得原因
            TDGAVirtualCurrency.onReward(Double.parseDouble(iArgList[0]), iArgList[1]);
        }else if("useitems".equals(iFunction)){
            // Expects the item id, an integer count and a unit price.
            Log.i("KengSDK", "进入数据统计方法(talkingdata)useitems");
            //玩家花费虚拟币
            //参数1，商品id
            //参数2，数量
            //参数3，商品单价
            TDGAItem.onPurchase(iArgList[0], Integer.valueOf(iArgList[1]), Double.parseDouble(iArgList[2]));
        } else if ("levelstart".equals(iFunction)) {
            Log.i("KengSDK", "进入数据统计方法(talkingdata)levelstart");
            // The mission id given here should match the one later sent with "levelwin" or
            // "levelfailed", so the SDK can pair begin with outcome.
            TDGAMission.onBegin(iArgList[0]);
        } else if ("levelwin".equals(iFunction)) {
            Log.i("KengSDK", "进入数据统计方法(talkingdata)levelwin");
            TDGAMission.onCompleted(iArgList[0]);
        } else if ("levelfailed".equals(iFunction)) {
            Log.i("KengSDK", "进入数据统计方法(talkingdata)levelfailed");
            // The second entry is the failure reason.
            TDGAMission.onFailed(iArgList[0], iArgList[1]);
        }else if ("customevent".equals(iFunction)) {
			Log.i("KengSDK", "进入数据统计方法(talkingdata)customevent");
			//事件id
			//备注
			Map<String, Object> map = new HashMap<String, Object>();
			// The note at index 1 is stored under the key "msg", and index 0 is the event id, so
			// two entries are needed.
			map.put("msg", iArgList[1]);
			TalkingDataGA.onEvent(iArgList[0], map);
		}
	}
}
