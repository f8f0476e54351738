/*
 * Adds a full-screen RelativeLayout, tagged with the given name, on top of the activity's current
 * content and returns it so callers can place views in it.
 */
package rentebex.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 广告容器
 */
public class ViewGroup {
    /**
     * 在当前 Activity 上加一个全屏 RelativeLayout，tag 为 name
     */
    public static RelativeLayout getContainer(Context context, String name) {
        RelativeLayout container = new RelativeLayout(context);
        // The context must be an Activity, or the cast in the next statement throws
        // ClassCastException and the container is never added.
        container.setTag(name);
        ((Activity) context).addContentView(container, new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }
}
