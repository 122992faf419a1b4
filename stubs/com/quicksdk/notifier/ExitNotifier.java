package com.quicksdk.notifier;

/** Stand-in for QuickSDK's ExitNotifier: the callbacks the game implements. */
public interface ExitNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}
