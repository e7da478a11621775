/*
 * Base Application that stores its application context in a static field during onCreate. Every
 * static helper here reads that field, so they work only after onCreate has run. Subclasses supply
 * the database helper and its version.
 */
package base;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

import com.wedroid.framework.common.ManifestUtil;
import com.wedroid.framework.module.db.DbHelper;

/**
 * 应用基类：保存全局 context，提供提示、设备标识与渠道
 */
public abstract class BaseApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String getImei() {
        // Returns the Settings.Secure ANDROID_ID value, not a hardware IMEI.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppChannel() {
        try {
            return ManifestUtil.getMetaData(context, "UMENG_CHANNEL");
        } catch (Exception e) {
            return "";
        }
    }

    public abstract DbHelper getDbHelper();

    public abstract int getDbVersion();
}
