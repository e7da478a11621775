/*
 * Turns a custom push message into a system notification. handlePushMessage checks the interrupt
 * setting and reads the JSON fields. It maps pushtype and product_id to an internal type, builds
 * an Intent for that type, and records some types in preferences along the way. showNotification
 * then drops ids already shown, using a dash-separated list in preferences, and posts the
 * notification. Any parse or number failure is caught and printed, so that message is dropped
 * without a notification.
 */
package com.jalvirex.limitup.android.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import br.ProductNameUtils;

import com.jalvirex.limitup.android.GuPingItemActivity;
import com.jalvirex.limitup.android.SplashTransparentActivity;
import com.jalvirex.sidiinfo.ztb.R;
import com.wedroid.framework.common.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

public class PushNotifier {

    public static void handlePushMessage(Context context, String data) {
        try {
            // Messages are shown when the setting is unset or "1"; any other stored value silences
            // all custom messages.
            String isInterupt = SharedPreferencesUtils.getString("setting", "interupt", context);

            if (isInterupt == null || "1".equals(isInterupt)) {

                // optString doesn't throw for absent keys; the parseInt calls below do throw on
                // non-numeric text, which ends in the catch.
                JSONObject msg = new JSONObject(data);
                String content = msg.optString("content");
                String pid = msg.optString("product_id");

                String pushType = msg.optString("pushtype");

                String article_id = msg.optString("article_id");
                String publish_date = msg.optString("publish_date");
                String title = "";
                // type starts at "0". A pushtype other than 1, 2 or 3, or pushtype 3 with an
                // unlisted product_id, therefore still takes the product branch.
                String type = "0";
                if ("1".equals(pushType)) {
                    title = ProductNameUtils.getProductName(pid, context);
                    type = "0";
                } else if ("2".equals(pushType)) {
                    type = "1";
                } else if ("3".equals(pushType)) {
                    if ("31".equals(pid)) {
                        type = "31";
                    }
                    if ("32".equals(pid)) {
                        type = "32";
                    }
                    if ("33".equals(pid)) {
                        type = "33";
                    }
                }
                Intent intent = null;
                // Product messages open the splash screen with the product id as an int extra, so
                // a non-numeric product_id throws and nothing is shown. The dedupe id is
                // publish_date with spaces removed plus the product id; for example, "A B" and "7"
                // give "AB7".
                if ("0".equals(type)) {
                    if (pid == null) {
                        pid = "";
                    }
                    title = ProductNameUtils.getProductName(pid, context);
                    intent = new Intent(context, SplashTransparentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("pid", Integer.parseInt(pid));
                    intent.putExtra("push", true);
                    intent.putExtra("type", "0");
                    if (publish_date != null) {
                        publish_date = publish_date.replaceAll(" ", "");
                        showNotification(context, title, publish_date + pid, content, intent);
                    } else {
                        showNotification(context, title, null, content, intent);
                    }

                } else if ("1".equals(type) || "31".equals(type) || "32".equals(type)) {

                    // Types 1, 31 and 32 open the splash screen with article_id as the int pid
                    // extra, so article_id must be numeric.
                    intent = new Intent(context, SplashTransparentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("pid", Integer.parseInt(article_id));
                    intent.putExtra("push", true);
                    intent.putExtra("type", type);

                    String date = "";
                    if ("1".equals(type)) {
                        date = "";
                    } else {
                        date = "";
                    }
                    // The current time, formatted and parsed as an int, is compared with the
                    // stored time. A gap above 3 clears that preference file before storing the
                    // new time, and a missing value is simply stored. The content saved below
                    // therefore lives until such a gap occurs.
                    SimpleDateFormat formatter = new SimpleDateFormat("");
                    String nowTime = formatter.format(new Date());
                    int time = Integer.parseInt(nowTime);
                    String preTime = SharedPreferencesUtils.getString(date, "time", context);
                    if (preTime != null) {
                        int v = time - Integer.parseInt(preTime);
                        if (v > 3) {
                            SharedPreferencesUtils.clear(date, context);
                            SharedPreferencesUtils.putString(date, "time", String.valueOf(time), context);
                        }
                    } else {
                        SharedPreferencesUtils.putString(date, "time", String.valueOf(time), context);
                    }

                    // 31 and 32 also raise the general and the per-type guping_remind flags.
                    if ("31".equals(type) || "32".equals(type)) {
                        SharedPreferencesUtils.putString("guping_remind", "remind", "1", context);
                        SharedPreferencesUtils.putString("guping_remind", "remind_new_" + type, "1", context);
                    }

                    // Content and title are kept per article id, with the title under the key
                    // article_id-title.
                    SharedPreferencesUtils.putString(date, article_id, content, context);
                    SharedPreferencesUtils.putString(date, article_id + "-" + "title", title, context);
                    //显示通知
                    showNotification(context, title, article_id, content, intent);

                } else if ("33".equals(type)) {
                    // Type 33 sets the same remind flags and opens GuPingItemActivity directly
                    // instead of the splash screen. It leaves the time-keyed preferences alone.
                    SharedPreferencesUtils.putString("guping_remind", "remind_new_" + type, "1", context);
                    SharedPreferencesUtils.putString("guping_remind", "remind", "1", context);
                    intent = new Intent(context, GuPingItemActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("", article_id);
                    intent.putExtra("push", true);
                    intent.putExtra("type", "33");
                    //显示通知
                    showNotification(context, title, article_id, content, intent);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * With a non-null id, skips ids already in the stored pushIds list, so a repeated push shows
     * once. Ids are stored with a trailing dash, and the check prefixes a dash so only whole
     * entries match: stored "12-34-" becomes "-12-34-", which contains "-34-" but not "-4-". Past
     * 100 characters, the list keeps what follows the first dash at or after length minus 80; at
     * length 120 that is the first dash from index 40. Errors in this check are printed, and the
     * notification still goes out.
     */
    private static void showNotification(Context context, String title, String id, String text, Intent intent) {
        if (id != null) {
            try {
                id = "" + id + "-";
                String preId = SharedPreferencesUtils.getString("pushIds", "pushIds", context);
                if (preId != null) {
                    if (!("-" + preId).contains("-" + id)) {
                        if (preId.length() > 100) {
                            preId = preId.substring(preId.indexOf("-", preId.length() - 80) + 1);
                        }
                        SharedPreferencesUtils.putString("pushIds", "pushIds", preId + id, context);
                    } else {
                        return;
                    }
                } else {
                    SharedPreferencesUtils.putString("pushIds", "pushIds", id, context);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.noti_logo, title, System.currentTimeMillis());
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // A random request code from 0 to 9999 keeps each PendingIntent distinct, so
        // FLAG_UPDATE_CURRENT rarely overwrites another notification's extras. The random notify
        // id likewise lets notifications stack, and a repeated number replaces the older one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(10000), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.tickerText = text;
        notification.setLatestEventInfo(context, title, text, pendingIntent);
        notification.when = System.currentTimeMillis();
        // Default sound, vibration and lights, with a custom vibration pattern and a green LED
        // blinking 300 ms on and 1000 ms off.
        notification.defaults = Notification.DEFAULT_ALL;
        notification.defaults = Notification.DEFAULT_ALL;
        notification.vibrate = new long[]{0, 100, 200, 300};
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.ledARGB = 0xff00ff00;
        notification.ledOnMS = 300; // 闪光时间，毫秒
        notification.ledOffMS = 1000;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        nm.notify(new Random().nextInt(10000), notification);
    }
}
