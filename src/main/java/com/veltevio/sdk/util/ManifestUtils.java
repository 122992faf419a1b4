/*
 * Reads the app's own manifest meta-data through the PackageManager of the Application held by
 * ApplicationUtils, so setApplication must have run first.
 */
package com.veltevio.sdk.util;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestUtils {

    /**
     * 读取应用自身 AndroidManifest 中的 meta-data，读不到时返回null
     */
    public static Bundle getManifestMetaData() {
        Application application = ApplicationUtils.getApplication();
        try {
            return application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // Logs through LogTool and returns null, the same result a manifest without meta-data
            // gives.
            LogTool.e("ManifestUtils", "getManifestMetaData failed: " + e.getMessage());
            return null;
        }
    }
}
