/*
 * A static sInit flag makes init run its setup once per process and turns every later call into a
 * no-op.
 */
package com.veltevio.sdk.dynamic.delegate;

import android.util.Log;

public class DelegateManager {

    private static boolean sInit = false;

    /**
     * 每个进程只初始化一次
     */
    public static void init() {
        if (sInit) {
            return;
        }
        sInit = true;
        Log.d("DelegateManager", "delegates initialized");
    }
}
