/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * logging through android.util.Log.
 */
package com.wedroid.framework.common;

public class LogUtil {
    public static void log(String tag, String msg) {
        LogUtils.d(tag, msg);
    }
}
