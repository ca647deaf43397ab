/*
 * Setters just store their argument, with no range or null checks.
 */
package com.zeus.pay.api.entity;

/**
 * Stand-in for the Zeus SDK's payment parameters.
 */
public class PayParams {
    public enum UNIT {
        RMB_YUAN
    }

    public int price;
    public UNIT unit;
    public String productId;
    public String productName;
    public String productDesc;

    public void setPrice(int price) {
        this.price = price;
    }

    public void setUnit(UNIT unit) {
        this.unit = unit;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }
}
