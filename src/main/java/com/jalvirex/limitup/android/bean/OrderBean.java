/*
 * Describes one price option of a product in whole numbers: product id, current and former price,
 * and the order cycle; for product 22 the tests read 128, 168 and 30.
 */
package com.jalvirex.limitup.android.bean;

public class OrderBean {
    private int productId;
    private int price;
    private int oldPrice;
    /**
     * Length of one subscription period; 30 in the tests for product 22.
     */
    private int orderCycle;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(int oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getOrderCycle() {
        return orderCycle;
    }

    public void setOrderCycle(int orderCycle) {
        this.orderCycle = orderCycle;
    }
}
