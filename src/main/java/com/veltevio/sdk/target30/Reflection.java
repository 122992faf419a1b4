/*
 * On Android 9 and later, exempts the process from the runtime's hidden-API checks, and earlier
 * versions return at once. Class.forName and Class.getDeclaredMethod are themselves fetched and
 * called through reflection to reach VMRuntime's getRuntime and setHiddenApiExemptions. Any
 * failure is only logged.
 */
package com.veltevio.sdk.target30;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Android 9 及以上解除隐藏API限制
 */
public class Reflection {

    private static final String TAG = "Reflection";

    /**
     * 通过反射调用 Class.getDeclaredMethod 取得 VMRuntime.setHiddenApiExemptions，让运行时豁免所有签名
     */
    public static void unseal(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            // A null parameter-types array means a method without parameters.
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);
            Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass,
                    "setHiddenApiExemptions", new Class[]{String[].class});
            Object runtime = getRuntime.invoke(null);
            // Class type descriptors all start with L, so this single prefix covers every class.
            setHiddenApiExemptions.invoke(runtime, new Object[]{new String[]{"L"}});
            Log.d(TAG, "hidden api exemptions set");
        } catch (Throwable e) {
            Log.e(TAG, "unseal failed: " + e);
        }
    }
}
