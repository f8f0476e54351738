/*
 * Shows a banner ad in a FrameLayout added over the current activity's content, anchored to the
 * bottom, full screen width and width/6.4 tall. onInit reads the "gdt" platform config, builds the
 * container and a UnifiedBannerView whose callbacks pass errors, closes and clicks to the stored
 * AdListener, then starts the first load. onLoad is gated by BannerRefresh, clears the container,
 * requests an ad and keeps the container hidden until onShow makes it visible and attaches the
 * banner view. onClose hides the container and asks for the next load. onDestroy releases the
 * banner, and a later onLoad rebuilds it through onInit.
 */
package lib.core.libadgdt;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import rentebex.config.PublicizesPlatformConfig;
import rentebex.handler.PublicizesHandler;
import rentebex.interfaces.ActivityLifeCycle;
import rentebex.listeners.AdListener;
import rentebex.modules.BannerAd;
import rentebex.modules.BannerRefresh;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class BannerSDK extends BannerAd implements ActivityLifeCycle {

	/**
	 * Stays null when onInit returns early for lack of config; onClose and onShow test it to mean
	 * "not initialised".
	 */
	private FrameLayout bannerContainer;
	
	/**广点通横幅广告**/
	private UnifiedBannerView banner;
	/**横幅时间控制器**/
	private BannerRefresh bannerRefresh;
	/**
	 * Kept so onLoad can run onInit again with the same listener after the banner was destroyed.
	 */
	private AdListener mAdListener;
	
	@Override
	public void onInit(AdListener adlistener) {
		// 横幅广告初始化
		mAdListener = adlistener;
		
		final PublicizesPlatformConfig config = PublicizesHandler.getInstance().plans.getPubliceizesPlatformConfig("gdt");
		// Returning here leaves the container, the banner and the refresh controller unset.
		if (config == null) {
			ZLog.error("无法读取后台广告位参数配置");
			return;
		}
		
		ZLog.log("广点通横幅广告开始初始化，当前广告位：" + config.getValue("gdt_bannerposid"));
		
		bannerContainer = new FrameLayout(Utils.getContext());
		// 获取屏幕宽度
		Resources resource = Utils.getContext().getResources();   
		DisplayMetrics dm = resource.getDisplayMetrics();
		int rWidth = dm.widthPixels;
		
		bannerRefresh = new BannerRefresh();	// 横幅时间控制器
		// Height is width/6.4, the 32:5 ratio; for example a 1080 px wide screen gives
		// round(168.75) = 169 px.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rWidth, Math.round(rWidth/6.4f));	// 横幅尺寸为 32:5
		params.gravity = Gravity.BOTTOM | Gravity.CENTER;
		((Activity)Utils.getContext()).addContentView(bannerContainer, params);
		
		// When the Tencent channel check passes, both the app key and the placement use the "2"
		// config keys; otherwise both use the plain keys, so the pair always comes from the same
		// set.
		// 横幅广告 appkey appposid 2传1不传
		banner = new UnifiedBannerView((Activity)Utils.getContext(), 
				InitSDK.isTenxunChannel() ? config.getValue("gdt_appkey2") : config.getValue("gdt_appkey"),
				InitSDK.isTenxunChannel() ? config.getValue("gdt_bannerposid2") : config.getValue("gdt_bannerposid"),
				new UnifiedBannerADListener() {
					
					@Override
					public void onNoAD(AdError error) {
						// 广告加载错误回调
						ZLog.log("广点通横幅广告展示失败，错误代码："+error.getErrorCode()+"，错误原因："+error.getErrorMsg());
						if(InitSDK.isTenxunChannel()) {
							// Reports the fixed code 404 rather than the SDK's error code, and
							// names the placement from the same key set used when the banner was
							// built.
							mAdListener.onError(404, error.getErrorMsg()+"，当前广告参数："+config.getValue("gdt_bannerposid2"));
						} else {
							mAdListener.onError(404, error.getErrorMsg()+"，当前广告参数："+config.getValue("gdt_bannerposid"));
						}
						
						// 直接关闭广告位
						mAdListener.onClose();
					}
					
					@Override
					public void onADReceive() {
						// 成功加载广告
						ZLog.log("广点通横幅广告加载成功");
					}
					
					@Override
					public void onADOpenOverlay() {
						// 打开浮层时调用，如打开内置浏览器、内容展示浮层，一般发生在点击之后
						ZLog.log("广点通横幅广告打开浮层时调用，如打开内置浏览器、内容展示浮层，一般发生在点击之后");
					}
					
					@Override
					public void onADLeftApplication() {
						// 点击离开 APP 时调用
						ZLog.log("广点通横幅广告点击离开 APP 时调用");
					}
					
					@Override
					public void onADExposure() {
						// 广告曝光
						ZLog.log("广点通横幅广告曝光成功");
					}
					
					@Override
					public void onADClosed() {
						// 广告关闭
						ZLog.log("广点通横幅广告关闭成功");
						mAdListener.onClose();
					}
					
					@Override
					public void onADCloseOverlay() {
						// 广告浮层关闭时调用
						ZLog.log("广点通横幅广告浮层关闭时调用");
					}
					
					@Override
					public void onADClicked() {
						// 广告点击
						ZLog.log("广点通横幅广告点击成功");
						mAdListener.onClick();
					}
				});
		// Runs after banner and bannerRefresh are assigned, because onLoad reads both.
		onLoad();
		// 刷新频率
		banner.setRefresh(0);
	}
	
	@Override
	public void onClose() {
		// 主动更新广告关闭
		ZLog.log("广点通横幅广告关闭");
		if(bannerContainer == null) {
			return;	// 无广告位参数，未初始化
		}
		// 隐藏广告容器
		bannerContainer.setVisibility(View.GONE);
		
		// Closing at once requests the next banner, which still passes through the refresh gate in
		// onLoad.
		onLoad();
	}
	
	/**
	 * True as soon as a banner view exists, even if no ad has been received yet.
	 */
	@Override
	public Boolean isLoaded() {
		// 广告载入判断
		return banner != null;
	}
	
	@Override
	public void onLoad() {
		// 横幅加载
		if(!bannerRefresh.isRefresh()) {
			ZLog.log("广告默认120秒内不可重复加载");
			return;
		}
		
		ZLog.log("广点通横幅广告开始加载");
		
		// 清理容器内容
		if(bannerContainer != null) {
			// Detaching the banner here is why onShow checks getParent and adds it again.
			bannerContainer.removeAllViews();
		}
		
		// After destroy the banner is made again; onInit loads it.
		if(banner == null) {
			// onInit creates the view and calls onLoad itself, so returning avoids calling loadAD
			// on a null banner.
			onInit(mAdListener);
			return;
		}
		
		banner.loadAD();
		mAdListener.onDataResuest();
		// The container stays hidden until onShow, so a freshly requested ad is not seen early.
		bannerContainer.setVisibility(View.GONE);	// 默认隐藏
		
	}
	
	@Override
	public void onShow() {
		// 横幅显示
		ZLog.log("广点通横幅广告开始展示");
		if(bannerContainer == null) {
			return;	// 无广告位参数，未初始化
		}
		
		bannerContainer.setVisibility(View.VISIBLE);	// 显示广告容器
		
		if(this.isLoaded()) {
			// Adding a view that already has a parent would throw, so the banner is added only
			// when detached.
			if(banner.getParent() == null) {
				bannerContainer.addView(banner);
			}
		} else {
			// 强行刷新一次
			banner = null;
			onLoad();
		}
	}
	
	@Override
	public void onStart() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void onDestroy() {
		// Nulling the field lets the next onLoad rebuild the banner instead of using a destroyed
		// one.
		if(banner != null) {
			banner.destroy();
			banner = null;
		}
	}

	@Override
	public void onRestart() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void onNewIntent(Intent intent) {
		
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		
	}
	
}
