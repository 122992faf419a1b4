package org.cocos2dx.lua;

import android.app.Application;

/**
 * 游戏Application基类，ThirdSdkApplication在其上初始化SDK
 */
public class GameApplication extends Application {
}
