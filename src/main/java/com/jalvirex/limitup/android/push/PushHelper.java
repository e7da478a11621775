/*
 * Static helpers for push setup. registerRegId registers through JPushConstants and stores the
 * registration id; startPushService starts the PushManager service and installs a custom
 * notification style for it. onStartup and onShutdown do nothing.
 */
package com.jalvirex.limitup.android.push;

import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.wedroid.framework.common.SharedPreferencesUtils;

import pushsdk.JPushConstants;

public class PushHelper {
	public static void onStartup(Context context) {
	}

	public static void onShutdown(Context context) {
	}

	/**
	 * Writes the same preferences slot the receiver fills on ACTION_REGISTRATION_ID, with null
	 * stored as an empty string.
	 */
	public static void registerRegId(Context context) {
        JPushConstants.register(context);
        String regId = JPushConstants.getRegistrationId(context);
        if (regId == null) {
            regId = "";
        }
        SharedPreferencesUtils.putString("JPushRegId", "regId", regId, context);
	}

	public static void startPushService(Context context) {
		PushManager.startWork(context, 0, "");
		Resources resource = context.getResources();
		String pkgName = context.getPackageName();

		// build 自定义的 notification
		CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
				resource
						.getIdentifier("notification_custom_builder", "layout",
								pkgName),
				resource.getIdentifier("notification_icon", "", pkgName),
				resource.getIdentifier("notification_title", "", pkgName),
				resource.getIdentifier("notification_text", "", pkgName));
		// Layout and view ids are looked up by name at runtime, and getIdentifier returns 0 for a
		// name it can't find. Notifications cancel when tapped and use the default sound and
		// vibration.
		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE);
		// The status-bar icon is the app's own icon.
		cBuilder.setStatusbarIcon(context.getApplicationInfo().icon);
		cBuilder.setLayoutDrawable(resource.getIdentifier(
				"simple_notification_icon", "drawable", pkgName));

		// 设置自定义 notification 的样式
		PushManager.setNotificationBuilder(context, 1, cBuilder);
	}


}
