/*
 * Shows debug dialogs that list pay codes, registered plugins, ad placements and ad parameters,
 * plus a debug panel. Each list method reads strings from a handler or factory and passes them to
 * DialogHandler's one-button list dialog. DialogHandler and PayHandler must have run
 * initAppliction first, because their getInstance returns the static field as it is.
 */
package rentebex.handler;

import android.view.View;

import java.util.ArrayList;

import rentebex.activitys.DebugAlertDialog;
import rentebex.baseframe.kengsdk.R;
import rentebex.factorys.ApplicationInitFactory;
import rentebex.factorys.PayFactory;
import rentebex.factorys.PluginFactory;
import rentebex.factorys.PublicizesFactory;
import rentebex.utils.Utils;

/**
 * 调试相关操作类
 *
 */
public class DebugHandler {
    /**
     * 显示支付点
     */
    public static void showPayCodeList() {
        // Pay codes come from the PayHandler singleton's PayCodeConfig, so
        // PayHandler.initAppliction must have run.
        ArrayList<String> data = PayHandler.getInstance().payCodes.getPayCodeArrayList();
        DialogHandler.getInstance().showDialog("计费点列表", data);
    }

    /**
     * 显示所有插件和支付列表
     */
    public static void showSdkList() {
        //广告插件
        ArrayList<String> data = PublicizesFactory.getInstanceArrayList();
        //支付插件
        ArrayList<String> payPlugins = PayFactory.getInstanceArrayList();
        //初始化插件
        ArrayList<String> initPlugins = ApplicationInitFactory.getInstanceArrayList();
        //预留插件
        ArrayList<String> reservedPlugins = PluginFactory.getInstanceArrayList();

        // The combined order is ad plugins, then pay, init and reserved plugins. The list object
        // returned for ad plugins is the one extended here.
        data.addAll(payPlugins);
        data.addAll(initPlugins);
        data.addAll(reservedPlugins);
        //显示列表
        DialogHandler.getInstance().showDialog("SDK列表", data);
    }

    /**
     * 显示广告位
     */
    public static void showAdPointList() {
        // Ad placements are read from the PublicizesHandler singleton's plans.
        ArrayList<String> data = PublicizesHandler.getInstance().plans.getPlansArrayList();
        //显示列表
        DialogHandler.getInstance().showDialog("广告位列表", data);
    }

    /**
     * 显示广告配置
     */
    public static void showAdParamList() {
        ArrayList<String> data = PublicizesHandler.getInstance().plans.getPublicizesPlatformConfigArrayList();
        //显示列表
        DialogHandler.getInstance().showDialog("广告参数列表", data);
    }

    /**
     * 显示调试窗口
     */
    public static void showDebugTools() {

        final DebugAlertDialog dialog = new DebugAlertDialog(Utils.getContext());

        // The close button only dismisses the panel.
        dialog.builder(R.layout.rentebex_alertdialog_debug)
                .setTitle("调试面板")
                .setPositiveButton("关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        // Portrait doubles the default scroll height and landscape cuts it to 80 percent,
        // truncated to an int. For example, 300 becomes 600 in portrait or 240 in landscape.
        if (!Utils.getIsLandScape()) {
            dialog.setScrollViewHeight(dialog.getScrollViewHeight() * 2);
        } else {
            dialog.setScrollViewHeight((int) (dialog.getScrollViewHeight() * 0.8));
        }
        dialog.show();
    }


}
