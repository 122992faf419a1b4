package com.veltevio.sdk.util;

import android.content.Context;

/**
 * apk-protect 原生库的入口
 */
public class NativeUtil {

    /**
     * 把Android上下文交给原生库
     */
    public static native void javaInit(Context context);
}
