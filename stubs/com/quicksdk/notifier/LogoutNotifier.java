package com.quicksdk.notifier;

/** Stand-in for QuickSDK's LogoutNotifier: the callbacks the game implements. */
public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}
