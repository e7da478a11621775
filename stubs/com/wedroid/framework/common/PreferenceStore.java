/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * strings kept in the SharedPreferences file named by the first argument; null removes the key.
 */
package com.wedroid.framework.common;

import android.content.Context;

public class PreferenceStore {
    public static String getString(String name, String key, Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(String name, String key, String value, Context context) {
        if (value == null) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().remove(key).commit();
        } else {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit();
        }
    }
}
