/*
 * Sets up the app process in attachBaseContext. In every process it registers itself with
 * ApplicationUtils and starts activity lifecycle supervision. Only in the process whose name
 * equals the package name, and only once per process, it loads the native library, passes it the
 * base context, and copies the app id and key from manifest meta-data into Config.
 * Reflection.unseal and DelegateManager.init run after that on every call in every process, and
 * onCreate only defers to the parent.
 */
package com.veltevio.sdk.main;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.veltevio.sdk.bridge.ActivityLifeCycleHelper;
import com.veltevio.sdk.config.Config;
import com.veltevio.sdk.dynamic.delegate.DelegateManager;
import com.veltevio.sdk.target30.Reflection;
import com.veltevio.sdk.util.ApplicationUtils;
import com.veltevio.sdk.util.LogTool;
import com.veltevio.sdk.util.ManifestUtils;
import com.veltevio.sdk.util.NativeUtil;

import org.cocos2dx.lua.GameApplication;

/**
 * 自定义Application，继承自GameApplication
 * 仅在UI进程中初始化SDK
 */

public class ThirdSdkApplication extends GameApplication {

    /**
     * 是否已绕过限制
     */
    private static boolean sHasBypass;
    /**
     * Static, so it guards the one-time block for the whole process; it is set before the library
     * load, so a failed load is not retried by a later call.
     */
    private static boolean isInit = false;


    /**
     * 初始化SDK
     */
    @Override
    public void attachBaseContext(Context base) {

        // The parent call runs first so the base context is attached before getApplicationContext
        // is used further down.
        super.attachBaseContext(base);

        ApplicationUtils.setApplication(this);

        ActivityLifeCycleHelper.startSupervision();//监听所有 Activity 的生命周期

        // 只在ui进程中初始化一次
        if (isUIProcess(base) && !isInit) {
            isInit = true;

            // Must precede NativeUtil.javaInit; loadLibrary throws UnsatisfiedLinkError when the
            // library cannot be found, which aborts the rest of attachBaseContext.
            System.loadLibrary("apk-protect");
            //设置android上下文
            NativeUtil.javaInit(base);

            Bundle metaData = ManifestUtils.getManifestMetaData();
            if (metaData == null) {
                LogTool.e("IBridgeApi", "GP metaData is *NULL*!");
            } else {
                // Bundle.getInt returns 0 for an absent key, so the id becomes the string "0",
                // while getString yields null for a missing key.
                Config.CP_APP_ID = metaData.getInt("gp_cp_appid") + "";
                Config.CP_APP_KEY = metaData.getString("gp_cp_appkey");
            }

        }
        // Outside the UI-process guard, so these two calls run in every process.
        Reflection.unseal(getApplicationContext());
        DelegateManager.init();
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }


    /**
     * 判断当前进程名是否与包名一致
     *
     * @param context
     * @return
     */
    public boolean isUIProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        String processName = "";
        // Matches the current pid against the running process list; when no entry matches,
        // processName stays empty and the method returns false.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }
        // Example: a process named exactly the package name returns true, while one named package
        // plus ":remote" returns false.
        return TextUtils.equals(processName, context.getPackageName());
    }

}
