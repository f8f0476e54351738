/*
 * Runs the exit flow. Each ExtendPay from PayFactory may handle exit itself, and the first one
 * that returns true ends the flow. Otherwise PluginFactory.callExit is tried. Only if it returns
 * false is a confirm dialog shown, whose OK button calls Utils.close.
 */
package rentebex.handler;

import java.util.ArrayList;

import rentebex.dialog.Alert;
import rentebex.factorys.PayFactory;
import rentebex.factorys.PluginFactory;
import rentebex.listeners.AlertCallListener;
import rentebex.modules.ExtendPay;
import rentebex.utils.Utils;

/**
 * 退出游戏方法
 */
public class ExitHandler {


    /**
     * 退出
     */
    public void exit() {
        //执行残端方法
        ArrayList<ExtendPay> _list = PayFactory.getExtendPayList();
        // Entries are asked in list order, so the ones after the first that returns true are never
        // called.
        if (_list.size() != 0) {
            //如果残端不为空，则执行残端
            for (ExtendPay pay : _list) {
                //残端处理每个调用
                //残端有残端自己的弹窗如果回复true则不再处理此回调
                if (pay.onExit())
                    return;
            }
        }
        //残端无动作，则展示通用弹窗
        //调用仅有渠道时的处理
        if (!PluginFactory.callExit()) {

            // Both buttons return true; only OK closes the app.
            Alert.show("退出游戏", "是否退出游戏？", "确定", "取消", new AlertCallListener() {
                @Override
                public Boolean onOk(Alert alert) {
                    Utils.close();
                    return true;
                }

                @Override
                public Boolean onCannel(Alert alert) {
                    return true;
                }
            });

        }

    }
}
