/*
 * Holds one entry of the live news feed: the full timestamp, a short display time, the title and
 * the source. Being Serializable, it can be put in an Intent or Bundle. Equality and hashing use
 * time and title together.
 */
package com.jalvirex.limitup.android.bean;

import java.io.Serializable;

public class LiveBean implements Serializable {
    private String date;
    private String time;
    /**
     * Display form of the time, such as "15:35" in the tests.
     */
    private String hour;
    private String title;
    private String from;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LiveBean)) {
            return false;
        }
        LiveBean other = (LiveBean) o;
        // Both fields go through String.valueOf, so a null time or title compares as "null" and
        // never throws.
        return String.valueOf(time).equals(String.valueOf(other.time)) && String.valueOf(title).equals(String.valueOf(other.title));
    }

    @Override
    public int hashCode() {
        // Time hash plus 31 times title hash, built from the same fields as equals; int overflow
        // only wraps.
        return String.valueOf(time).hashCode() + 31 * String.valueOf(title).hashCode();
    }
}
