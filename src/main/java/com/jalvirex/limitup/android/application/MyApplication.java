/*
 * Holds app-wide static state: a registry of open activities keyed by simple class name, a lazily
 * created attribute map, the current user, and cached device and version values. exitApp and
 * resetForAccount tear this state down, and resetState nulls the maps so later accessors create
 * them again. The instance installs itself as the default uncaught exception handler, which clears
 * state, starts a CrashReportThread and exits. forceLogout posts to LoginConflictHandler, stores
 * the cleared user and exits after two seconds.
 */
package com.jalvirex.limitup.android.application;

import android.app.Activity;
import android.os.Handler;
import android.os.Process;

import br.AccountUtils;

import base.BaseApplication;

import com.jalvirex.limitup.android.bean.UserBean;
import com.jalvirex.limitup.android.push.PushHelper;
import com.umeng.analytics.MobclickAgent;
import com.wedroid.framework.common.AppUtils;
import com.wedroid.framework.module.db.DbHelper;
import com.wedroid.framework.module.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MyApplication extends BaseApplication implements Thread.UncaughtExceptionHandler {
    public static boolean hasUpdate = false;
    public static boolean hasNetwork = false;
    public static boolean pushEnabled = false;
    public static boolean tradeMode = false;
    public static boolean nightMode = false;
    public static String aesIv = "YOUR_AES_IV";
    public static String aesKey = "YOUR_AES_KEY";
    /**
     * Milliseconds uncaughtException waits for the crash report thread; a value of 0 would make
     * join wait with no limit.
     */
    public static long requestTimeout = 7000;
    static String versionName;
    public static final String baseUrl = "http://www.service.example:9000/app";
    public static final String shareUrl = "http://www.service.example:9000/app/appshare.share";
    public static final String commonUrl = "http://www.service.example:6000/cgi-bin/common/Common?";

    /**
     * Maps an activity's simple class name to the activity, so registering a second instance of
     * the same class replaces the first.
     */
    private static Map activities;
    public static String publicKey;
    private static Map attributes;
    public static String deviceId;
    public static String marketUrlOverride;
    private static final String defaultMarketUrl = "http://wxhq.essence.com.cn/market/json";
    public static boolean accountSwitching;

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed before the push calls, so a crash during push setup already goes through
        // uncaughtException.
        Thread.setDefaultUncaughtExceptionHandler(this);
        PushHelper.onShutdown(context);
        PushHelper.registerRegId(context);

    }

    public static UserBean currentUser;
    static Handler loginConflictHandler = new LoginConflictHandler();

    /**
     * Uses the built-in market URL only while no override has been set.
     */
    public static String getMarketUrl() {
        return (null != marketUrlOverride) ? marketUrlOverride : defaultMarketUrl;
    }

    public static Object getAttribute(String k) {
        if (null == attributes) {
            return null;
        }
        return attributes.get(k);
    }

    public static void removeAttribute(String k) {
        if (null != attributes) {
            attributes.remove(k);
        }
    }

    /**
     * Creates the map on first write; until then getAttribute returns null and removeAttribute
     * does nothing.
     */
    public static void setAttribute(String k, Object v) {
        if (null == attributes) {
            attributes = new HashMap();
        }
        attributes.put(k, v);
    }

    public static Map getActivities() {
        if (null == activities) {
            activities = new HashMap();
        }
        return activities;
    }

    /**
     * getActivities never returns null, so the check always passes; the entry is removed even when
     * no activity was registered under the name.
     */
    public static void finishActivityByName(String activityName) {
        if (null != getActivities()) {
            Activity activity = (Activity) getActivities().get(activityName);
            if (activity != null) {
                activity.finish();
            }
            getActivities().remove(activityName);
        }
    }

    /**
     * Looks up by simple class name, so it finishes whichever instance is registered under that
     * name, not necessarily the one passed in.
     */
    public static void removeActivity(Activity activity) {
        if (null != getActivities()) {
            String name = activity.getClass().getSimpleName();
            Activity other = (Activity) getActivities().get(name);
            if (null != other) {
                other.finish();
            }
            getActivities().remove(name);
        }
    }

    /**
     * Runs on the calling thread: the handler message triggers the credential update and toast,
     * the cleared user is saved, and the two-second sleep matches the delay promised in the toast
     * before exitApp and System.exit.
     */
    public static void forceLogout(String message) {
        try {
            loginConflictHandler.sendEmptyMessage(0);
            setCurrentUser(null);
            AccountUtils.saveUserToStore(context);
            Thread.sleep(2000);
            exitApp();
            System.exit(-1);
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void exitApp() {
        currentUser = null;
        // The loop only reads the key set; clearing waits until after the loop, so no
        // ConcurrentModificationException is thrown.
        Set<String> names = getActivities().keySet();
        for (String key : names) {
            Activity activity = (Activity) getActivities().get(key);
            if (null != activity) {
                activity.finish();
            }
        }
        getActivities().clear();
        if (null != attributes) {
            attributes.clear();
        }
        HttpUtils.clearRequests();
        resetState();
    }

    /**
     * Finishes every registered activity except the one whose simple name matches the given
     * activity; the registry is still cleared, so that activity must register again to be tracked.
     */
    public static void resetForAccount(Activity activity) {
        currentUser = null;
        String current = activity.getClass().getSimpleName();
        Set<String> names = getActivities().keySet();
        for (String key : names) {
            Activity other = (Activity) getActivities().get(key);
            if (!current.equals(key)) {
                if (null != other) {
                    other.finish();
                }
            }
        }
        getActivities().clear();
        // currentUser was just set to null, so getCurrentUser calls restoreUser before its result
        // is passed here.
        AccountUtils.saveOrClearCredentials(getCurrentUser(), activity, 0);
        if (null != attributes) {
            attributes.clear();
        }
        accountSwitching = false;
        HttpUtils.clearRequests();
        resetState();
    }

    public static void doNothing() {
    }

    /**
     * 注册一个activity
     *
     * @param activity
     */
    public static void registerActivity(Activity activity) {
        String name = activity.getClass().getSimpleName();
        getActivities().put(name, activity);
    }

    public static void persistUser() {
        AccountUtils.syncMyOrders(context);
    }

    /**
     * Calls restoreUser whenever there is no user or it has no id, then returns currentUser, which
     * can still be null.
     */
    public static UserBean getCurrentUser() {
        if (currentUser == null || currentUser.getUserId() == null) {
            AccountUtils.restoreUser(context);
        }
        return currentUser;
    }

    public static String getAppDeviceId() {
        // Cached after the first non-null result; a null result is fetched again on the next call.
        if (null == deviceId) {
            deviceId = AccountUtils.getChannelCode(context);
        }
        return deviceId;
    }

    public static String getVersionName() {
        if (null == versionName) {
            versionName = AppUtils.getVersionName(context);
        }
        return versionName;
    }

    /**
     * Unlike the version name, the code is read again on every call.
     */
    public static int getVersionCode() {
        return AppUtils.getVersionCode(context);
    }

    public static void setCurrentUser(UserBean user) {
        currentUser = user;
    }

    private static void resetState() {
        currentUser = null;
        activities = null;
        attributes = null;
        publicKey = null;
    }

    /**
     * State is cleared and analytics flushed before the report starts; join returns after
     * requestTimeout ms (7000 by default) even if the report is still running, and System.exit
     * then ends the process.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        //清除数据
        currentUser = null;
        exitApp();
        MobclickAgent.onKillProcess(getApplicationContext());
        Thread report = new CrashReportThread(this, ex);
        report.start();
        try {
            report.join(requestTimeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        System.exit(-1);
    }

    @Override
    public DbHelper getDbHelper() {
        return null;
    }

    @Override
    public int getDbVersion() {
        return 1;
    }
}
