/*
 * Carries one article from the article requests: id, title, body, stock names, name:code pairs,
 * timestamps and read count, all as strings. Equality and hashing use only id, so two beans for
 * the same article compare equal even when their other fields differ.
 */
package com.jalvirex.limitup.android.bean;

public class InfoBean {
    private String id;
    private String title;
    private String content;
    /**
     * Stock names, each followed by a comma, such as "平安银行,万科A,".
     */
    private String stock;
    /**
     * Name:code pairs, each followed by a comma, such as "万科A:000002,".
     */
    private String stockCodeMarket;
    private String pid;
    private String time;
    private String date;
    private String readTimes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getStockCodeMarket() {
        return stockCodeMarket;
    }

    public void setStockCodeMarket(String stockCodeMarket) {
        this.stockCodeMarket = stockCodeMarket;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReadTimes() {
        return readTimes;
    }

    public void setReadTimes(String readTimes) {
        this.readTimes = readTimes;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof InfoBean)) {
            return false;
        }
        InfoBean other = (InfoBean) o;
        // String.valueOf maps a null id to "null", so a null id never throws and two beans with
        // null ids are equal.
        return String.valueOf(id).equals(String.valueOf(other.id));
    }

    @Override
    public int hashCode() {
        // Hashes the same string that equals compares, so equal beans always share a hash.
        return String.valueOf(id).hashCode();
    }
}
