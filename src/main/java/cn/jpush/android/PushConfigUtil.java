/*
 * Holds process-wide push settings. The start time and a random session id are fixed once, when
 * the class first loads, and stay the same for the life of the process. The app key and channel
 * are static fields that callers set.
 */
package cn.jpush.android;

import android.content.Context;

import java.util.UUID;

public final class PushConfigUtil {
    private static final long START_TIME = System.currentTimeMillis();
    private static final String SESSION_ID = UUID.randomUUID().toString();
    private static String appKey;
    private static String channel;

    private PushConfigUtil() {
    }

    public static long getStartTime() {
        return START_TIME;
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    // Nowhere to report to yet.
    public static void reportCode(Context context, int code) {
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setChannel(String name) {
        channel = name;
    }
}
