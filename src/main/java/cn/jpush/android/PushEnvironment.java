/*
 * Holds process-wide push state in static fields and runs one-time startup in init. init checks
 * the native SDK version, then records the package, label, icon, version, start time and session
 * id, and reads the app key and channel from manifest meta-data. If those checks pass, it may
 * register an uncaught-exception handler and then binds PushService; PushServiceConnection fills
 * pushService once the bind completes. Log and property text come from STRINGS, which the static
 * initializer fills when the class loads, before init can run. A failed check returns false and
 * leaves started unset, so a later call tries again.
 */
package cn.jpush.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.android.service.PushProtocol;
import cn.jpush.android.service.PushService;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import monitor.UncaughtExceptionHandler;

import setup.ContextSetup;

import util.ConfigUtils;
import util.ContextUtils;
import util.Logger;
import util.StringUtils;

public final class PushEnvironment {
    /**
     * Set by readMetaData from the raw meta-data value; it is lowercased only when it passes the
     * 24-character check, so after a failed check it still holds the raw value.
     */
    public static String appKey;
    public static String appName;
    /**
     * The application context taken in init, not the caller's context.
     */
    public static Context appContext;
    public static String packageName;
    public static int versionCode;
    public static String versionName;
    /**
     * Resource id of the application icon; 0 means none is declared, which init logs but accepts.
     */
    public static int icon;

    /**
     * Null until onServiceConnected runs after the bind in init, and set back to null on
     * disconnect, so callers must check it before use.
     */
    public static PushServiceInterface pushService;
    public static long startTime;
    public static String sessionId;

    /**
     * Twenty-two entries read by direct index; entry 11 is the first argument of every log call in
     * this class.
     */
    private static final String[] STRINGS;

    public static boolean initialized;
    /**
     * Becomes true only after every check in init has passed, just before the service bind.
     */
    private static AtomicBoolean started;

    public static boolean debugMode;
    public static boolean silentMode;
    public static boolean testMode;

    public static boolean pushEnabled;

    /**
     * One shared connection object, so every bind from this class reports to the same callbacks.
     */
    private static ServiceConnection serviceConnection;

    // Decodes the string table, then sets the remaining static defaults.
    static {
        // Fills the table one slot per pass of the outer loop; step and index together act as a
        // small state machine.
        String[] strings = new String[22];
        int index = 0;
        String encoded = "";
        // step starts at -1, so the default case runs first and stores slot 0; case n then stores
        // slot n+1, up to case 20, which stores slot 21.
        int step = -1;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int ready;
            if (length <= 1) {
                ready = 0;
            } else {
                ready = 1;
            }
            while (true) {
                if (ready == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // The key for each character depends on its position mod 5 and cycles
                        // through five fixed values.
                        switch (keyPos % 5) {
                            case 0:
                                key = 57;
                                break;
                            case 1:
                                key = 53;
                                break;
                            case 2:
                                key = 54;
                                break;
                            case 3:
                                key = 91;
                                break;
                            default:
                                key = 34;
                                break;
                        }
                        // Each character is XORed in place with its key, and the buffer becomes
                        // the decoded entry.
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    ready = 1;
                    continue;
                }
                if (length <= pos) {
                    // Interning makes equal decoded strings share one instance.
                    String value = new String(chars).intern();
                    switch (step) {
                        case 0:
                            strings[index] = value;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            strings[index] = value;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            strings[index] = value;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            strings[index] = value;
                            index = 5;
                            encoded = "";
                            step = 4;
                            continue outer;
                        case 4:
                            strings[index] = value;
                            index = 6;
                            encoded = "";
                            step = 5;
                            continue outer;
                        case 5:
                            strings[index] = value;
                            index = 7;
                            encoded = "";
                            step = 6;
                            continue outer;
                        case 6:
                            strings[index] = value;
                            index = 8;
                            encoded = "";
                            step = 7;
                            continue outer;
                        case 7:
                            strings[index] = value;
                            index = 9;
                            encoded = "";
                            step = 8;
                            continue outer;
                        case 8:
                            strings[index] = value;
                            index = 10;
                            encoded = "";
                            step = 9;
                            continue outer;
                        case 9:
                            strings[index] = value;
                            index = 11;
                            encoded = "";
                            step = 10;
                            continue outer;
                        case 10:
                            strings[index] = value;
                            index = 12;
                            encoded = "";
                            step = 11;
                            continue outer;
                        case 11:
                            strings[index] = value;
                            index = 13;
                            encoded = "";
                            step = 12;
                            continue outer;
                        case 12:
                            strings[index] = value;
                            index = 14;
                            encoded = "";
                            step = 13;
                            continue outer;
                        case 13:
                            strings[index] = value;
                            index = 15;
                            encoded = "";
                            step = 14;
                            continue outer;
                        case 14:
                            strings[index] = value;
                            index = 16;
                            encoded = "";
                            step = 15;
                            continue outer;
                        case 15:
                            strings[index] = value;
                            index = 17;
                            encoded = "";
                            step = 16;
                            continue outer;
                        case 16:
                            strings[index] = value;
                            index = 18;
                            encoded = "";
                            step = 17;
                            continue outer;
                        case 17:
                            strings[index] = value;
                            index = 19;
                            encoded = "";
                            step = 18;
                            continue outer;
                        case 18:
                            strings[index] = value;
                            index = 20;
                            encoded = "";
                            step = 19;
                            continue outer;
                        case 19:
                            strings[index] = value;
                            index = 21;
                            encoded = "";
                            step = 20;
                            continue outer;
                        case 20:
                            strings[index] = value;
                            // The table and the remaining static defaults are assigned only here,
                            // after the last slot is filled, so each static final is assigned
                            // exactly once.
                            STRINGS = strings;
                            initialized = false;
                            started = new AtomicBoolean(false);
                            startTime = 0L;
                            sessionId = "";
                            debugMode = false;
                            silentMode = false;
                            testMode = false;
                            pushEnabled = true;
                            serviceConnection = new PushServiceConnection();
                            break outer;
                        default:
                            strings[index] = value;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                ready = 0;
            }
        }
    }

    /**
     * synchronized so that two threads cannot both see started as false and bind the service
     * twice.
     */
    public static synchronized boolean init(Context context) {
        // After one full success, later calls return true at once and repeat none of the setup.
        if (started.get()) {
            return true;
        }

        Logger.verbose();

        // These two setup calls come before the version check, so they have already run even when
        // init later returns false.
        ContextUtils.init(context.getApplicationContext());

        ContextSetup.init(context);

        // The native version check comes before any field is set; on failure started stays false,
        // so a later call repeats it.
        if (!checkSdkVersion()) {
            Logger.error(STRINGS[11], STRINGS[14]);
            return false;
        }

        packageName = context.getPackageName();
        appContext = context.getApplicationContext();
        startTime = PushConfigUtil.getStartTime();
        sessionId = PushConfigUtil.getSessionId();

        // Null here means the package lookup threw NameNotFoundException, which getAppInfo has
        // already logged.
        ApplicationInfo appInfo = getAppInfo(context);
        if (appInfo == null) {
            Logger.error(STRINGS[11], STRINGS[19]);
            return false;
        }

        icon = appInfo.icon;
        // A missing icon is only logged; init continues.
        if (icon == 0) {
            Logger.error(STRINGS[11], STRINGS[13]);
        }
        PackageManager packageManager = context.getPackageManager();
        appName = packageManager.getApplicationLabel(appInfo).toString();

        // Any exception in this block, including one from a null versionName, is caught and logged
        // at info level, and init carries on.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
            // Long names are cut to their first 30 characters; for example, a 35-character name
            // keeps characters 0 to 29.
            if (versionName.length() > 30) {
                versionName = versionName.substring(0, 30);
            }
        } catch (Exception ex) {
            Logger.info(STRINGS[11], STRINGS[12]);
        }

        /* Check if AppKey exists. */
        if (!readMetaData(context)) {
            return false;
        }

        // The handler is registered only on API 14 or later, only when the context passed in is an
        // Application, and only if ConfigUtils enables it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && context instanceof Application) {
            UncaughtExceptionHandler.enabled = ConfigUtils.isExceptionHandlerEnabled(context);
            if (UncaughtExceptionHandler.enabled) {
                UncaughtExceptionHandler.register((Application) context.getApplicationContext());
            }
        }
        // These two system properties are set only on API level 8.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
            System.setProperty(STRINGS[16], STRINGS[17]);
            System.setProperty(STRINGS[15], STRINGS[18]);
        }

        // Set before bindService, so a call that comes later returns true even while the bind is
        // still pending.
        started.set(true);

        Intent serviceIntent = new Intent();
        serviceIntent.setClass(context, PushService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; pushService is filled only in
        // the later onServiceConnected callback.
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        Logger.debug();

        return true;
    }

    /**
     * Returns true only when the native library reports version 200 or higher; for example, 199
     * fails and 200 passes.
     */
    private static boolean checkSdkVersion() {
        boolean correct = false;
        int sdkVersion = 0;
        try {
            sdkVersion = PushProtocol.GetSdkVersion();
            new StringBuilder(STRINGS[20]).append(sdkVersion);
            Logger.debug();
        } catch (UnsatisfiedLinkError e) {
            Logger.error(STRINGS[11], STRINGS[21]);
            e.printStackTrace();
        }

        if (sdkVersion >= 200) {
            correct = true;
        }
        return correct;
    }

    /**
     * Returns true only when meta-data holds an app key of exactly 24 characters, and then stores
     * it lowercased; null meta-data, an empty key, a key of the wrong length or a failed package
     * lookup all return false.
     */
    private static boolean readMetaData(Context context) {
        try {
            // GET_META_DATA is needed here, because without that flag appInfo.metaData would not
            // be filled.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) {
                Logger.info(STRINGS[11], STRINGS[4]);
                return false;
            }
            Bundle metaData = appInfo.metaData;

            if (metaData != null) {
                appKey = metaData.getString(STRINGS[5]);
                if (StringUtils.isEmpty(appKey)) {
                    Logger.error(STRINGS[11], STRINGS[10]);
                } else if (appKey.length() != 24) {
                    Logger.error(STRINGS[11], STRINGS[0] + appKey + STRINGS[7]);
                    PushConfigUtil.reportCode(context, 1008);
                } else {
                    // The key is lowercased with the device's default locale before it is stored.
                    appKey = appKey.toLowerCase(Locale.getDefault());
                    Logger.info(STRINGS[11], STRINGS[8] + appKey);
                    PushConfigUtil.setAppKey(appKey);

                    String channel = metaData.getString(STRINGS[9]);
                    // The channel is normalized before the empty check, so a value that normalizes
                    // to empty counts as missing; a missing channel still lets the method return
                    // true.
                    channel = StringUtils.normalize(channel);
                    if (StringUtils.isEmpty(channel)) {
                        Logger.info(STRINGS[11], STRINGS[3]);
                    } else {
                        Logger.info(STRINGS[11], STRINGS[6] + channel);
                        PushConfigUtil.setChannel(channel);
                    }

                    return true;
                }
            } else {
                Logger.info(STRINGS[11], STRINGS[2]);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn(STRINGS[11], STRINGS[1], e);
        }

        return false;
    }

    /**
     * Looks up the application without meta-data, using flags 0, and returns null after logging if
     * the package is not found.
     */
    private static ApplicationInfo getAppInfo(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.infoWithCause(STRINGS[11], STRINGS[1], e);
        }
        return appInfo;
    }
}
