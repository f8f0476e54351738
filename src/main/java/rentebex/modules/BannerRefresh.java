/*
 * Throttles banner refreshes: isRefresh allows one only after intervalRefresh seconds, read from
 * the "ad_interval" parameter, and stamps that time.
 */
package rentebex.modules;

import rentebex.config.AdParmasConfig;
import rentebex.core.KengSDK;

public class BannerRefresh {

    public  int    intervalRefresh=120;  //最小时间
    public  long  closeTime=0;  //关闭时间
    public BannerRefresh(){

    }

    public Boolean isRefresh(){
        AdParmasConfig params= KengSDK.getInstance().getAdParamsConfig("BANNER_AD");
        if(params!=null){
            intervalRefresh= Integer.parseInt(params.getParmas("ad_interval", "120"));
        }
        long currentTime=System.currentTimeMillis()/1000;
        // With closeTime 1000 and interval 120, a call at second 1119 gives false and one at 1120
        // gives true.
        Boolean result=(currentTime-closeTime)>=intervalRefresh;
        if(result) closeTime=currentTime;
        return result;
    }
}
