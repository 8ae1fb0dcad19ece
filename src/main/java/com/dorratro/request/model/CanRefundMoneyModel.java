package com.dorratro.request.model;

/**
 * The refundable amount of an order goods (getCanRefundMoney).
 */
public class CanRefundMoneyModel {
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
