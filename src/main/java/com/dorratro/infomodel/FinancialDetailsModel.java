/*
 * An immutable record of one trade. Its values are fixed by the constructor and only getters
 * follow. Every value stays text as received, so callers parse the time or money themselves.
 */
package com.dorratro.infomodel;

import java.io.Serializable;

/**
 * One trade of trade/get (FinancialDetailsHttpController.parseTrades): type ("1".."4"), time
 * (epoch text), money, outTradeNo and tradeNo. Passed on under "financialDetailsModel".
 */
public class FinancialDetailsModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String dealType;
    private String dealTime;
    private String dealMoney;
    private String outTradeNo;
    private String tradeNo;

    /**
     * Arguments are stored by position. Swapping outTradeNo and tradeNo, both Strings, would still
     * compile but would mix the two numbers.
     */
    public FinancialDetailsModel(String type, String time, String money, String outTradeNo, String tradeNo) {
        this.dealType = type;
        this.dealTime = time;
        this.dealMoney = money;
        this.outTradeNo = outTradeNo;
        this.tradeNo = tradeNo;
    }

    public String getDealType() {
        return dealType;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getDealMoney() {
        return dealMoney;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
