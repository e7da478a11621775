/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * cached replies, kept in the same store as PreferenceStore.
 */
package com.wedroid.framework.common;

import android.content.Context;

public class CacheUtils {
    public static String getString(String name, String key, Context context) {
        return PreferenceStore.getString(name, key, context);
    }

    public static void putString(String name, String key, String value, Context context) {
        PreferenceStore.putString(name, key, value, context);
    }
}
