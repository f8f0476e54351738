/*
 * Reports an install or activity event to the statistics endpoint at most once per local date that
 * the server accepts. The action and the last reported day come from SharedObject. The day is
 * stored only after a reply with code 0, so a failed or rejected post is sent again on the next
 * call that same day.
 */
package rentebex.handler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.listeners.PostListener;
import rentebex.utils.SharedObject;
import rentebex.utils.ZLog;

/**
 * 活跃和激活的上传
 *
 */
public class ClientEvent {
    public static void reportClientAction() {
        final String action;
        // Until a report succeeds, the stored value is null and the action is "new". After the
        // first success it is "active".
        String sdk_new = SharedObject.getString("sdk_new");
        if (sdk_new != null) {
            action = sdk_new;
        } else {
            action = "new";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        final String nowDay = formatter.format(curDate);

        String old_day = SharedObject.getString("old_day");

        ZLog.log("[report]" + nowDay + "," + old_day);
        // The day is formatted as year-month-day, so a second call on the same local date skips
        // the post.
        if (!nowDay.equals(old_day)) {
            ZLog.log("[report upload]" + action);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("action", action);
            map.put("count", "1");
            ApiHandler.post("statistics/api/reportClientAction", map, new PostListener() {
                @Override
                public void onSuccess(JSONObject data) {
                    try {
                        ZLog.log("[report uploaded]" + data.getInt("code"));
                        // Both keys are written only here. On any other code, or on a JSON error,
                        // neither key changes.
                        if (data.getInt("code") == 0) {
                            SharedObject.updateKey("sdk_new", "active");
                            SharedObject.updateKey("old_day", nowDay);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    ZLog.log("[report error]" + err);
                }
            });
        } else {
            ZLog.log("[reported]");
        }
    }

}
