/*
 * Registers a listener on the stored Application that writes a debug line for each Activity
 * lifecycle event under TAG, such as "AppActivity onCreate". startSupervision reads the
 * Application from ApplicationUtils, so setApplication must have run first. Each callback only
 * passes its event name to log.
 */
package com.veltevio.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.veltevio.sdk.util.ApplicationUtils;

/**
 * 监听所有 Activity 的生命周期
 */
public class ActivityLifeCycleHelper {

    public static final String TAG = "ActivityLifeCycleHelper";

    /**
     * Each call adds another listener, so calling it twice logs every event twice.
     */
    public static void startSupervision() {
        ApplicationUtils.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                log(activity, "onCreate");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                log(activity, "onStart");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                log(activity, "onResume");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                log(activity, "onPause");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                log(activity, "onStop");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                log(activity, "onSaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                log(activity, "onDestroy");
            }
        });
    }

    private static void log(Activity activity, String event) {
        // Only the simple class name is logged, so activities with the same name in different
        // packages log the same line.
        Log.d(TAG, activity.getClass().getSimpleName() + " " + event);
    }
}
