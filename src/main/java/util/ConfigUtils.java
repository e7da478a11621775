package util;

import android.content.Context;

public final class ConfigUtils {
    private ConfigUtils() {
    }

    // On unless configured otherwise; nothing configures it yet.
    public static boolean isExceptionHandlerEnabled(Context context) {
        return true;
    }
}
