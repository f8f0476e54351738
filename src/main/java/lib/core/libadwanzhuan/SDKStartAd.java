/*
 * Shows a splash ad. onInit gets a RelativeLayout container from ViewGroup.getContainer, reads the
 * "wanzhuan" config, and creates a SplashAdView for the S_App_ID placement in that container.
 * Show, failure, dismiss and click callbacks go to the AdListener given to onInit. On show and on
 * failure, any pending timeout Runnable on handler is removed first. All the work happens in
 * onInit; the class adds no load or show methods of its own.
 */
package lib.core.libadwanzhuan;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.uniplay.adsdk.SplashAdListener;
import com.uniplay.adsdk.SplashAdView;

import rentebex.config.PublicizesPlatformConfig;
import rentebex.handler.PublicizesHandler;
import rentebex.listeners.AdListener;
import rentebex.modules.StartAd;
import rentebex.utils.Utils;
import rentebex.utils.ViewGroup;
import rentebex.utils.ZLog;

//玩转开屏广告
public class SDKStartAd extends StartAd {
	private RelativeLayout mContainer;
	private AdListener listener;
	private Runnable timeout;
	private Handler handler;

	    @Override
	    public void onInit(AdListener adListener) {
	        this.listener = adListener;
	        // The container is fetched before the config check, so it exists even when onInit
	        // returns early.
	        this.mContainer = ViewGroup.getContainer(Utils.getContext(), "");
	        final PublicizesPlatformConfig config=PublicizesHandler.getInstance().plans.getPubliceizesPlatformConfig("wanzhuan");
			if(config==null){
				ZLog.error("无法读取后台广告位参数配置");
				return;
			}
	        // The cast needs Utils.getContext() to be an Activity.
	        Activity pContext = (Activity) Utils.getContext();
	        ZLog.log("玩转开屏初始化，当前开屏广告位:"+config.getValue("S_App_ID"));
	        new SplashAdView(pContext, mContainer, config.getValue("S_App_ID"), new SplashAdListener() {
	            @Override
	            public void onSplashAdShow() {
	            	ZLog.log("玩转开屏展示");
	            	 // Nulling handler and timeout means the cancel runs at most once, whether
	            	 // show or failure comes first.
	            	 if(handler!=null){
	            		 handler.removeCallbacks(timeout);
	                     handler=null;
	                 timeout=null;
	             }
	                listener.onShow();
	            }
	            @Override
	            public void onSplashAdFailed(String msg) {
	            	ZLog.error("玩转当前开屏广告位："+config.getValue("S_App_ID"));
	            	ZLog.error("玩转开屏展示错误（错误代码3000表示广告无填充）:"+msg);
	                 if(handler!=null){
		            		 handler.removeCallbacks(timeout);
		                     handler=null;
	                     timeout=null;
	                 }
	                 // The error text carries only the placement id; the SDK message appears only
	                 // in the log above.
	                 listener.onError(404, "请求失败，当前广告参数："+config.getValue("S_App_ID"));
	            }
	            @Override
	            public void onSplashAdDismiss() {
	                    ZLog.log("玩转开屏结束");
	                listener.onClose();
	            }
				@Override
				public void onSplashAdClick() {
					listener.onClick();
				}
	        });
	    }
	}
