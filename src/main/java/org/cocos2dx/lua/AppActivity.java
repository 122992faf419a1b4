/*
 * Launcher activity that stores itself in the static mContext and registers the game's QuickSDK
 * callbacks through LuaJavaBridge. It then starts SDK init with the ids in Config. signIn starts a
 * QuickSDK login.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;

import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.veltevio.sdk.config.Config;

import org.cocos2dx.lib.LuaJavaBridge;

/**
 * 启动Activity，注册QuickSDK回调并初始化SDK
 */
public class AppActivity extends Activity {

    public static AppActivity mContext;

    public static AppActivity getContext() {
        return mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initQuickSDKNotifiers, which logs an error and registers nothing while
        // mContext is null.
        mContext = this;
        LuaJavaBridge.initQuickSDKNotifiers();
        Sdk.getInstance().init(this, Config.CP_APP_ID, Config.CP_APP_KEY);
    }

    /**
     * 调起QuickSDK登录
     */
    public void signIn() {
        User.getInstance().login(this);
    }
}
