/*
 * Drives a one-at-a-time runtime permission flow over a fixed list of three permissions for a host
 * activity. applyPermissions requests the first permission not yet granted and then returns. The
 * activity must forward its onRequestPermissionsResult and onActivityResult calls here. Those
 * calls either request the next permission, explain a denial, or send the user to the app's
 * settings screen. Once every listed permission is granted, the registered listener's
 * onAfterApplyAllPermission runs; declining the settings dialog, or coming back from settings with
 * any permission missing, finishes the activity.
 */
package rentebex.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import rentebex.dialog.Alert;
import rentebex.listeners.AlertCallListener;
import rentebex.utils.ZLog;

public class PermissionHelper {

    /**
     * Request codes tell the result callback which request an answer belongs to, so each
     * permission needs its own distinct value.
     */
    private static final int WRITE_EXTERNAL_STORAGE_CODE = 100;
    private static final int READ_PHONE_STATE_CODE = 101;
    private static final int INTERNET_CODE = 102;
    /**
     * Passed to startActivityForResult when opening the settings screen and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_OPEN_APPLICATION_SETTINGS_CODE = 12345;
    private Activity mActivity;
    private OnApplyPermissionListener mOnApplyPermissionListener;
    /**
     * Array order is request order: phone state first, then storage, then network. Each entry
     * pairs a permission string with the display name and explanation text used in the dialogs
     * shown after a denial.
     */
    private PermissionModel[] mPermissionModels = new PermissionModel[]{
            new PermissionModel("电话", "android.permission.READ_PHONE_STATE", "为保障您正常使用史小坑游戏的服务，确保游戏服务功能的正常运行，优化游戏产品体验，保障您的账号安全，我们会收集您的设备信息、网络身份识别信息和网络环境信息，包括设备ID、设备类型和版本、系统版本、IP地址、MAC地址、应用ID、网络类型等信息。", READ_PHONE_STATE_CODE),
            new PermissionModel("存储空间", "android.permission.WRITE_EXTERNAL_STORAGE", "为保障您正常使用史小坑游戏的服务，确保游戏服务功能的正常运行，我们需要您允许我们读写你的存储卡，以方便我们临时保存一些用户临时存档数据、以及游戏的扩展内容。", WRITE_EXTERNAL_STORAGE_CODE),
            new PermissionModel("网络请求", "android.permission.INTERNET", "为保障您正常使用史小坑游戏的服务，确保游戏服务功能的正常运行，我们需要您允许我们访问网络，使应用得到完整的游戏网络服务（不限于网络存档、网络下载）。", INTERNET_CODE)
    };

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * May be left unset; every notifying call site checks for null first.
     */
    public void setOnApplyPermissionListener(OnApplyPermissionListener onApplyPermissionListener) {
        this.mOnApplyPermissionListener = onApplyPermissionListener;
    }

    /**
     * 申请权限
     */
    public void applyPermissions() {
        // Only one permission is requested per call: the loop returns right after the first
        // missing one, and the system's answer comes back through onRequestPermissionsResult,
        // which calls this again to move on. Example: with phone state granted and storage
        // missing, storage is requested, and the network permission is not checked until a later
        // call.
        try {
            for (PermissionModel permissionModel : mPermissionModels) {
                if (ContextCompat.checkSelfPermission(mActivity, permissionModel.permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{permissionModel.permission}, permissionModel.requestCode);
                    return;
                }
            }
            // Reached only when the loop found no missing permission.
            if (mOnApplyPermissionListener != null) {
                mOnApplyPermissionListener.onAfterApplyAllPermission();
            }
        } catch (Throwable e) {
            // Any throwable is logged and swallowed, so the listener is not notified on this path.
            ZLog.log("权限申请抛出异常：" + e.getMessage());
        }
    }

    /**
     * 权限申请回调
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result for any other request code, including INTERNET_CODE, falls through the switch
        // and does nothing.
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_CODE:
            case READ_PHONE_STATE_CODE:
                // 申请结果处理
                // An interrupted request gives empty arrays and is asked again below.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // True when the user denied without choosing never to be asked again, so the
                    // explanation dialog lets them retry. False after a permanent denial, so the
                    // settings route is offered instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[0])) {
                        // Confirming re-runs the whole request loop; cancelling only closes the
                        // dialog and leaves the flow stopped without notifying the listener.
                        Alert.show("权限申请", findPermissionExplain(permissions[0]), "确定", null, new AlertCallListener() {
                            @Override
                            public Boolean onOk(Alert alert) {
                                applyPermissions();
                                return true;
                            }

                            @Override
                            public Boolean onCannel(Alert alert) {
                                return true;
                            }
                        });
                    } else {
                        // The message names the permission by its display name from
                        // mPermissionModels.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity)
                                .setTitle("权限申请")
                                .setMessage("请在打开的窗口的权限中开启" + findPermissionName(permissions[0]) + "权限，以正常使用本应用")
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openApplicationSettings(REQUEST_OPEN_APPLICATION_SETTINGS_CODE);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Declining to open settings ends the host activity.
                                        mActivity.finish();
                                    }
                                });
                        // Not cancelable, so the user must pick one of the two buttons.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } else {
                    // On a grant, the listener is notified only if nothing else is missing;
                    // otherwise applyPermissions requests the next missing permission.
                    if (isAllRequestedPermissionGranted()) {
                        if (mOnApplyPermissionListener != null) {
                            mOnApplyPermissionListener.onAfterApplyAllPermission();
                        }
                    } else {
                        applyPermissions();
                    }
                }
                break;
        }
    }

    /**
     * activity 回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_OPEN_APPLICATION_SETTINGS_CODE:
                // Settings can return without the user changing anything, so permissions are
                // checked again here; any missing one ends the activity rather than asking again.
                if (isAllRequestedPermissionGranted()) {
                    if (mOnApplyPermissionListener != null) {
                        mOnApplyPermissionListener.onAfterApplyAllPermission();
                    }
                } else {
                    mActivity.finish();
                }
                break;
        }
    }

    /**
     * 所有权限是否已授予
     */
    public boolean isAllRequestedPermissionGranted() {
        // Stops at the first missing permission; the result is true only if every entry in
        // mPermissionModels is granted.
        boolean isAllGranted = true;
        for (PermissionModel permissionModel : mPermissionModels) {
            if (ContextCompat.checkSelfPermission(mActivity, permissionModel.permission) != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        return isAllGranted;
    }

    /**
     * 打开应用设置界面
     *
     * @param requestCode 请求码
     */
    private boolean openApplicationSettings(int requestCode) {
        // Returns false only when building or starting the intent throws; the package URI points
        // the settings screen at this app's details page.
        boolean isSuccess = true;
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + mActivity.getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            mActivity.startActivityForResult(intent, requestCode);
        } catch (Throwable e) {
            isSuccess = false;
            ZLog.log("打开设置界面抛出异常：" + e.getMessage());
        }
        return isSuccess;
    }

    /**
     * Linear search by permission string; returns null when no entry matches.
     */
    private String findPermissionExplain(String permission) {
        if (mPermissionModels != null) {
            for (PermissionModel _permission : mPermissionModels) {
                if (_permission != null && _permission.permission != null &&
                        _permission.permission.equals(permission)) {
                    return _permission.explain;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as findPermissionExplain, but it returns the display name.
     */
    private String findPermissionName(String permission) {
        if (mPermissionModels != null) {
            for (PermissionModel _permission : mPermissionModels) {
                if (_permission != null && _permission.permission != null &&
                        _permission.permission.equals(permission)) {
                    return _permission.name;
                }
            }
        }
        return null;
    }

    /**
     * Holder for one permission entry; its fields are set once in the constructor.
     */
    private static class PermissionModel {

        public String name;
        public String permission;
        public String explain;
        public int requestCode;

        public PermissionModel(String name, String permission, String explain, int requestCode) {
            this.name = name;
            this.permission = permission;
            this.explain = explain;
            this.requestCode = requestCode;
        }

    }

    /**
     * Implemented by the caller to continue after all listed permissions are granted; it can be
     * reached from applyPermissions, onRequestPermissionsResult or onActivityResult.
     */
    public interface OnApplyPermissionListener {
        void onAfterApplyAllPermission();
    }

}
