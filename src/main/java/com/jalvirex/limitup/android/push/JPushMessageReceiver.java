/*
 * Receives push SDK broadcasts and dispatches on the intent action. A registration id is stored in
 * preferences under JPushRegId/regId, the same slot PushHelper.registerRegId writes. A custom
 * message's text is passed to PushNotifier.handlePushMessage, which may post a notification.
 * Notification-received, opened, rich-push, connection-change and any other actions are only
 * logged.
 */
package com.jalvirex.limitup.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wedroid.framework.common.LogUtils;
import com.wedroid.framework.common.SharedPreferencesUtils;

import pushsdk.JPushConstants;

public class JPushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // A null registration id is stored as an empty string, so readers of the slot always find
        // a value.
        if (JPushConstants.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushConstants.EXTRA_REGISTRATION_ID);
            LogUtils.debug(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            if (regId == null) {
                regId = "";
            }
            SharedPreferencesUtils.putString("JPushRegId", "regId", regId, context);
        } else if (JPushConstants.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.debug(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushConstants.EXTRA_MESSAGE));
            // The raw text is passed on unparsed; PushNotifier parses it as JSON and catches any
            // failure.
            PushNotifier.handlePushMessage(context, bundle.getString(JPushConstants.EXTRA_MESSAGE));
        } else if (JPushConstants.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.debug(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushConstants.EXTRA_NOTIFICATION_ID);
            LogUtils.debug(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if (JPushConstants.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.debug(TAG, "[MyReceiver] 用户点击打开了通知");
        } else if (JPushConstants.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils.debug(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushConstants.EXTRA_RICHPUSH_HTML));
        } else if(JPushConstants.ACTION_CONNECTION_CHANGE.equals(intent.getAction())){
            // A missing extra reads as false, meaning disconnected.
            boolean connected = intent.getBooleanExtra(JPushConstants.EXTRA_CONNECTION_CHANGE, false);
            LogUtils.warn(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            LogUtils.debug(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
