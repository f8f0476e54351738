/*
 * An ad slot: keys linking it to a plan, a numeric type and the resolved plan. getType() turns the
 * number into the type key that the ad platform config uses for class names.
 */
package rentebex.config;

/**
 * 广告位
 */
public class PointConfig {
    public String planKey;
    public String pointKey;
    /** 0 开屏，1 横幅，2 插屏，3 视频 */
    public int type;
    public PlansConfig plan;

    public String getType() {
        switch (type) {
            case 0:
                return "start";
            case 1:
                return "banner";
            case 2:
                return "inter";
            case 3:
                return "video";
            default:
                // Any other number gives null.
                return null;
        }
    }

    @Override
    public String toString() {
        return getType() + " " + plan;
    }
}
