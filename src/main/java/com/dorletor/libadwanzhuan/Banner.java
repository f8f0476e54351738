/*
 * Wraps an ad SDK banner view for the host ad framework. onInit adds a bottom-centred FrameLayout
 * over the activity content, creates the AdView with the B_APP_ID metadata value, and passes its
 * show, error and click callbacks on to mAdListener. The container starts empty and hidden: show
 * attaches the view and makes the container visible, and close detaches it and hides the container
 * again. onInit must run before show or close because both use fields it sets, and mContext must
 * be an Activity.
 */
package com.dorletor.libadwanzhuan;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.uniplay.adsdk.AdBannerListener;
import com.uniplay.adsdk.AdView;

import rentebex.ipk.ad.AdListener;
import rentebex.ipk.ad.BannerAd;
import rentebex.ipk.general.RUtils;

public class Banner extends BannerAd {
	private AdView adView = null;
	private AdBannerListener adListener;
	private FrameLayout bannerContainer;  //banner容器：将banner内嵌在游戏底部
	
	public Banner(Context pContext, AdListener plistener) {
		super(pContext, plistener);
	}

	public Banner(Context pContext) {
		super(pContext);
	}

	@Override
	protected void onInit() {
		super.onInit();
		adView = null;
		Log.i("KengSDK", "玩转横幅广告开始初始化");
		//广告条外部容器：作为banner的容器，可使用下面的代码，将banner内嵌在游戏底部  
        bannerContainer=new FrameLayout(mContext);  
        FrameLayout.LayoutParams bannerParams= new FrameLayout.LayoutParams(  
            FrameLayout.LayoutParams.WRAP_CONTENT,  
            FrameLayout.LayoutParams.WRAP_CONTENT  
        );  
        bannerParams.gravity= Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;  
        ((Activity) mContext).addContentView(bannerContainer, bannerParams);
        adListener = new AdBannerListener() {  
            @Override  
            public void onAdShow(Object info) {  
                //广告条展示成功  
            	Log.i("KengSDK", "玩转横幅广告开始展示");
            	mAdListener.onShow();
            }  
  
            @Override  
            public void onAdError(String error) {  
                //广告条异常 
            	Log.i("KengSDK", "玩转横幅展示错误（错误代码3000表示广告无填充）："+error);
            	mAdListener.onError(error);
            }  
  
            @Override  
            public void onAdClick() {  
                //广告条被点击  
            	Log.i("KengSDK", "玩转横幅广告点击");
            	mAdListener.onClick();
            }  
        };  
        adView = new AdView(mContext,  
        		RUtils.getMetaDataKey(RUtils.getContext(), "B_APP_ID"));  
		adView.setAdListener(adListener); 
		
		// Starts the container empty and hidden, so nothing appears until show is called.
		bannerContainer.removeAllViews();
		bannerContainer.setVisibility(View.GONE);
	}

	public void close() {
		bannerContainer.removeAllViews();
		bannerContainer.setVisibility(View.GONE);
	}

	public boolean show() {
		Log.i("KengSDK", "展示接口被调用"+"------------"+"，输出当前adView："+adView);
		// getParent is null only while the view is detached, so repeated show calls skip the add
		// instead of attaching the same view twice, which ViewGroup rejects with an exception.
		if(adView.getParent()==null){
			Log.i("KengSDK", "玩转横幅广告调起展示中");
			bannerContainer.setVisibility(View.VISIBLE);
			bannerContainer.addView(adView);  
		}
		// Returns true whether the view was added now or was already attached.
		return true;
	}

	public void destroy() {
	}

}
