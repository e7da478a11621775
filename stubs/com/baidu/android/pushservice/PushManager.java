/*
 * Stand-in for the Baidu push SDK (com.baidu.android.pushservice): a push service is not rebuilt;
 * it keeps what the app gives it.
 */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushManager {
    public static int loginType = -1;
    public static String apiKey;
    public static final Map<Integer, CustomPushNotificationBuilder> builders = new HashMap<Integer, CustomPushNotificationBuilder>();

    public static void startWork(Context context, int type, String key) {
        loginType = type;
        apiKey = key;
    }

    public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
        builders.put(id, builder);
    }
}
