/*
 * Wraps a reward-video ad SDK behind the VideoAd module interface. onInit reads the "gdt" platform
 * config, builds a RewardVideoAD with keys chosen by InitSDK.isTenxunChannel(), and starts a load
 * at once. The SDK callbacks set adLoaded and videoCached, and pass show, reward and error events
 * to the listener given to onInit. onShow plays only when isLoaded reports true, then clears
 * adLoaded and starts the next load. onInit must run and find a config before onLoad is called.
 */
package lib.core.libadgdt;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import rentebex.config.PublicizesPlatformConfig;
import rentebex.handler.PublicizesHandler;
import rentebex.listeners.VideoAdListener;
import rentebex.modules.VideoAd;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

//广点通广告
public class VideoSDK extends VideoAd {
	/**
	 * Built only once config is found; onLoad assumes onInit got that far.
	 */
	private RewardVideoAD rewardVideoAD;
	private VideoAdListener mAdListener;
	private boolean videoCached;
	private boolean adLoaded;
	private boolean iscanplay;
	@Override
	public void onInit(VideoAdListener adListener) {
		ZLog.log("广点通视频广告开始初始化");
		mAdListener = adListener;
		// Resets the flags so a repeated onInit does not report an earlier ad as ready.
		adLoaded = false;
		videoCached=false;
		iscanplay = false;
		PublicizesPlatformConfig config=PublicizesHandler.getInstance().plans.getPubliceizesPlatformConfig("gdt");
		if(config==null){
			ZLog.error("无法读取后台广告位参数配置");
			return;
		}
		// The app key and the placement id switch together on isTenxunChannel: that channel uses
		// gdt_appkey2 and gdt_videoposid2, and the others use gdt_appkey and gdt_videoposid.
		this.rewardVideoAD = new RewardVideoAD(Utils.getContext(),
				InitSDK.isTenxunChannel()?config.getValue("gdt_appkey2"): config.getValue("gdt_appkey"),
				InitSDK.isTenxunChannel()?config.getValue("gdt_videoposid2"): config.getValue("gdt_videoposid"),
				new RewardVideoADListener() {

					@Override
					public void onADLoad() {
						ZLog.log("广点通视频广告加载成功");
						// isLoaded checks adLoaded only; videoCached does not affect it.
						adLoaded = true;
						
					}

					@Override
					public void onVideoCached() {
						ZLog.log("广点通视频广告素材缓存成功，");
						videoCached = true;
					}

					@Override
					public void onADShow() {
						ZLog.log("广点通视频广告展示");
						mAdListener.onShow();
					}

					@Override
					public void onADExpose() {
						ZLog.log("广点通视频广告曝光");
					}

					@Override
					public void onReward() {
						ZLog.log("广点通视频广告获取奖励");
						mAdListener.onReward();
					}

					@Override
					public void onADClick() {
						ZLog.log("广点通视频广告点击");
					}

					@Override
					public void onVideoComplete() {
						ZLog.log("广点通视频广告加载成功");
					}

					@Override
					public void onADClose() {
						ZLog.log("广点通视频广告关闭");
					}

					@Override
					public void onError(AdError error) {
						ZLog.log("广点通视频广告展示失败，错误代码："+error.getErrorCode()+"，错误原因："+error.getErrorMsg());
						// Error code 100133 gets an extra hint to check the video placement
						// setting.
						if(error.getErrorCode() == 100133){
							ZLog.log("广点通视频广告展示失败，请检查后台是否填写视频广告位，核对一下广告位是否正确");
						}
						// The message names the placement id for the same channel branch used when
						// the ad was built, and every SDK error is reported with code 404.
						if(InitSDK.isTenxunChannel()){
							mAdListener.onError(404,error.getErrorMsg()+"，当前广告参数："+config.getValue("gdt_videoposid2"));
						}else{
							mAdListener.onError(404,error.getErrorMsg()+"，当前广告参数："+config.getValue("gdt_videoposid"));	
						}
					}
				});
		onLoad();
	}
	@Override
	public Boolean isLoaded() {
		// Cleared after showAD and set again when the next ad loads.
		if (rewardVideoAD==null ||!adLoaded) {
			return  false;
		} else {
			return true;
		}
	}

	@Override
	public void onLoad() {
		// loadAD is started before onDataResuest, so the listener hears of the request after it is
		// under way.
		this.rewardVideoAD.loadAD();
		mAdListener.onDataResuest();
	}

	@Override
	public void onShow() {
		ZLog.log("广点通视频广告输出："+adLoaded+"----"+rewardVideoAD);
		if (isLoaded()) {
			ZLog.log("广点通视频进入展示接口");
			this.iscanplay = true;
			this.rewardVideoAD.showAD();
			// Clearing adLoaded right after showAD sends a second onShow, made before onADLoad
			// fires again, to the else branch, which only reloads.
			adLoaded = false;
			this.rewardVideoAD.loadAD();
		}else{
			this.iscanplay = false;
			// The null check covers onInit having returned early because the config was missing.
			if(this.rewardVideoAD != null) this.rewardVideoAD.loadAD();
		}

	}

	
}
