/*
 * Gathers the fields of one refund request: order, order goods and provider ids, whether goods are
 * returned, the refund amount, return quantity, description and express details. Each field has
 * one getter and setter that store the value as given, with no validation and no link between
 * fields, so callers fill it in any order.
 */
package com.dorratro.infomodel;

import java.math.BigDecimal;

public class OrderRefundModel {
    private String orderId;  //订单id
    private String orderGoodsId; //订单商品id
    private String providerId; //供应商id
    /**
     * A boxed Boolean that stays null until set; unboxing getIsRefundGoods into a boolean before
     * then throws NullPointerException.
     */
    private Boolean isRefundGoods; //是否是退货
    /**
     * Held as BigDecimal, so the amount keeps its exact decimal digits rather than a binary float
     * approximation.
     */
    private BigDecimal refundMoeny; //退款金额
    private int refundNumber; //退货数量
    /**
     * The only String here with a non-null default; the ids and the express number start null.
     */
    private String refundDescreption = ""; //退款描述
    private int expressId; //快递id
    private String expressNumber; //快递号码

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public Boolean getIsRefundGoods() {
        return isRefundGoods;
    }

    public void setIsRefundGoods(Boolean refundGoods) {
        isRefundGoods = refundGoods;
    }

    public BigDecimal getRefundMoeny() {
        return refundMoeny;
    }

    public void setRefundMoeny(BigDecimal refundMoeny) {
        this.refundMoeny = refundMoeny;
    }

    public int getRefundNumber() {
        return refundNumber;
    }

    public void setRefundNumber(int refundNumber) {
        this.refundNumber = refundNumber;
    }

    public String getRefundDescreption() {
        return refundDescreption;
    }

    public void setRefundDescreption(String refundDescreption) {
        this.refundDescreption = refundDescreption;
    }

    public int getExpressId() {
        return expressId;
    }

    public void setExpressId(int expressId) {
        this.expressId = expressId;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }
}
