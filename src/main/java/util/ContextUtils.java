/*
 * Keeps one static application context; init ignores null, so a later null call cannot erase a
 * context already stored.
 */
package util;

import android.content.Context;

public final class ContextUtils {
    private static Context appContext;

    private ContextUtils() {
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context;
        }
    }
}
