/*
 * Runs the push path under Robolectric: broadcasts to the app's receiver, PushNotifier turning
 * push JSON into notifications, SplashTransparentActivity routing a tapped notification, and
 * PushHelper configuring the Baidu PushManager. The helpers read notifications from the shadow
 * NotificationManager, take the intent saved in a notification's PendingIntent, and scan the log
 * under the receiver's tag. Each helper that sends something idles the main looper afterwards, so
 * receivers have run before the next assertion.
 */
package com.jalvirex.limitup.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import br.PrefKeys;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.jalvirex.limitup.android.GuPingItemActivity;
import com.jalvirex.limitup.android.MainActivity;
import com.jalvirex.limitup.android.SplashTransparentActivity;
import com.jalvirex.limitup.android.application.MyApplication;
import com.jalvirex.limitup.android.bean.MyOrderBean;
import com.wedroid.framework.common.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import pushsdk.JPushConstants;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> posted() {
        ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        return nm.getAllNotifications();
    }

    /**
     * Robolectric keeps the intent a PendingIntent was built with, so the target activity and
     * extras of a tap can be checked without tapping.
     */
    private static Intent opened(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private void broadcast(String action, String extra, Object value) {
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        // putExtra overloads are chosen at compile time, so each value is cast to its own type;
        // this lets the receiver read it back with getIntExtra or getBooleanExtra rather than as a
        // string.
        if (value instanceof Integer) {
            intent.putExtra(extra, (Integer) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(extra, (Boolean) value);
        } else {
            intent.putExtra(extra, (String) value);
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushMessageReceiver")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void appStartRegistersAndReceiverStoresRegId() {
        // The id is already present when the test starts, so registration runs during app startup.
        String regId = JPushConstants.getRegistrationId(app);
        assertNotNull(regId);
        // the registration broadcast of the app's start is still queued: the receiver stores the id
        SharedPreferencesUtils.putString("JPushRegId", "regId", null, app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(regId, SharedPreferencesUtils.getString("JPushRegId", "regId", app));
    }

    @Test
    public void receiverHandlesEachAction() {
        // This first idle drains the broadcasts queued at startup, so the later log checks only
        // see what these broadcasts cause.
        shadowOf(Looper.getMainLooper()).idle();
        // A pushtype 3 message (daily comment) posts exactly one notification. The actions after
        // it only log what they received, and each check looks for its own value in that log.
        broadcast(JPushConstants.ACTION_MESSAGE_RECEIVED, JPushConstants.EXTRA_MESSAGE,
                "{\"pushtype\":\"3\",\"product_id\":\"33\",\"article_id\":\"69\",\"content\":\"c\"}");
        assertEquals(1, posted().size());
        broadcast(JPushConstants.ACTION_NOTIFICATION_RECEIVED, JPushConstants.EXTRA_NOTIFICATION_ID, 7);
        assertTrue(logged("通知的ID: 7"));
        broadcast(JPushConstants.ACTION_NOTIFICATION_OPENED, JPushConstants.EXTRA_MESSAGE, "");
        assertTrue(logged("用户点击打开了通知"));
        broadcast(JPushConstants.ACTION_RICHPUSH_CALLBACK, JPushConstants.EXTRA_RICHPUSH_HTML, "rich.html");
        assertTrue(logged("rich.html"));
        broadcast(JPushConstants.ACTION_CONNECTION_CHANGE, JPushConstants.EXTRA_CONNECTION_CHANGE, true);
        assertTrue(logged("connected state change to true"));
    }

    @Test
    public void productPushOnceThenOff() {
        // The notifier looks up the product id among the orders stored under orderKey to get the
        // title. Product 5 therefore yields the title 短线精选, while the content becomes the ticker
        // text.
        List orders = new ArrayList();
        MyOrderBean order = new MyOrderBean();
        order.setProductId("5");
        order.setProductName("短线精选");
        orders.add(order);
        MyApplication.setAttribute(PrefKeys.orderKey, orders);
        String msg = "{\"pushtype\":\"1\",\"product_id\":\"5\",\"content\":\"今日金股\",\"publish_date\":\"2024-05-06 09:30\"}";
        PushNotifier.handlePushMessage(app, msg);
        assertEquals(1, posted().size());
        Notification n = posted().get(0);
        assertEquals("短线精选", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("今日金股", String.valueOf(n.tickerText));
        Intent tap = opened(n);
        // The tap opens the splash screen. The product id arrives as the int 5, parsed from the
        // JSON string, with push true and type "0" for a product push.
        assertEquals(SplashTransparentActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(5, tap.getIntExtra("pid", 0));
        assertTrue(tap.getBooleanExtra("push", false));
        assertEquals("0", tap.getStringExtra("type"));

        // Sending the same message again leaves the count at one.
        PushNotifier.handlePushMessage(app, msg);
        assertEquals(1, posted().size());
        // With interupt set to "0", a message with a new publish time still adds no second
        // notification.
        SharedPreferencesUtils.putString("setting", "interupt", "0", app);
        PushNotifier.handlePushMessage(app, msg.replace("09:30", "14:30"));
        assertEquals(1, posted().size());
        // MyApplication attributes are static, so the order list is removed to keep it out of
        // later tests.
        MyApplication.removeAttribute(PrefKeys.orderKey);
    }

    @Test
    public void dailyCommentPushSetsRemindAndOpensArticle() {
        PushNotifier.handlePushMessage(app, "{\"pushtype\":\"3\",\"product_id\":\"33\",\"article_id\":\"69\",\"content\":\"c\"}");
        // A daily-comment push raises both the general remind flag and one keyed by its product
        // id, so remind_new_33 for product 33.
        assertEquals("1", SharedPreferencesUtils.getString("guping_remind", "remind", app));
        assertEquals("1", SharedPreferencesUtils.getString("guping_remind", "remind_new_33", app));
        Intent tap = opened(posted().get(0));
        assertEquals(GuPingItemActivity.class.getName(), tap.getComponent().getClassName());
        // Here type carries the product id as a string, not the "0" used for product pushes.
        assertEquals("33", tap.getStringExtra("type"));
        assertTrue(tap.getBooleanExtra("push", false));
    }

    private Intent splash(String type, int pid) {
        Intent intent = new Intent(app, SplashTransparentActivity.class)
                .putExtra("pid", pid).putExtra("push", true).putExtra("type", type);
        // The splash screen must finish itself in onCreate. The intent it started next is what
        // routing produced, so the helper returns it.
        SplashTransparentActivity activity = Robolectric.buildActivity(SplashTransparentActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashOpensMainOrArticle() {
        // Type "0" leads to MainActivity. Any other type, such as "31", opens GuPingItemActivity
        // with the int pid passed on as the string id "69".
        assertEquals(MainActivity.class.getName(), splash("0", 5).getComponent().getClassName());
        Intent article = splash("31", 69);
        assertEquals(GuPingItemActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("69", article.getStringExtra("id"));
        assertEquals("31", article.getStringExtra("type"));
    }

    @Test
    public void startPushServiceHandsBuilderToPushManager() {
        // The stub PushManager only records its arguments. The assertions therefore read back what
        // PushHelper passed: login type 0, an empty API key, and a builder under id 1 with
        // auto-cancel, sound and vibration, and the app icon in the status bar.
        PushHelper.startPushService(app);
        assertEquals(0, PushManager.loginType);
        assertEquals("", PushManager.apiKey);
        CustomPushNotificationBuilder builder = PushManager.builders.get(1);
        assertEquals(Notification.FLAG_AUTO_CANCEL, builder.flags);
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, builder.defaults);
        assertEquals(app.getApplicationInfo().icon, builder.statusbarIcon);
    }
}
