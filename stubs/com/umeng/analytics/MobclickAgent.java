/*
 * Stand-in for the analytics SDK (com.umeng.analytics): an analytics service is not rebuilt;
 * the call the app makes when its process ends is only logged.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onKillProcess(Context context) {
        Log.i("MobclickAgent", "onKillProcess");
    }
}
