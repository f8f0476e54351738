/*
 * Application-level setup that stores the "gdt" platform config in a static field. isTenxunChannel
 * reads that field to choose between the "2" keys and the plain keys that the banner, interstitial
 * and splash classes pass to the ad SDK.
 */
package lib.core.libadgdt;

import rentebex.config.PublicizesPlatformConfig;
import rentebex.handler.PublicizesHandler;
import rentebex.listeners.CommonCallListener;
import rentebex.modules.ApplicationInit;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class InitSDK extends ApplicationInit {

	/**广点通广告位参数**/
	public static PublicizesPlatformConfig config;

	@Override
	public void onInit(CommonCallListener listener) {
		// 广点通初始化
		ZLog.log("广点通广告application开始初始化");
		
		config = PublicizesHandler.getInstance().plans.getPubliceizesPlatformConfig("gdt");
		
		if (config == null) {
			ZLog.error("无法读取后台广告位参数配置");
		}
		
	}
	
	/**是否是腾讯渠道**/
	public static boolean isTenxunChannel() {
		// Returns true only for the channels "4g", "qqguanjia" or "txqq" when gdt_appkey2 is set
		// and not "2". Because of short-circuit evaluation, config is read only after a channel
		// matches.
		if((Utils.getChannel().equals("4g")
				|| Utils.getChannel().equals("qqguanjia")
						|| Utils.getChannel().equals("txqq"))
					&& config.getValue("gdt_appkey2") != null
						&& !config.getValue("gdt_appkey2").equals("2")) {
			return true;
		}
		
		return false;
	}
}
