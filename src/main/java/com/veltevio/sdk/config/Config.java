package com.veltevio.sdk.config;

/**
 * 从 AndroidManifest 的 meta-data 读取的SDK参数
 */
public class Config {

    public static String CP_APP_ID;
    public static String CP_APP_KEY;
}
