/*
 * An ad plan: platform keys with integer weights in insertion order. It picks one platform at
 * random, in proportion to weight, among those whose PublicizesHandler config has a class for the
 * requested ad type. clone(type) makes a copy keeping only such platforms.
 */
package rentebex.config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import rentebex.handler.PublicizesHandler;

/**
 * 广告方案：平台及权重
 */
public class PlansConfig {
    /**
     * One Random shared by every plan.
     */
    private static final Random random = new Random();

    public String name;
    private Map<String, Integer> weights = new LinkedHashMap<String, Integer>();

    public void put(String platformKey, int weight) {
        weights.put(platformKey, weight);
    }

    /**
     * 只保留有该类型广告类的平台
     */
    public PlansConfig clone(String type) {
        PlansConfig plan = new PlansConfig();
        plan.name = name;
        for (Map.Entry<String, Integer> entry : weights.entrySet()) {
            if (hasClass(entry.getKey(), type)) {
                // Weights are copied unchanged, zero included; only the presence of a class
                // filters.
                plan.put(entry.getKey(), entry.getValue());
            }
        }
        return plan;
    }

    /**
     * 按权重随机选一个有该类型广告类的平台，无可用平台时为 null
     */
    public String getWeightAdPlatformKey(String type) {
        int total = 0;
        for (Map.Entry<String, Integer> entry : weights.entrySet()) {
            // Only positive weights count. With {a:3, b:0, c:1} and a class for each, total is 4.
            if (entry.getValue() > 0 && hasClass(entry.getKey(), type)) {
                total += entry.getValue();
            }
        }
        if (total == 0) {
            return null;
        }
        // r falls in [0, total). With total 4: r=2 leaves a at 2-3=-1 and returns a; r=3 leaves a
        // at 0, then c at -1 and returns c. So a wins 3 times in 4.
        int r = random.nextInt(total);
        for (Map.Entry<String, Integer> entry : weights.entrySet()) {
            if (entry.getValue() > 0 && hasClass(entry.getKey(), type)) {
                r -= entry.getValue();
                if (r < 0) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    private boolean hasClass(String platformKey, String type) {
        // Checks the ad platform config held by the PublicizesHandler instance, not anything
        // stored in this plan.
        return PublicizesHandler.getInstance().config.getClassName(platformKey, type) != null;
    }

    @Override
    public String toString() {
        return name + weights;
    }
}
