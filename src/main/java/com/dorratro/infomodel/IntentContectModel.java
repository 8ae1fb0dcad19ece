/*
 * A mutable bag of screen arguments that the sender fills with setters. Each field starts at its
 * default, 0 for type and null for the rest. A receiver therefore sees null for any field the
 * sender left unset, such as the pay fields on a web screen.
 */
package com.dorratro.infomodel;

import java.io.Serializable;

/**
 * Passed between screens under "Intent_contect_tag". Web screens use type, title and sendMessage (the
 * page URL); the pay screens use money, outTradeNo, orderName and orderBody.
 */
public class IntentContectModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The default is 0 when the sender never calls setType.
     */
    private int type;
    private String title;
    private String sendMessage;
    /**
     * The amount stays text, so the pay screen gets it unparsed and must convert it itself.
     */
    private String money;
    private String outTradeNo;
    private String orderName;
    private String orderBody;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSendMessage() {
        return sendMessage;
    }

    public void setSendMessage(String sendMessage) {
        this.sendMessage = sendMessage;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderBody() {
        return orderBody;
    }

    public void setOrderBody(String orderBody) {
        this.orderBody = orderBody;
    }
}
