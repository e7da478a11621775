/*
 * Holds one day of history from the day-info request: the date, several percentage figures kept as
 * strings, and two raw lists of PriceInfo entries. The day-info parser fills it through the
 * setters. The tests read both lists back as PriceInfo items and expect stockKongList to be empty,
 * not null, on a day that has no entries in it.
 */
package com.jalvirex.limitup.android.bean;

import java.util.List;

public class HistoryBean {
    private String date;
    private String szZf;
    private String zhZf;
    private String benifit;
    private String szZfBao;
    private String zhZfBao;
    private String benifitBao;
    /**
     * Raw List: callers cast its elements to PriceInfo.
     */
    private List stockList;
    /**
     * Second stock list of the day; for product 22 the tests find codes here that differ from
     * those in stockList.
     */
    private List stockKongList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSzZf() {
        return szZf;
    }

    public void setSzZf(String szZf) {
        this.szZf = szZf;
    }

    public String getZhZf() {
        return zhZf;
    }

    public void setZhZf(String zhZf) {
        this.zhZf = zhZf;
    }

    public String getBenifit() {
        return benifit;
    }

    public void setBenifit(String benifit) {
        this.benifit = benifit;
    }

    public String getSzZfBao() {
        return szZfBao;
    }

    public void setSzZfBao(String szZfBao) {
        this.szZfBao = szZfBao;
    }

    public String getZhZfBao() {
        return zhZfBao;
    }

    public void setZhZfBao(String zhZfBao) {
        this.zhZfBao = zhZfBao;
    }

    public String getBenifitBao() {
        return benifitBao;
    }

    public void setBenifitBao(String benifitBao) {
        this.benifitBao = benifitBao;
    }

    public List getStockList() {
        return stockList;
    }

    public void setStockList(List stockList) {
        this.stockList = stockList;
    }

    public List getStockKongList() {
        return stockKongList;
    }

    public void setStockKongList(List stockKongList) {
        this.stockKongList = stockKongList;
    }
}
