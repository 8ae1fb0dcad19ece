/*
 * Getters and setters for a delivery option's price and description, both held as strings. Nothing
 * is validated or formatted here.
 */
package com.dorratro.request.model;

/**
 * 配送类型
 */

public class DeliverModel {

    /*配送费用*/
    private String deliverPrice;

    /*配送类型*/
    private String deliverDesc;

    public String getDeliverPrice() {
        return deliverPrice;
    }

    public void setDeliverPrice(String deliverPrice) {
        this.deliverPrice = deliverPrice;
    }

    public String getDeliverDesc() {
        return deliverDesc;
    }

    public void setDeliverDesc(String deliverDesc) {
        this.deliverDesc = deliverDesc;
    }
}
