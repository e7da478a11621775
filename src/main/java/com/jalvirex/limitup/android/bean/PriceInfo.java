/*
 * Holds a quote for one stock or index: code, market and name, price figures as doubles, and two
 * int ids, one of them a rank position. Request parsers fill it through the setters, and it
 * reaches callers inside the stock rank, day-info and history lists. Two quotes are equal when
 * market and code match, whatever their prices, so the same stock seen in two updates counts as
 * one entry.
 */
package com.jalvirex.limitup.android.bean;

public class PriceInfo {
    private String code;
    private String name;
    private String market;
    private double high;
    private double low;
    /**
     * Current price; the day-info test expects 10.5 for 平安银行.
     */
    private double now;
    private double uppercent;
    private double openT;
    private double openSzindexT;
    private int id;
    /**
     * Position in the stock rank list; the second entry has 2 in the tests.
     */
    private int stockIndex;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getNow() {
        return now;
    }

    public void setNow(double now) {
        this.now = now;
    }

    public double getUppercent() {
        return uppercent;
    }

    public void setUppercent(double uppercent) {
        this.uppercent = uppercent;
    }

    public double getOpenT() {
        return openT;
    }

    public void setOpenT(double openT) {
        this.openT = openT;
    }

    public double getOpenSzindexT() {
        return openSzindexT;
    }

    public void setOpenSzindexT(double openSzindexT) {
        this.openSzindexT = openSzindexT;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStockIndex() {
        return stockIndex;
    }

    public void setStockIndex(int stockIndex) {
        this.stockIndex = stockIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PriceInfo)) {
            return false;
        }
        PriceInfo other = (PriceInfo) o;
        // String.valueOf turns a null market or code into "null", so the comparison never throws,
        // and two quotes missing the same field still match.
        return String.valueOf(market).equals(String.valueOf(other.market)) && String.valueOf(code).equals(String.valueOf(other.code));
    }

    @Override
    public int hashCode() {
        // Market hash plus 31 times code hash, built from the same fields as equals, so equal
        // quotes always share a hash; overflow only wraps.
        return String.valueOf(market).hashCode() + 31 * String.valueOf(code).hashCode();
    }
}
