/*
 * A mutable holder of one trade's money, remark and outTradeNo, all kept as text. Each field is
 * null until its setter runs.
 */
package com.dorratro.infomodel;

/**
 * A trade from trade/initpay (PayCtrl.handleTradeResponse).
 */
public class TradModel {
    /**
     * The money stays text, so callers parse it themselves.
     */
    private String money;
    private String remark;
    private String outTradeNo;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
