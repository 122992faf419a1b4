package org.cocos2dx.lib;

import android.util.Log;

/** Stand-in for the Cocos2d-x engine's Lua bridge: it logs the Lua global function called and its argument. */
public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "Cocos2dxLuaJavaBridge";

    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.d(TAG, luaFunctionName + " " + value);
    }
}
