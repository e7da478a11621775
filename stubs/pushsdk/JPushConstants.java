/*
 * Stand-in for the JPush client SDK: a push service is not rebuilt. It names the broadcast actions
 * and extras the app's receiver handles, and registers this device with an id of its own, which it
 * keeps and announces with the registration broadcast.
 */
package pushsdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class JPushConstants {
    public static final String ACTION_REGISTRATION_ID = "pushsdk.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "pushsdk.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "pushsdk.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "pushsdk.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "pushsdk.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "pushsdk.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "pushsdk.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "pushsdk.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "pushsdk.NOTIFICATION_ID";
    public static final String EXTRA_RICHPUSH_HTML = "pushsdk.HTML_PATH";
    public static final String EXTRA_CONNECTION_CHANGE = "pushsdk.CONNECTION_CHANGE";

    private static final String STORE = "pushsdk";

    public static void register(Context context) {
        String regId = getRegistrationId(context);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putString("regId", regId).commit();
        }
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, regId);
        context.sendBroadcast(intent);
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString("regId", null);
    }
}
