/*
 * login calls the registered LoginNotifier's onSuccess before it returns, and neither method uses
 * its activity.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/** Stand-in for QuickSDK's User: login signs in a new local guest; role reports are logged. */
public class User {
    private static final String TAG = "QuickSDK.User";
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        String uid = UUID.randomUUID().toString();
        UserInfo guest = new UserInfo(uid, "guest-" + uid.substring(0, 8), UUID.randomUUID().toString());
        Log.d(TAG, "login guest uid=" + guest.getUID() + " name=" + guest.getUserName() + " token=" + guest.getToken());
        QuickSDK.getInstance().loginNotifier.onSuccess(guest);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.d(TAG, "setGameRoleInfo " + roleInfo + " submitted=" + isCreateRole);
    }
}
