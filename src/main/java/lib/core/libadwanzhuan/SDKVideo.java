/*
 * Plays rewarded video. onInit reads the "wanzhuan" config and calls onLoad, which initializes the
 * SDK VideoAd singleton with a listener and requests a video. The loaded flag is set by
 * onVideoAdReady, cleared by failure and by onShow, and read by isLoaded. Completion posts
 * onReward to the UI thread, start is passed on as onShow, and failure as onError(404). onShow
 * plays only a ready video and schedules the next load 30 seconds later.
 */
package lib.core.libadwanzhuan;

import android.app.Activity;
import android.os.Handler;

import rentebex.config.PublicizesPlatformConfig;
import rentebex.handler.PublicizesHandler;
import rentebex.listeners.VideoAdListener;
import rentebex.modules.VideoAd;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

//玩转视频广告
public class SDKVideo extends VideoAd {
	/**
	 * A Boolean wrapper with no initializer, so isLoaded returns null until onInit sets it.
	 */
	private Boolean loaded;
	public com.uniplay.adsdk.VideoAd video;
	private VideoAdListener mAdListener;
	private PublicizesPlatformConfig config;
	@Override
	public void onInit(VideoAdListener listener) {
		mAdListener=listener;
		loaded=false;
		video=null;
		config=PublicizesHandler.getInstance().plans.getPubliceizesPlatformConfig("wanzhuan");
		if(config==null){
			ZLog.error("无法读取后台广告位参数配置");
			return;
		}
		ZLog.log("玩转视频开始初始化，当前视频广告："+config.getValue("V_App_ID"));
		onLoad();
	}

	@Override
	public Boolean isLoaded() {
		return this.loaded;
	}

	@Override
	public void onLoad() {
			// Each onLoad calls init with a new listener, replacing this.video and its callbacks.
			// config must be non-null here, which onInit checks before calling onLoad.
			this.video = com.uniplay.adsdk.VideoAd.getInstance().init(Utils.getContext(), config.getValue("V_App_ID"), new com.uniplay.adsdk.VideoAdListener(){
				@Override							
				public void onVideoAdStart() {													
					ZLog.log("玩转视频广告开始播放");
					mAdListener.onShow();
				}												
				@Override						
				public void onVideoAdReady() {
					loaded = true;	
					ZLog.log("玩转视频广告加载成功");
				}
								
				@Override						
				public void onVideoAdProgress(int position, int totalTime) {
					ZLog.log("玩转视频广告播放进度" + position + "_" + totalTime);
				}
													
				@Override					
				public void onVideoAdFailed(String error) {
					ZLog.error("玩转当前视频广告位："+config.getValue("V_App_ID"));
					ZLog.error("玩转视频展示错误（错误代码3000表示广告无填充）："+error);
					mAdListener.onError(404, error+"，当前广告参数："+config.getValue("V_App_ID"));
					loaded = false;													
				}
																
				@Override																	
				public void onVideoAdComplete() {
					ZLog.log("玩转视频广告播放完成 可下发激励");
					((Activity) Utils.getContext()).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							mAdListener.onReward();
						}
					});
				}
				@Override
				public void onVideoAdClose() {
					ZLog.log("玩转视频广告关闭(可能未播放完成)");
				}
										
			}
		);
		this.video.loadVideoAd();
	}

	@Override
	public void onShow() {
		
		// loaded is cleared after playing and set again by the next load.
		if(isLoaded()){
			this.video.playVideoAd();
			// Cleared right after playVideoAd, so another onShow within the 30-second delay only
			// triggers a load through the else branch.
			loaded = false;
			// 播放30秒后预加载下一个视频
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
				video.loadVideoAd();
				}
			}, 30000);
		}
		else if(this.video != null){
			// When no video is ready, a new load is requested. If onInit stopped at the config
			// check, video is null and nothing happens.
			this.video.loadVideoAd();
		}
	}

	
}
