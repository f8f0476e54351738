/*
 * Loads a native ad implementation whose class name is read from the metadata key
 * NATIVEAD_CLASSID, builds it through its first public constructor, initializes it with a listener
 * that ignores every event, and keeps it in _baseAd. Show, close and availability calls reach that
 * instance only when the SDK is not in review and init has stored an instance; otherwise they do
 * nothing or report false. init therefore has to run before the other methods have any effect.
 */
package rentebex.nativesdk;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import rentebex.core.KengSDK;
import rentebex.listeners.AdListener;
import rentebex.modules.NativeGameAd;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/****
 * 平台原生SDK
 */
public class NativeADSDK {

    // 广告
    public static NativeGameAd _baseAd;

    public static void init(){
        NativeGameAd baseAd=null;

        String clazz= Utils.getMetaDataKey("NATIVEAD_CLASSID");

        if(clazz!=null&&!clazz.isEmpty()) {
            try{
            Class infoclazz=Class.forName(clazz);
            Constructor classInfoConstructor[] = infoclazz.getConstructors();
                try {
                    // The constructor is invoked with no arguments; if it needs any, the
                    // IllegalArgumentException is printed and baseAd stays null.
                    baseAd=(NativeGameAd) classInfoConstructor[0].newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }catch (ClassNotFoundException e){
                // A missing class only logs the name, leaving _baseAd as it was.
                ZLog.log("广告类不存在："+clazz);
            }
        }else{
            ZLog.error("当前渠道无原生广告");
        }

        // _baseAd is assigned only after onInit, so a failed load never replaces it.
        if(baseAd!=null){
            baseAd.onInit(new AdListener() {
                @Override
                public void onDataResuest() {

                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onShow() {
                }

                @Override
                public void onClick() {

                }

                @Override
                public void onClose() {

                }
            });
            _baseAd=baseAd;
        }
    }

    /*****
     * 显示原生广告
     */
    public static void showBigBannerAd(){
        if(!KengSDK.getInstance().isInReview()){
            if(_baseAd!=null) _baseAd.onShow();
        }
    }

    /*****
     * 关闭原生广告
     */
    public static void closeBigBannerAd(){
        if(!KengSDK.getInstance().isInReview()) {
            if (_baseAd != null) _baseAd.onClose();
        }
    }

    /***
     * 是否有原生广告
     */
    public static Boolean isHasBigBannerAd(){
        if(!KengSDK.getInstance().isInReview()) {
            if (_baseAd != null) return _baseAd.isLoaded();
        }
        // Review mode, no instance and a not-yet-loaded ad all give the same false.
        return false;
    }
}
