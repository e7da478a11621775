/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * reads the application's meta-data from the manifest.
 */
package com.wedroid.framework.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestUtil {
    public static String getMetaData(Context context, String name) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        return info.metaData == null ? null : info.metaData.getString(name);
    }
}
