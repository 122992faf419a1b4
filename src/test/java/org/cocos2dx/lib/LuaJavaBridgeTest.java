/*
 * Robolectric tests of the static methods Lua calls on LuaJavaBridge, run against the QuickSDK and
 * Lua-bridge stubs and checked through log lines read with StartUpTest.logs. launch builds
 * AppActivity, whose onCreate registers the notifiers and runs SDK init. The reset before each
 * test clears the bridge's isQuickSDKInitialized flag and AppActivity.mContext. Calls into Lua are
 * read back from Cocos2dxLuaJavaBridge lines made of the function name, a space and a JSON
 * argument.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.lua.StartUpTest.logs;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.veltevio.sdk.config.Config;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The calls the Lua scripts make, in the app as it starts: ThirdSdkApplication from the manifest, then AppActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaJavaBridgeTest {

    private AppActivity activity;

    /** The bridge's state is static and outlives each test's app; start each test as a fresh process would. */
    @Before
    public void resetProcessState() throws Exception {
        // Reached by reflection because the flag is private, so renaming it breaks every test
        // here.
        Field initialized = LuaJavaBridge.class.getDeclaredField("isQuickSDKInitialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        AppActivity.mContext = null;
    }

    private void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Gives the JSON after the first logged call of function by cutting off the name and one
     * space, so "gOnSwitchAccountCallback {..}" yields "{..}". It fails with all bridge lines when
     * none matches.
     */
    private static JSONObject luaCall(String function) throws Exception {
        for (String msg : logs("Cocos2dxLuaJavaBridge")) {
            if (msg.startsWith(function + " ")) {
                return new JSONObject(msg.substring(function.length() + 1));
            }
        }
        throw new AssertionError("Lua " + function + " not called: " + logs("Cocos2dxLuaJavaBridge"));
    }

    private static boolean logged(String tag, String part) {
        return logs(tag).stream().anyMatch(msg -> msg.contains(part));
    }

    @Test
    public void launchRegistersCallbacksAndSdkReportsInitSuccess() {
        launch();
        assertTrue(logs(LuaJavaBridge.TAG).contains("QuickSDK init success"));
        // A second call after a successful init only logs that it is already done.
        LuaJavaBridge.initQuickSDKNotifiers();
        assertTrue(logs(LuaJavaBridge.TAG).contains("QuickSDK notifiers already initialized"));
    }

    @Test
    public void notifiersWaitForTheActivity() {
        // With no activity yet, mContext is null, so this call registers nothing and leaves the
        // later launch free to register.
        LuaJavaBridge.initQuickSDKNotifiers();
        assertTrue(logs(LuaJavaBridge.TAG).contains("AppActivity.mContext is null, cannot initialize QuickSDK notifiers"));
        assertFalse(logs(LuaJavaBridge.TAG).contains("QuickSDK notifiers setup completed"));
        launch();
        assertTrue(logs(LuaJavaBridge.TAG).contains("QuickSDK init success"));
    }

    @Test
    public void failedSdkInitLetsTheNextCallRegisterAgain() {
        String key = Config.CP_APP_KEY;
        // An empty key makes the stub Sdk.init fail with code -1. The finally block restores the
        // key because Config is static and shared with later tests in this JVM.
        Config.CP_APP_KEY = "";
        try {
            launch();
        } finally {
            Config.CP_APP_KEY = key;
        }
        assertTrue(logs(LuaJavaBridge.TAG).contains("QuickSDK init failed: -1"));
        // A failed init leaves the flag clear, so this call registers again, giving two
        // setup-completed lines.
        LuaJavaBridge.initQuickSDKNotifiers();
        assertEquals(2, logs(LuaJavaBridge.TAG).stream().filter("QuickSDK notifiers setup completed"::equals).count());
    }

    @Test
    public void keyValueStoreKeepsValuesAndGivesDefaultsForUnknownKeys() {
        LuaJavaBridge.setInt("level", 7);
        LuaJavaBridge.setString("name", "hero");
        assertEquals(7, LuaJavaBridge.getInt("level"));
        assertEquals("hero", LuaJavaBridge.getString("name", "x"));
        assertEquals(3, LuaJavaBridge.getInt("unknown", 3));
        // Without a default, unknown keys give 0 for ints and null for strings.
        assertEquals(0, LuaJavaBridge.getInt("unknown"));
        assertEquals("x", LuaJavaBridge.getString("unknown", "x"));
        assertNull(LuaJavaBridge.getString("unknown"));
    }

    @Test
    public void notificationsAndRedeliveryCheckLogTheirCall() {
        LuaJavaBridge.putNotify(4, 1, 3600, "Energy", "full");
        LuaJavaBridge.removeNotify(4, 1);
        LuaJavaBridge.checkRedelivery();
        // removeNotify logs only its first argument, and the list must match these three lines in
        // this order.
        assertEquals(List.of("putNotify() 4 1 3600 Energy full", "removeNotify() 4", "checkRedelivery called"),
                logs(LuaJavaBridge.TAG));
    }

    @Test
    public void obbPathIsTheActivitysObbDirectory() {
        ShadowEnvironment.addExternalDir("sdcard");
        launch();
        assertEquals(activity.getObbDir().getAbsolutePath(), LuaJavaBridge.getObbPath());
    }

    @Test
    public void loginHandsTheAccountToLua() throws Exception {
        launch();
        LuaJavaBridge.showLogin();
        // The stub login logs its random guest first. Lua must get the same account, with uid as
        // username, user name as account and token as session.
        String guest = logs("QuickSDK.User").get(0);
        JSONObject account = luaCall("gSetUserNameAndSession");
        assertEquals("login guest uid=" + account.getString("username") + " name=" + account.getString("account")
                + " token=" + account.getString("session"), guest);
        assertTrue(account.getBoolean("checked"));
    }

    @Test
    public void payHandsTheOrderToBillingAndEndsUnpaid() {
        launch();
        LuaJavaBridge.pay("{\"order_id\":\"o-1\",\"charge_plan\":\"gems_60\",\"amount\":6,\"name\":\"60 gems\",\"count\":5}");
        // Order id, plan, name and amount pass through, while count is sent as 1 and the JSON's 5
        // is ignored. The stub then reports the payment failed.
        assertEquals(List.of("pay cpOrderID=o-1 goodsID=gems_60 goodsName=60 gems amount=6 count=1"),
                logs("QuickSDK.Payment"));
        assertTrue(logged(LuaJavaBridge.TAG, "Pay failed - cpOrderID: o-1"));
    }

    @Test
    public void payWithoutOrderIdOrValidJsonReachesNoPayment() {
        launch();
        // A missing order_id and text that isn't JSON each log a JSON parsing error and reach no
        // Payment call.
        LuaJavaBridge.pay("{\"charge_plan\":\"gems_60\",\"amount\":6}");
        LuaJavaBridge.pay("not json");
        assertTrue(logs("QuickSDK.Payment").isEmpty());
        assertEquals(2, logs(LuaJavaBridge.TAG).stream().filter(msg -> msg.startsWith("JSON parsing error")).count());
    }

    @Test
    public void roleReportIsSubmittedOnlyForRoleCreation() {
        launch();
        LuaJavaBridge.outGameInfo("{\"sceneValue\":1,\"serverId\":\"12\",\"playerId\":\"r9\",\"playerName\":\"Ann\",\"playerLevel\":3}");
        LuaJavaBridge.outGameInfo("{\"sceneValue\":2,\"playerId\":\"r9\"}");
        LuaJavaBridge.outGameInfo("{bad");
        List<String> reports = logs("QuickSDK.User");
        // Scene 1 is submitted as role creation, scene 2 is logged with submitted=false, and the
        // bad JSON logs nothing, so there are two reports. The server name falls back to a fixed
        // text and vip to 0.
        assertEquals(2, reports.size());
        assertTrue(reports.get(0), reports.get(0).startsWith("setGameRoleInfo serverID=12 serverName=游戏服务器 roleID=r9 roleName=Ann level=3 vip=0"));
        assertTrue(reports.get(0).endsWith("submitted=true"));
        assertTrue(reports.get(1).endsWith("submitted=false"));
        assertTrue(logged(LuaJavaBridge.TAG, "outGameInfo JSON解析错误"));
    }

    @Test
    public void logoutRunsTheSdkExit() {
        launch();
        LuaJavaBridge.logout();
        assertTrue(logs(LuaJavaBridge.TAG).contains("Exit success"));
    }

    @Test
    public void sdkLogoutAndAccountSwitchReachLua() throws Exception {
        launch();
        // Calls the registered notifiers directly, as the SDK's own screens would. Logout reaches
        // Lua as gOnLogoutCallback with true.
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u-2", "second", "t-2"));
        assertTrue(logs("Cocos2dxLuaJavaBridge").contains("gOnLogoutCallback true"));
        JSONObject account = luaCall("gOnSwitchAccountCallback");
        assertEquals("u-2", account.getString("username"));
        assertEquals("t-2", account.getString("session"));
        assertEquals("second", account.getString("account"));
    }
}
