package rentebex.handler;

import java.util.HashMap;
import java.util.Map;

public class StatisticsHandler {

    /**
     * 广告统计
     *
     * @param action     动作
     * @param adPlatform 方案key
     * @param adPosKey   广告位key
     */
    public static void reportAdAction(String action, String adPlatform, String adPosKey) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("action", action);
        maps.put("adKey", adPlatform);
        maps.put("adType", adPosKey);
        ApiHandler.post("statistics/api/reportAdAction", maps, null);
    }

    /**
     * 错误日志上传
     *
     * @param position 位置
     * @param errLog   报错
     * @param errData  错误数据
     * @param type     错误类型
     * @param level    错误等级
     */
    public static void reportErrorLog(String position, String errLog, String errData, String type, int level) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("position", position);
        maps.put("errLog", errLog);
        maps.put("errData", errData);
        maps.put("type", type);
        maps.put("level", String.valueOf(level));
        ApiHandler.post("statistics/api/reportErrorLog", maps, null);
    }

}
