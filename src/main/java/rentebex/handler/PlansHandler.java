/*
 * Fetches ad points, weighted platform plans and per-platform parameters from the server when
 * constructed, and keeps them in three maps for lookup by name. The request is asynchronous, so
 * the maps start empty and needLibs stays null until a response with code 0 has been parsed. Plans
 * are parsed before points because each point resolves its plan by key from plansConfigs. After
 * parsing, PublicizesHandler is told to set up the platform libraries listed in needLibs.
 */
package rentebex.handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rentebex.config.PlansConfig;
import rentebex.config.PointConfig;
import rentebex.config.PublicizesPlatformConfig;
import rentebex.listeners.PostListener;
import rentebex.utils.SDKUtils;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class PlansHandler {

    /**
     * Distinct platform keys found across all plans, plus the local ad key when that is enabled.
     */
    public String[] needLibs;
    private Map<String, PointConfig> pointConfigs = new HashMap<String, PointConfig>();
    private Map<String, PlansConfig> plansConfigs = new HashMap<String, PlansConfig>();
    private Map<String, PublicizesPlatformConfig> _publicizesPlatformConfig = new HashMap<String, PublicizesPlatformConfig>();

    public PlansHandler() {
        // An error response is ignored, which leaves every map empty.
        ApiHandler.post("kengsdk/api/getAdPointAndPlanList", new HashMap<String, String>(), new PostListener() {
            @Override
            public void onSuccess(JSONObject data) {
                ZLog.log("广告位数据:" + data.toString());
                try {
                    int code = data.getInt("code");
                    if (code == 0) {
                        // Built as a comma-terminated list that skips keys already present.
                        // Example: keys a, b, a give "a,b,", which is trimmed below to "a,b" and
                        // split into two entries.
                        String libs = "";
                        JSONObject plans = data.getJSONObject("data").optJSONObject("plans");
                        if (plans != null) {
                            Iterator<String> plansKeys = plans.keys();
                            while (plansKeys.hasNext()) {
                                String key = plansKeys.next();
                                PlansConfig pc = new PlansConfig();
                                JSONArray pArr = plans.getJSONArray(key);
                                for (int i = 0; i < pArr.length(); i++) {
                                    JSONObject platfrom = pArr.getJSONObject(i);
                                    pc.put(platfrom.getString("platformKey"), platfrom.getInt("weight"));
                                    if (libs.indexOf(platfrom.getString("platformKey") + ",") == -1) {
                                        libs += platfrom.getString("platformKey") + ",";
                                    }
                                }
                                pc.name = key;
                                // When the USE_LOCAL_AD meta-data value is anything other than
                                // false, that value is added as a platform key with weight 100 to
                                // every plan and to libs.
                                if (!Utils.getMetaDataKey("USE_LOCAL_AD", "false").equals("false")) {
                                    pc.put(Utils.getMetaDataKey("USE_LOCAL_AD", "false"), 100);
                                    if (libs.indexOf(Utils.getMetaDataKey("USE_LOCAL_AD", "false") + ",") == -1) {
                                        libs += Utils.getMetaDataKey("USE_LOCAL_AD", "false") + ",";
                                    }
                                }
                                plansConfigs.put(key, pc);
                            }
                        }
                        // Drops the trailing comma. If no plan listed a platform, libs stays empty
                        // and split yields an array holding one empty string.
                        if (libs.length() > 0 &&
                                libs.lastIndexOf(",") == (libs.length() - 1)) {
                            libs = libs.substring(0, libs.length() - 1);
                        }
                        needLibs = libs.split(",");
                        JSONObject points = data.getJSONObject("data").optJSONObject("points");
                        if (points != null) {
                            Iterator<String> pointsKeys = points.keys();
                            while (pointsKeys.hasNext()) {
                                String key = pointsKeys.next();
                                // Each point is read from its planKey, pointKey and type, and its
                                // plan is built by calling clone with the point's type on the
                                // matching entry in plansConfigs.
                                PointConfig pcom = new PointConfig();
                                JSONObject obj = points.getJSONObject(key);
                                pcom.planKey = obj.getString("planKey");
                                pcom.pointKey = obj.getString("pointKey");
                                pcom.type = obj.getInt("type");
                                // A point whose plan is not listed keeps no plan and shows no ad.
                                pcom.plan = plansConfigs.containsKey(pcom.planKey) ? plansConfigs.get(pcom.planKey).clone(pcom.getType()) : null;
                                pointConfigs.put(key, pcom);
                            }
                        }
                        // Parameters are grouped by platform name as key/value string pairs.
                        JSONObject params = data.getJSONObject("data").optJSONObject("params");
                        if (params != null) {
                            Iterator<String> paramsKeys = params.keys();
                            while (paramsKeys.hasNext()) {
                                String key = paramsKeys.next();
                                PublicizesPlatformConfig pc = new PublicizesPlatformConfig();
                                pc.name = key;
                                JSONArray parmasArr = params.getJSONArray(key);
                                for (int i = 0; i < parmasArr.length(); i++) {
                                    JSONObject platfrom = parmasArr.getJSONObject(i);
                                    pc.put(platfrom.getString("key"), platfrom.getString("value"));
                                }
                                _publicizesPlatformConfig.put(key, pc);
                            }
                        }
                        // Runs only after needLibs has been assigned, and only when the response
                        // code is 0.
                        PublicizesHandler.getInstance().initNeedLibs();
                    }
                } catch (JSONException e) {
                    // A missing or malformed field stops parsing partway, so maps filled earlier
                    // from the same response are kept while later ones stay empty.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {

            }
        });
    }


    /**
     * Returns null both for unknown names and for keys mapped to null.
     */
    public PointConfig getPointConfig(String pointName) {
        if (pointConfigs.containsKey(pointName)) {
            PointConfig con = pointConfigs.get(pointName);
            if (con != null) {
                return con;
            }
        }
        return null;
    }

    /**
     * Returns the plan stored on the point, which was built with clone, rather than looking up
     * plansConfigs by name as getPlanConfigByName does; null when the point is unknown or its plan
     * key was not listed.
     */
    public PlansConfig getPlanConfig(String point) {
        PointConfig pcom = getPointConfig(point);
        return pcom != null ? pcom.plan : null;
    }

    public PlansConfig getPlanConfigByName(String name) {
        return plansConfigs.containsKey(name) ? plansConfigs.get(name) : null;
    }

    public PublicizesPlatformConfig getPubliceizesPlatformConfig(String name) {
        return _publicizesPlatformConfig.containsKey(name) ? _publicizesPlatformConfig.get(name) : null;
    }

    /**
     * Built from the point map, not the plan map.
     */
    public ArrayList<String> getPlansArrayList() {
        return SDKUtils.mapToArrayList(pointConfigs);
    }

    public ArrayList<String> getPublicizesPlatformConfigArrayList() {
        return SDKUtils.mapToArrayList(_publicizesPlatformConfig);
    }

}
