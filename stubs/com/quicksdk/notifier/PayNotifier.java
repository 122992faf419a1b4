package com.quicksdk.notifier;

/** Stand-in for QuickSDK's PayNotifier: the callbacks the game implements. */
public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
    void onCancel(String cpOrderID);
    void onFailed(String cpOrderID, String code, String msg);
}
