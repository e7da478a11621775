/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * a "yyyy-MM-dd" date described as 今天, 昨天 or its day of the week.
 */
package com.wedroid.framework.common;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getDateDescription(String date, Context context) {
        try {
            long days = daysAgo(date);
            if (days == 0) {
                return "今天";
            } else if (days == 1) {
                return "昨天";
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    static long daysAgo(String date) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date day = format.parse(date.substring(0, 10));
        Date today = format.parse(format.format(new Date()));
        return (today.getTime() - day.getTime()) / (24L * 3600 * 1000);
    }
}
