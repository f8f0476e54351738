/*
 * Shows a bottom banner. onInit reads the "wanzhuan" config, adds a full-width FrameLayout
 * container to the activity content, and creates an AdView through onLoad; onShow later puts that
 * AdView into the container. isLoadad is the readiness flag: onLoad sets it true and the error
 * callback sets it false. Events from the AdView listener go to the AdListener given in onInit.
 * onClose empties the container but keeps the AdView, so a later onShow can add it again.
 */
package lib.core.libadwanzhuan;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.uniplay.adsdk.AdBannerListener;
import com.uniplay.adsdk.AdView;

import rentebex.config.PublicizesPlatformConfig;
import rentebex.handler.PublicizesHandler;
import rentebex.listeners.AdListener;
import rentebex.modules.BannerAd;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

//玩转横幅广告
public class Banner extends BannerAd {
	private AdListener mAdListener;
	private FrameLayout bannerContainer;
	private PublicizesPlatformConfig config;
	private AdView adView;
	private AdBannerListener adListener;
	/**
	 * If onInit exits because the config is missing, isLoaded returns this initial false.
	 */
	private Boolean isLoadad = false;

	@Override
	public void onInit(AdListener listener) {
		mAdListener = listener;
		config = PublicizesHandler.getInstance().plans
				.getPubliceizesPlatformConfig("wanzhuan");
		if (config == null) {
			ZLog.error("无法读取后台广告位参数配置");
			return;
		}
		// isLoadad starts true, so onShow tries to display before any ad has loaded; onAdError
		// sets it false until the next onLoad.
		adView = null;
		isLoadad = true;
		ZLog.log("玩转横幅广告开始初始化");
		bannerContainer = new FrameLayout(Utils.getContext());
		Resources resources = Utils.getContext().getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		int ScreenWidth = dm.widthPixels;
		// Keeps a 6.4:1 width-to-height ratio; for example, a 1080-pixel-wide screen gives
		// Math.round(168.75) = 169 pixels.
		int height = Math.round(ScreenWidth / 6.4f);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenWidth, height);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		((Activity) Utils.getContext()).addContentView(bannerContainer, params);
		onLoad();
		// Empties the newly added container so nothing shows until onShow adds the AdView.
		bannerContainer.removeAllViews();
	}

	@Override
	public void onClose() {
		if (bannerContainer == null) {
			return; // 无广告位参数，未初始化
		}
		bannerContainer.removeAllViews();
	}

	@Override
	public Boolean isLoaded() {
		return isLoadad;
	}

	@Override
	public void onLoad() {
		// Each call builds a new AdView that replaces the last one; because the new view has no
		// parent, the next onShow adds it to the container.
		adView = new AdView(Utils.getContext(), config.getValue("B_APP_ID"));
		isLoadad = true;
		adListener = new AdBannerListener() {

			@Override
			public void onAdShow(Object info) {
				ZLog.log("玩转横幅广告开始展示");
				mAdListener.onShow();
			}

			@Override
			public void onAdError(String error) {
				ZLog.error("玩转当前横幅广告位：" + config.getValue("B_APP_ID"));
				ZLog.error("玩转横幅展示错误（错误代码3000表示广告无填充）：" + error);
				mAdListener.onError(404, error+"，当前广告参数："+config.getValue("B_APP_ID"));
				// Set after the error is reported, so isLoaded stays false until the next onLoad.
				isLoadad = false;
			}

			@Override
			public void onAdClick() {
				ZLog.log("玩转横幅广告点击");
				mAdListener.onClick();
			}
		};
		adView.setAdListener(adListener);
		mAdListener.onDataResuest();
	}

	@Override
	public void onShow() {
		ZLog.log("玩转进入展示横幅方法");
		if (isLoaded()) {

			// Skips adding when the view already has a parent, so repeated shows do not add it
			// twice; a view from an earlier load is taken out first.
			if (adView.getParent() == null) {
				ZLog.log("玩转进入展示横幅方法：展示成功");
				bannerContainer.setVisibility(View.VISIBLE);
				bannerContainer.removeAllViews();
				bannerContainer.addView(adView);
			}
		}
	}

}
