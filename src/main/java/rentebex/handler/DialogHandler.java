/*
 * Builds and shows the SDK's dialogs: plain alerts, edit-box prompts, a scrollable agreement, item
 * lists and a log list. The singleton is created by initAppliction and returned by getInstance,
 * which gives null before that call. Edit and scroll dialogs route their buttons through
 * SureMyDialogClickListener and CancelDialogClickListener. List dialogs use
 * SureDialogClickListener, and the log list uses SureLogDialogClickListener, which also clears
 * isShowBtuList.
 */
package rentebex.handler;

import android.content.Context;

import java.util.ArrayList;

import rentebex.activitys.AlertDialog;
import rentebex.dialog.Alert;
import rentebex.listeners.DialogListener;
import rentebex.utils.Utils;

/**
 * 弹窗
 *
 */
public class DialogHandler {

    private static DialogHandler mAlertDialogHandler;
    /**
     * Set to true when a log list opens, and back to false only when its confirm button is
     * pressed.
     */
    public static Boolean isShowBtuList = false;
    public int authenticationAge = 20;

    /**
     * Returns null until initAppliction has run.
     */
    public static DialogHandler getInstance() {

        return mAlertDialogHandler;
    }

    /**
     * 初始化程序调用
     */
    public static void initAppliction() {
        // Later calls keep the existing instance.
        if (mAlertDialogHandler == null)
            mAlertDialogHandler = new DialogHandler();
    }

    /**
     * 显示带编辑框的弹窗
     */
    public AlertDialog showEditDialog(String title, String editHint,
                                      String AgreesTxt, String RejectTxt,
                                      DialogListener listener) {
        final AlertDialog myDialog = new AlertDialog(Utils.getContext())
                .builder();
        myDialog.setGone().setTitle(title).setEdit(editHint)
                .setPositiveButton(AgreesTxt, new SureMyDialogClickListener(this, listener, myDialog))
                .setNegativeButton(RejectTxt, new CancelDialogClickListener(this, listener, myDialog))
                .show();
        // Returned after show(), so the caller holds the dialog that is on screen.
        return myDialog;
    }

    /**
     * 显示限制长度文本框的弹窗
     */
    public AlertDialog showEditDialog(String title, String editHint,
                                      String AgreesTxt, String RejectTxt,
                                      int textLength,
                                      DialogListener listener) {

        // The length limit is handed to the builder as text, so 12 becomes "12".
        final AlertDialog myDialog = new AlertDialog(Utils.getContext())
                .builder(String.valueOf(textLength));
        myDialog.setGone().setTitle(title).setEdit(editHint)
                .setPositiveButton(AgreesTxt, new SureMyDialogClickListener(this, listener, myDialog))
                .setNegativeButton(RejectTxt, new CancelDialogClickListener(this, listener, myDialog))
                .show();
        return myDialog;
    }

    /**
     * 显示弹窗
     */
    public void showDialog(String title, String msg) {
        Alert.show(title, msg);
    }

    /**
     * 显示可滚动弹窗
     */
    public void showScrollviewDialog(String title, String msg,
                                     String AgreesTxt, String RejectTxt,
                                     DialogListener listener) {
        final AlertDialog myDialog = new AlertDialog(Utils.getContext()).agreement();

        // Each button notifies the listener before dismissing: the negative one through onChannel,
        // the positive one through onSure.
        myDialog.setGone().setTitle(title).setScrollviewMsg(msg).setNegativeButton(RejectTxt, new CancelDialogClickListener(this, listener, myDialog))
                .setPositiveButton(AgreesTxt, new SureMyDialogClickListener(this, listener, myDialog)).show();
    }

    /**
     * 显示列表弹窗，点击确定返回
     */
    public void showDialog(String title, ArrayList<String> data) {
        // Uses a "确定" button and no listener, so pressing it only closes the list.
        showDialog(Utils.getContext(), title, data, "确定", null);
    }

    /**
     * 显示列表弹窗，点击确定返回
     */
    public void showDialog(String title, ArrayList<String> data, String AgreesTxt, DialogListener listener) {
        showDialog(Utils.getContext(), title, data, AgreesTxt, listener);
    }

    /**
     * 显示列表弹窗
     *
     * @param title     弹窗标题
     * @param data      弹窗数据
     * @param AgreesTxt 同意按钮文本
     * @param listener  按钮回调
     */
    public void showDialog(Context context, String title, ArrayList<String> data, String AgreesTxt, DialogListener listener) {
        // 创建dialogView

        final AlertDialog dialog = new AlertDialog(Utils.getContext());
        // Only a positive button is set. With a null listener the click just dismisses the dialog.
        dialog.builder()
                .setListView(data)
                .setTitle(title)
                .setPositiveButton(AgreesTxt, new SureDialogClickListener(this, listener, dialog));
        dialog.show();

    }

    /**
     * 显示日志
     */
    public void showLogList(String title, ArrayList<String> data) {
        showLogList(Utils.getContext(), title, data, "确定", null);
    }

    /**
     * 显示日志
     */
    public void showLogList(Context context, String title, ArrayList<String> data, String AgreesTxt, DialogListener listener) {
        // 创建dialogView
        isShowBtuList = true;
        // The flag is raised before the dialog is built, so it is already true while the log list
        // is showing.
        final AlertDialog dialog = new AlertDialog(Utils.getContext());
        dialog.builder()
                .setListView(data)
                .setTitle(title)
                .setPositiveButton(AgreesTxt, new SureLogDialogClickListener(this, listener, dialog));
        dialog.show();
    }

}
