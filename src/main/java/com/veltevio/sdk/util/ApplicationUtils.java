/*
 * Keeps one Application in a static field for the process. getApplication gives null until
 * setApplication has run, and a later call replaces the stored value.
 */
package com.veltevio.sdk.util;

import android.app.Application;

/**
 * 保存应用的Application，供其它工具类使用
 */
public class ApplicationUtils {

    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
