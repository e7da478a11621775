/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * the same store as PreferenceStore, and a whole file can be emptied.
 */
package com.wedroid.framework.common;

import android.content.Context;

public class SharedPreferencesUtils {
    public static String getString(String name, String key, Context context) {
        return PreferenceStore.getString(name, key, context);
    }

    public static void putString(String name, String key, String value, Context context) {
        PreferenceStore.putString(name, key, value, context);
    }

    public static void clear(String name, Context context) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
