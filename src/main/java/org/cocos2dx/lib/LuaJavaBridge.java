/*
 * Static entry points, meant to be called from the Lua layer, that bridge the game to QuickSDK.
 * initQuickSDKNotifiers registers callbacks. Login and account-switch successes are turned into a
 * JSON object with username, session, account and checked fields and passed to Lua global
 * functions, and a logout success sends Lua the string "true". pay and outGameInfo parse JSON
 * strings into QuickSDK OrderInfo and GameRoleInfo objects, using defaults for absent optional
 * keys. Two static maps act as a key-value store that Lua can write and read back.
 */
package org.cocos2dx.lib;

import android.util.Log;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class LuaJavaBridge {
	// Log tag
	public static final String TAG = "LuaJavaBridge";

	/**
	 * Ints and strings live in separate maps, so a key stored with setInt is not visible to
	 * getString and the reverse.
	 */
	private static final Map<String, Integer> sIntValue = new HashMap<String, Integer>();
	private static final Map<String, String> sStringValue = new HashMap<String, String>();

	// QuickSDK初始化标志
	private static boolean isQuickSDKInitialized = false;


	// 支付信息兼容类，用于JSON解析
	public static class PayInfoCompat {
		/**
		 * pay fills only order_id, charge_plan, amount, name, server_id, username, role_id,
		 * role_create_time and goods_desc; the other fields keep Java defaults.
		 */
		public String order_id;
		public String charge_plan;
		public int amount;
		public String name;
		public int count;
		public int seq;
		public int gold;
		public String plan;
		public String goods_desc;
		public int server_id;
		public String username;
		public String role_id;
		public String role_create_time;
		public boolean enabled;
		public String ditch;
		public String url;
		public int type_index;
		public int present;
		public int first_multiply;
		public int add_flag;
	}

	// Payload数据类
	public static class Payload {
		public String productId;
		public String orderId;
		public String developerPayload;
		public String purchaseToken;
		public long purchaseTime;
		public int purchaseState;

		public Payload() {
		}
	}

	public static void setInt(String key, int value) {
		sIntValue.put(key, value);
	}

	/**
	 * Returns the stored value if the key was ever set, otherwise defaultVal; the one-argument
	 * overload uses 0.
	 */
	public static int getInt(String key, int defaultVal) {
		if (sIntValue.containsKey(key)) {
			return sIntValue.get(key);
		} else {
			return defaultVal;
		}
	}

	public static int getInt(String key) {
		return getInt(key, 0);
	}

	public static void setString(String key, String value) {
		sStringValue.put(key, value);
	}

	/**
	 * The test is containsKey, not a null check, so a key explicitly set to null returns null
	 * rather than defaultVal.
	 */
	public static String getString(String key, String defaultVal) {
		if (sStringValue.containsKey(key))
			return sStringValue.get(key);
		else
			return defaultVal;
	}

	public static String getString(String key) {
		return getString(key, null);
	}

	public static void putNotify(int notify_id, int notify_days, long notify_time_sec, String title, String message) {
		Log.d(TAG, "putNotify() " + notify_id + " " + notify_days + " " + notify_time_sec + " " + title + " " + message);
	}

	public static void removeNotify(int notify_id, int notify_day) {
		Log.d(TAG, "removeNotify() " + notify_id);
	}

	/**
	 * Absolute path of the OBB directory of the context that AppActivity.getContext returns.
	 */
	public static String getObbPath() {
		return AppActivity.getContext().getObbDir().getAbsolutePath();
	}

	public static void showLogin() {
		Log.d(TAG, "showLogin called");
		AppActivity.mContext.signIn();
	}

	/**
	 * Parses the JSON into an OrderInfo and a GameRoleInfo and starts a QuickSDK payment on
	 * AppActivity.mContext; the outcome arrives only through the PayNotifier.
	 */
	public static void pay(String cp_param) {
		Log.d(TAG, "pay called with: " + cp_param);

		// 使用JSONObject解析JSON参数
		PayInfoCompat payInfo = new PayInfoCompat();
		String serverName = "";
		int playerLevel = 1;
		int vipLevel = 0;
		long gameBalance = 0;

		// order_id and charge_plan use getString, so if either is missing the catch logs and
		// returns before any payment starts; all other keys fall back to defaults.
		try {
			JSONObject jsonObject = new JSONObject(cp_param);

			// 解析QuickSDK需要的支付参数
			payInfo.order_id = jsonObject.getString("order_id");
			payInfo.charge_plan = jsonObject.getString("charge_plan");
			payInfo.amount = jsonObject.optInt("amount", 0);
			payInfo.name = jsonObject.optString("name", "");
			// Defaults to 1 and is turned into a string for GameRoleInfo below.
			payInfo.server_id = jsonObject.optInt("server_id", 1);
			payInfo.username = jsonObject.optString("player_name", "");
			payInfo.role_id = jsonObject.optString("role_id", "0");
			// Default is current time in whole seconds: 5000 ms gives "5".
			payInfo.role_create_time = jsonObject.optString("role_create_time", String.valueOf(System.currentTimeMillis() / 1000));
			payInfo.goods_desc = jsonObject.optString("goods_desc", "钻石礼包");

			// 扩展参数（可选）
			serverName = jsonObject.optString("server_name", "游戏服务器");
			playerLevel = jsonObject.optInt("level", 1);
			vipLevel = jsonObject.optInt("vip_level", 0);
			gameBalance = jsonObject.optLong("game_balance", 0);

		} catch (JSONException e) {
			Log.e(TAG, "JSON parsing error: " + e.getMessage());
			return;
		}

		// 构建GameRoleInfo对象
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(String.valueOf(payInfo.server_id));
		gameRoleInfo.setServerName(serverName);
		gameRoleInfo.setGameRoleName(payInfo.username);
		gameRoleInfo.setGameRoleID(payInfo.role_id);
		gameRoleInfo.setRoleCreateTime(payInfo.role_create_time);
		gameRoleInfo.setGameUserLevel(String.valueOf(playerLevel));
		gameRoleInfo.setVipLevel(String.valueOf(vipLevel));
		gameRoleInfo.setGameBalance(String.valueOf(gameBalance));
		gameRoleInfo.setPartyName("");

		// 构建OrderInfo对象
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(payInfo.order_id);
		orderInfo.setGoodsName(payInfo.name);
		// Count is always 1 and the parsed count field is not consulted; amount is the JSON
		// amount, or 0 when absent.
		orderInfo.setCount(1);
		orderInfo.setAmount(payInfo.amount);
		orderInfo.setGoodsID(payInfo.charge_plan);
		orderInfo.setGoodsDesc(payInfo.goods_desc);
		orderInfo.setExtrasParams(""); // 自定义参数

		// 执行QuickSDK支付
		Payment.getInstance().pay(AppActivity.mContext, orderInfo, gameRoleInfo);
	}

	public static void checkRedelivery() {
		Log.d(TAG, "checkRedelivery called");
	}

	public static void initQuickSDKNotifiers() {
		Log.d(TAG, "initQuickSDKNotifiers called");

		// 避免重复初始化QuickSDK通知器
		if (isQuickSDKInitialized) {
			Log.d(TAG, "QuickSDK notifiers already initialized");
			return;
		}

		try {
			// 检查AppActivity.mContext是否为null
			if (AppActivity.mContext == null) {
				Log.e(TAG, "AppActivity.mContext is null, cannot initialize QuickSDK notifiers");
				return;
			}

			// Each setter returns the QuickSDK instance, so all six notifiers are registered in
			// one chained expression.
			QuickSDK.getInstance()
				// 设置初始化回调
				.setInitNotifier(new InitNotifier() {
					@Override
					public void onSuccess() {
						Log.d(TAG, "QuickSDK init success");
						// Success makes later calls to initQuickSDKNotifiers return early; failure
						// clears the flag so registration can be repeated.
						isQuickSDKInitialized = true;
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.e(TAG, "QuickSDK init failed: " + code);
						isQuickSDKInitialized = false;
					}
				})

				// 设置登录回调
				.setLoginNotifier(new LoginNotifier() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						if (userInfo != null) {
							Log.d(TAG, "Login success - UserID: " + userInfo.getUID() +
									", UserName: " + userInfo.getUserName());

							// 构造客户端账户JSON数据
							try {
								JSONObject jsonObject = new JSONObject();
								// The UID goes under "username" and the display name under
								// "account"; "checked" is always true.
								jsonObject.put("username", userInfo.getUID());
								jsonObject.put("session", userInfo.getToken());
								jsonObject.put("account", userInfo.getUserName());
								jsonObject.put("checked", true);

								// 调用Lua层的gSetUserNameAndSession，将账户信息和token传递给游戏层
								Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("gSetUserNameAndSession", jsonObject.toString());
								Log.d(TAG, "Called Lua callback with login data for UserID: " + userInfo.getUID());

							} catch (JSONException e) {
								Log.e(TAG, "JSON construction error: " + e.getMessage());
							}
							// Runs after the Lua call even when building the JSON failed; it only
							// logs.
							submitUserInfo();
						}
					}

					@Override
					public void onCancel() {
						Log.d(TAG, "Login cancelled");
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.e(TAG, "Login failed: " + code);
					}
				})

				// 设置登出回调
				.setLogoutNotifier(new LogoutNotifier() {
					@Override
					public void onSuccess() {
						Log.d(TAG, "Logout success");
						// 通知Lua层登出成功
						Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("gOnLogoutCallback", "true");
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.e(TAG, "Logout failed: " + code);
					}
				})

				// 设置切换账户回调
				.setSwitchAccountNotifier(new SwitchAccountNotifier() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						// A null userInfo is ignored; otherwise the same JSON shape as login goes
						// to gOnSwitchAccountCallback, and submitUserInfo is not called here.
						if (userInfo != null) {
							Log.d(TAG, "Switch account success - UserID: " + userInfo.getUID());

							// 构造客户端账户JSON数据
							try {
								JSONObject jsonObject = new JSONObject();
								jsonObject.put("username", userInfo.getUID());
								jsonObject.put("session", userInfo.getToken());
								jsonObject.put("account", userInfo.getUserName());
								jsonObject.put("checked", true);

								// 通知Lua层切换账号成功
								Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("gOnSwitchAccountCallback", jsonObject.toString());
								Log.d(TAG, "切换账号回调已调用,新账号: " + userInfo.getUID());

							} catch (JSONException e) {
								Log.e(TAG, "切换账号JSON构造错误: " + e.getMessage());
							}
						}
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.e(TAG, "Switch account failed: " + code);
					}

					@Override
					public void onCancel() {
						Log.d(TAG, "Switch account cancelled");
					}
				})

				// 设置支付回调
				.setPayNotifier(new PayNotifier() {
					@Override
					public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
						// Payment outcomes are only logged; no Lua function is called for success,
						// cancel or failure.
						Log.d(TAG, "Pay success - sdkOrderID: " + sdkOrderID + ", cpOrderID: " + cpOrderID);
					}

					@Override
					public void onCancel(String cpOrderID) {
						Log.d(TAG, "Pay cancelled - cpOrderID: " + cpOrderID);
					}

					@Override
					public void onFailed(String cpOrderID, String code, String msg) {
						Log.e(TAG, "Pay failed - cpOrderID: " + cpOrderID + ", message: " + code);
					}
				})

				// 设置退出回调
				.setExitNotifier(new ExitNotifier() {
					@Override
					public void onSuccess() {
						Log.d(TAG, "Exit success");
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.e(TAG, "Exit failed: " + code);
					}
				});

			Log.d(TAG, "QuickSDK notifiers setup completed");

		} catch (Exception e) {
			Log.e(TAG, "initQuickSDKNotifiers failed: " + e.getMessage(), e);
		}
	}

	/**
	 * 已废弃，仅输出日志
	 * 注意：角色信息上报已改由Lua层通过outGameInfo方法主动调用
	 */
	private static void submitUserInfo() {
		Log.d(TAG, "submitUserInfo被调用,但已废弃。角色信息上报已改由Lua层通过outGameInfo方法主动调用。");
	}

	/**
	 * 角色信息上报（由Lua层主动调用）
	 *
	 * @param roleInfoJson 角色信息JSON字符串，包含以下字段：
	 *                     - serverId: 服务器ID
	 *                     - serverName: 服务器名称
	 *                     - playerId: 角色ID
	 *                     - playerName: 角色名
	 *                     - playerLevel: 角色等级
	 *                     - vipLevel: VIP等级
	 *                     - power: 角色战力
	 *                     - roleSex: 角色性别
	 *                     - professionid: 职业ID
	 *                     - profession: 职业名称
	 *                     - partyid: 帮派ID
	 *                     - factionName: 帮派名称
	 *                     - partyroleid: 帮派角色ID
	 *                     - partyrolename: 帮派角色名称
	 *                     - friendlist: 好友列表
	 *                     - roleCTime: 角色创建时间
	 *                     - coin: 游戏币/元宝余额
	 *                     - sceneValue: 场景值（0:登录 1:创建角色 2:升级 3:退出）
	 */
	public static void outGameInfo(String roleInfoJson) {
		Log.d(TAG, "outGameInfo called with: " + roleInfoJson);

		try {
			JSONObject jsonObject = new JSONObject(roleInfoJson);

			// 解析场景值
			int sceneValue = jsonObject.optInt("sceneValue", 0);
			// Only sceneValue 1 sets the submit flag passed to setGameRoleInfo; sceneValue 2, or
			// an absent key defaulting to 0, reports with the flag false.
			boolean isSubmitInfo = sceneValue == 1; // 1:创建角色需要提交
			String sceneName = "";
			// sceneName only feeds the final log message; values outside 0 to 3 map to the
			// unknown-scene label.
			switch (sceneValue) {
				case 0:
					sceneName = "登录";
					break;
				case 1:
					sceneName = "创建角色";
					break;
				case 2:
					sceneName = "升级";
					break;
				case 3:
					sceneName = "退出";
					break;
				default:
					sceneName = "未知场景";
					break;
			}

			// 创建QuickSDK角色信息对象
			GameRoleInfo gameRoleInfo = new GameRoleInfo();

			// 设置服务器信息
			String serverName = jsonObject.optString("serverName", "游戏服务器");
			// optInt accepts both 12 and "12", giving "12"; a non-numeric value falls back to 1.
			gameRoleInfo.setServerID(String.valueOf(jsonObject.optInt("serverId", 1)));
			gameRoleInfo.setServerName(serverName);

			// 设置角色基本信息
			String playerId = jsonObject.optString("playerId", "0");
			String playerName = jsonObject.optString("playerName", "玩家");
			int playerLevel = jsonObject.optInt("playerLevel", 1);
			int vipLevel = jsonObject.optInt("vipLevel", 0);

			gameRoleInfo.setGameRoleID(playerId);
			gameRoleInfo.setGameRoleName(playerName);
			gameRoleInfo.setGameUserLevel(String.valueOf(playerLevel));
			gameRoleInfo.setVipLevel(String.valueOf(vipLevel));

			// 设置游戏币/元宝余额
			String coin = jsonObject.optString("coin", "0");
			// Read as a string here, whereas pay reads game_balance as a long.
			gameRoleInfo.setGameBalance(coin);

			// 设置战力和帮派信息
			int power = jsonObject.optInt("power", 0);
			String partyName = jsonObject.optString("factionName", "");
			int partyId = jsonObject.optInt("partyid", 0);

			gameRoleInfo.setGameRolePower(String.valueOf(power));
			gameRoleInfo.setPartyName(partyName);
			// A missing partyid becomes the string "0".
			gameRoleInfo.setPartyId(String.valueOf(partyId));

			// 设置角色创建时间
			String roleCreateTime = jsonObject.optString("roleCTime", String.valueOf(System.currentTimeMillis() / 1000));
			gameRoleInfo.setRoleCreateTime(roleCreateTime);

			// 设置职业和性别信息
			int professionId = jsonObject.optInt("professionid", 0);
			String profession = jsonObject.optString("profession", "");
			String gender = jsonObject.optString("roleSex", "0");

			gameRoleInfo.setProfessionId(String.valueOf(professionId));
			gameRoleInfo.setProfession(profession);
			// Gender is passed as a string, "0" when absent.
			gameRoleInfo.setGameRoleGender(gender);

			// 设置帮派角色信息
			int partyRoleId = jsonObject.optInt("partyroleid", 0);
			String partyRoleName = jsonObject.optString("partyrolename", "");
			String friendList = jsonObject.optString("friendlist", "");

			gameRoleInfo.setPartyRoleId(String.valueOf(partyRoleId));
			gameRoleInfo.setPartyRoleName(partyRoleName);
			gameRoleInfo.setFriendlist(friendList);

			// 调用QuickSDK角色信息上报接口
			User.getInstance().setGameRoleInfo(AppActivity.mContext, gameRoleInfo, isSubmitInfo);

			// Logged only after setGameRoleInfo returns; an exception from that call goes to the
			// generic catch instead.
			Log.d(TAG, String.format("角色信息上报成功 - 场景:%s, 角色ID:%s, 角色名:%s, 等级:%d, VIP:%d, 服务器:%s",
					sceneName, playerId, playerName, playerLevel, vipLevel, serverName));

		} catch (JSONException e) {
			// Every field uses opt methods, so only the JSONObject constructor can throw
			// JSONException here; this catch must precede the Exception one.
			Log.e(TAG, "outGameInfo JSON解析错误: " + e.getMessage());
		} catch (Exception e) {
			Log.e(TAG, "outGameInfo调用失败: " + e.getMessage(), e);
		}
	}

	/**
	 * JNI游戏登出
	 * 调用QuickSDK的退出接口
	 */
	public static void logout() {
		Log.d(TAG, "jni game logout");
		// Calls Sdk.exit with AppActivity.mContext; the ExitNotifier registered in
		// initQuickSDKNotifiers only logs the result.
		Sdk.getInstance().exit(AppActivity.mContext);
	}
}
