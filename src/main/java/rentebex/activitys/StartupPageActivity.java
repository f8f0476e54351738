/*
 * Splash screen that holds startup until runtime permissions are settled. Below API 23 it calls
 * initApp at once; otherwise PermissionHelper either finds every requested permission granted or
 * asks for them and calls initApp through its listener. initApp waits three seconds and then
 * requests a start ad, and both the ad's success and error callbacks lead to
 * startIntroductoryPages, which closes this screen and opens AuthenticationActivity. Permission
 * and activity results are forwarded to the helper.
 */
package rentebex.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import rentebex.baseframe.kengsdk.R;
import rentebex.handler.PermissionHelper;
import rentebex.handler.StartAdHandler;
import rentebex.listeners.CommonCallListener;
import rentebex.utils.KSDK;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class StartupPageActivity extends KengBaseActivity {
    /**
     * Assigned only in the API 23+ branch of onCreate; on older devices it stays null.
     */
    PermissionHelper myPermission;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rentebex_start_vertical);
		Utils.init(this);
        hideBottomUIMenu();

        // Runtime permissions start at API 23, so older versions skip the helper and initialise
        // directly.
        if ( Build.VERSION.SDK_INT < 23) {
            initApp();
        }
        else {
            ZLog.log("请求获取权限！");
            myPermission = new PermissionHelper(this);
            // 设置权限全部被允许时的执行接口
            myPermission.setOnApplyPermissionListener(new PermissionHelper.OnApplyPermissionListener() {
                @Override
                public void onAfterApplyAllPermission() {
                    ZLog.log("权限已应用！");

                    initApp();
                }
            });
            // When everything is already granted, no prompt is shown and initApp runs immediately.
            if (myPermission.isAllRequestedPermissionGranted()) {
                ZLog.log("已获得基本权限！");

                initApp();
            } else {
                ZLog.log("正在申请基本权限！");

                myPermission.applyPermissions();
            }
        }

        // Runs on both branches, so every creation of this screen resets the notice click flag to
        // "unclick".
        SharedObject.updateKey("k_click_Notice", "unclick");
	}
	
    /**
     * Reached from either permission path. Each call schedules its own delayed ad request, so two
     * calls would open the next screen twice.
     */
    public void initApp() {
        ZLog.log("initApp");

        //调试模式下检查权限配置
        checkPermiss();

        // 进行初始化完毕后操作，延时三秒执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread about 3000 ms after initApp, because the Handler was
                // created there.
                ZLog.log("启动页关闭");
                showStartAd();
            }
        }, 3000);
    }

    /**
     * Only does work in debug mode. It reads the requested permissions from the app's own manifest
     * and logs when that list cannot be read.
     */
    private void checkPermiss(){
        if(KSDK.isDebug){
            PackageManager pm = getPackageManager();

            try {
                // GET_PERMISSIONS is required for requestedPermissions to be filled in; without it
                // the field is null.
                PackageInfo info = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);

                // 获取所有权限名字
                String[] permissions = info.requestedPermissions;
                Log.i("name",info.packageName);

                if(permissions != null) {
                    for (int i=0; i<permissions.length; i++) {
                    }
                }else{
                    ZLog.log("权限配置[无法读取]");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void showStartAd() {
        ZLog.log("开屏广告调起展示");

        // 调起其它公司开屏广告展示
        StartAdHandler.getInstance().requestOtherStartAd(new CommonCallListener() {
            @Override
            public void onSuccess() {
                ZLog.log("广告调起展示成功");

                // 引导页开启
                startIntroductoryPages();
            }

            @Override
            public void onError(int code, String msg) {
                ZLog.log("广告调起展示失败，错误代码：" + code + "，错误信息：" + msg);

                // 引导页开启
                startIntroductoryPages();
            }
        });
    }

    /**
     * This screen finishes before AuthenticationActivity starts, and the zoom animations are then
     * applied through the activity returned by Utils.getContext().
     */
    public void startIntroductoryPages() {
        finish();
        Intent intent = new Intent(StartupPageActivity.this,
                AuthenticationActivity.class);
        startActivity(intent);
        ((Activity) Utils.getContext()).overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
    }

	@Override
	protected void onPause() {
		super.onPause();

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	
	@Override
	protected void onResume() {
		super.onResume();

	}

	// 请求权限的回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so the helper can handle results of requests it started.
		myPermission.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarded so the helper can decide whether all permissions are now granted and call its
		// listener.
		myPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

}
