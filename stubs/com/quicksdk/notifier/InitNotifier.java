package com.quicksdk.notifier;

/** Stand-in for QuickSDK's InitNotifier: the callbacks the game implements. */
public interface InitNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}
