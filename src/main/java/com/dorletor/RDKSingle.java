/*
 * Connects the game to DKPlatform through one shared instance. onInitStage must run first: it
 * starts platform init on the current activity, and its callback runs onInitSDK when the response
 * carries function_code 5001. The other methods forward exit, pause and statistics resume/pause to
 * the platform, and every platform call takes its activity from RUtils.getContext() rather than
 * from its Context argument.
 */
package com.dorletor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.widget.Toast;

import com.baidu.sapi2.base.debug.Log;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;

import org.json.JSONObject;

import rentebex.ipk.general.RUtils;
import rentebex.ipk.other.BaiDuExtension;

public class RDKSingle implements BaiDuExtension {

	private static RDKSingle _instance;
	private Activity _activity;

	public RDKSingle() {

	}

	/**
	 * Creates the single instance on the first call; the init callback also goes through it, so
	 * onInitSDK runs on that shared object.
	 */
	public static RDKSingle getInstance() {
		if (_instance == null) {
			_instance = new RDKSingle();
		}

		return _instance;
	}

	/**
	 * 退出
	 */
	public void exit(final Context mContext) {
		// The context argument is used only for the toast and for RUtils.close, and both run once
		// the platform answers the exit request.
		DKPlatform.getInstance().bdgameExit((Activity) RUtils.getContext(), new IDKSDKCallBack() {

			@Override
			public void onResponse(String response) {
				Toast.makeText(mContext,
				"", Toast.LENGTH_LONG).show();
				RUtils.close(mContext);
			}

		});
	}

	/**
	 * 恢复
	 */
	public void onResume(final Context mContext) {
		Log.i("KengSDK", "");
		DKPlatform.getInstance().resumeBaiduMobileStatistic(RUtils.getContext());
	}

	/**
	 * 暂停
	 */
	public void onPause(final Context mContext) {
		DKPlatform.getInstance().pauseBaiduMobileStatistic(RUtils.getContext());
	}

	/**
	 * 初始化
	 */
	public void onInitStage(final Context mContext) {

		// Cached so the init callback and the orientation check use the same activity; the cast
		// throws ClassCastException if RUtils.getContext() is not an Activity.
		_activity = (Activity) RUtils.getContext();

		System.out.println("");
		IDKSDKCallBack initcompletelistener = new IDKSDKCallBack() {

			@Override
			public void onResponse(String response) {
				// A response that is not JSON or has no function_code throws here and is only
				// logged, so onInitSDK is not called.
				try {
					JSONObject jsonObj = new JSONObject(response);
					int iFunCode = jsonObj.getInt("function_code");
					if (iFunCode == 5001) {
						Log.i("KengSDK", "品宣初始化完成");

						getInstance().onInitSDK(_activity);

					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("KengSDK", "" + e.getMessage());
				}
			}

		};

		// 横屏配置
		Boolean isLandscape = _activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

		System.out.println("" + isLandscape);
		// Only the exact SCREEN_ORIENTATION_LANDSCAPE value counts as landscape; sensor or reverse
		// landscape requests pass false.
		DKPlatform.getInstance().init(_activity, isLandscape, DKPlatformSettings.SdkMode.SDK_PAY, initcompletelistener);

	}

	/**
	 * 初始化百度多酷游戏SDK
	 */
	public void onInitSDK(Context mContext) {

		System.out.println("" + mContext);
		DKPlatform.getInstance().bdgameInit((Activity) RUtils.getContext(), new IDKSDKCallBack() {
			@Override
			public void onResponse(String payResultStr) {

				System.out.println("" + payResultStr);
			}
		});
	}

	public void onInitApplication(Application mApplication) {

	}

	/**
	 * A missing meta-data value is not "open", so the pause panel is shown; equals is called on
	 * the literal, so a null value does not throw.
	 */
	public void pause(Context mContext) {

		// 是否关闭【百度多酷】游戏的暂停面板，可在AndroidManifest.xml中对应的meta-data添加
		// DK_GAME_PAUSE_DISABLE 为 open 时不显示暂停面板

		if (!"open".equals(RUtils.getMetaDataKey(RUtils.getContext(), "DK_GAME_PAUSE_DISABLE"))) {
			DKPlatform.getInstance().bdgamePause((Activity) RUtils.getContext(), new IDKSDKCallBack() {

				@Override
				public void onResponse(String responseStr) {
					System.out.println("品，暂停成功");
				}

			});
		}
	}

}
