/*
 * Keeps a login flag in the "logininfoxml" store and, when the flag is "1", restores the watch
 * list, the user and the orders from that store into MyApplication.
 */
package br;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalvirex.limitup.android.application.MyApplication;
import com.jalvirex.limitup.android.bean.UserBean;
import com.wedroid.framework.common.PreferenceStore;

import java.util.List;

public class LoginInfoStore {

	private static final String PREFS_NAME = "logininfoxml";

	/** 登录成功，保存flag */
	public static void onLoginSuccess(Context context) {

		// 保存当前登录成功的标识
		PreferenceStore.putString(PREFS_NAME, "flag", "1", context);
	}

	public static void saveLoginFlag(Context context) {
	}

	public static void onLogout(Context context) {

	}

	/** 如果需要恢复用户登录信息 */
	public static void restoreIfNeeded(Context context) {
		String restorePref = "1";
		String xml = PreferenceStore.getString(PREFS_NAME, "flag", context);

		// Calling equals on the constant is null-safe, so a flag that was never saved just skips
		// the restore.
		if (restorePref.equals(xml)) {
			// 使用保存的信息恢复登录信息
			restoreLoginInfo(context);
		}
	}

	public static void clearSession(Context context) {

	}

	/** 恢复用户保存的登录信息 */
	public static void restoreLoginInfo(Context context) {

		try {

			// 自选股
			String xmlopstock = PreferenceStore.getString(PREFS_NAME, "optionStock", context);
			// The watch list is stored as the raw string, not parsed.
			MyApplication.setAttribute("optionStockList", xmlopstock);

			// UserBean
			String strUser = PreferenceStore.getString(PREFS_NAME, "userInfo", context);
			UserBean user = JSON.parseObject(strUser, UserBean.class);
			MyApplication.setCurrentUser(user);

			// 我的定单
			String strOrders = PreferenceStore.getString(PREFS_NAME, "orderInfo", context);
			// Parsing to a plain List does not build MyOrderBean objects as syncMyOrders does.
			List orderlist = JSON.parseObject(strOrders, List.class);

			MyApplication.setAttribute(
					PrefKeys.orderKey, orderlist);

		} catch (Exception e) {
			// An exception stops the rest, so a bad user string also leaves the orders unrestored.
			e.printStackTrace();
		}
	}

}
