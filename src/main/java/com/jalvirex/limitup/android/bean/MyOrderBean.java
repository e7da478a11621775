/*
 * Describes one subscription the user holds: product id and name, type, owning user, and the
 * begin, end and order dates, all as strings. The order request fills a list of these. The account
 * sync stores that list under the "order" attribute, where the tests read the product name, user
 * id and order date back.
 */
package com.jalvirex.limitup.android.bean;

public class MyOrderBean {
    private String productId;
    private String productName;
    private String type;
    private String userId;
    private String beginDate;
    private String endDate;
    /**
     * The tests fill this from the reply's subscribe_date field.
     */
    private String orderDate;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }
}
