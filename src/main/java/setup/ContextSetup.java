/*
 * Passes the application context, not the caller's own context, to ContextUtils, so the stored
 * reference outlives any single activity.
 */
package setup;

import android.content.Context;

import util.ContextUtils;

public final class ContextSetup {
    private ContextSetup() {
    }

    public static void init(Context context) {
        ContextUtils.init(context.getApplicationContext());
    }
}
