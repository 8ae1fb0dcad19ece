/*
 * A mutable holder of an account balance. Money and frozen money are kept as text, and resultCode
 * and userId are ints that default to 0.
 */
package com.dorratro.infomodel;

/**
 * Account balance from account/show (UserAccountController.parseUserMoney).
 */
public class UserMoneyModel {
    /**
     * This is 0 until setResultCode runs, so an unset model reads as code 0.
     */
    private int resultCode;
    private int userId;
    /**
     * Both amounts stay text, and each is null until its setter runs.
     */
    private String money;
    private String freezeMoney;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(String freezeMoney) {
        this.freezeMoney = freezeMoney;
    }
}
