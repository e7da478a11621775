/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * a "yyyy-MM-dd HH:mm:ss" time as a list shows it: "刚刚", minutes ago, the hour of today,
 * else month and day (with full, always the whole date and hour).
 */
package com.wedroid.framework.common;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static String formatTime(String date, Context context, boolean full) {
        try {
            Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            if (full) {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
            }
            long minutes = (System.currentTimeMillis() - time.getTime()) / 60000;
            if (minutes >= 0 && minutes < 1) {
                return "刚刚";
            } else if (minutes >= 0 && minutes < 60) {
                return minutes + "分钟前";
            } else if (DateUtils.daysAgo(date) == 0) {
                return new SimpleDateFormat("HH:mm").format(time);
            }
            return new SimpleDateFormat("MM-dd HH:mm").format(time);
        } catch (Exception e) {
            return date;
        }
    }
}
