/*
 * Holds one day's info record as string fields plus an untyped list of stock entries, exposed
 * through plain getters and setters with no checks or conversion. Every field starts as null until
 * a setter or a deserializer fills it.
 */
package com.jalvirex.limitup.android.bean;

import java.util.List;

public class DayInfoBean {
    private String content;
    private String dayinfoId;
    /**
     * Percent-like values are kept as strings, so any parsing or formatting is left to callers.
     */
    private String szUppercent;
    private String totaluppercent;
    private String todayTitle;//标题
    private String yesTitle;
    /**
     * Raw List, so the element type is not enforced and callers must cast entries.
     */
    private List stockInfos;//股票信息


    public String getTodayTitle() {
        return todayTitle;
    }

    public void setTodayTitle(String title) {
        this.todayTitle = title;
    }

    public String getYesTitle() {
        return yesTitle;
    }

    public void setYesTitle(String yesTitle) {
        this.yesTitle = yesTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDayinfoId() {
        return dayinfoId;
    }

    public void setDayinfoId(String dayinfoId) {
        this.dayinfoId = dayinfoId;
    }

    public String getSzUppercent() {
        return szUppercent;
    }

    public void setSzUppercent(String szUppercent) {
        this.szUppercent = szUppercent;
    }

    public String getMinusSz() {
        return minusSz;
    }

    public void setMinusSz(String minusSz) {
        this.minusSz = minusSz;
    }

    /**
     * Declared after its accessors but otherwise an ordinary field, starting null like the rest.
     */
    private String minusSz;

    public String getTotaluppercent() {
        return totaluppercent;
    }

    public void setTotaluppercent(String totaluppercent) {
        this.totaluppercent = totaluppercent;
    }

    public List getStockInfos() {
        return stockInfos;
    }

    public void setStockInfos(List stockInfos) {
        this.stockInfos = stockInfos;
    }
}
