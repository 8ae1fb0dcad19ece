/*
 * Holds one bank card bound by a user in public fields with matching getters and setters, and is
 * Serializable so it can be passed as a whole. The no-argument constructor sets the holder name,
 * card number, bank name and bank id to empty strings. The five-argument constructor copies
 * whatever it is given, including nulls.
 */
package com.dorratro.infomodel;

import java.io.Serializable;

/**
 * 用户银行卡model
 */
public class BankModel  implements Serializable {
    /**银行卡所属银行名称*/
    public String account_bank_card_type;
    /**银行卡—卡主姓名*/
    public String accout_card_name;
    /**银行卡—卡号*/
    public String accout_card_no;
    /**银行卡—所属银行名称*/
    public String  account_card_bank_name;
    /**银行卡ID号 */
    public String account_bank_id;
    /**用户绑卡记录id*/
    public int  accout_card_id;
    /** 银行的图标地址*/
    public String bank_icon_path;
    /**
     * 查询用户当前银行卡提现银行
     */
    public String enableOut;
    /**
     * 查询用户当前银行卡消费银行
     */
    public String enablePay;

    public String bank_code;

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getEnableOut() {
        return enableOut;
    }

    public void setEnableOut(String enableOut) {
        this.enableOut = enableOut;
    }

    public String getEnablePay() {
        return enablePay;
    }

    public void setEnablePay(String enablePay) {
        this.enablePay = enablePay;
    }

    public String getAccount_bank_card_type() {
        return account_bank_card_type;
    }

    public void setAccount_bank_card_type(String account_bank_card_type) {
        this.account_bank_card_type = account_bank_card_type;
    }

    public String getAccount_bank_id() {
        return account_bank_id;
    }

    public void setAccount_bank_id(String account_bank_id) {
        this.account_bank_id = account_bank_id;
    }

    public String getBank_icon_path() {
        return bank_icon_path;
    }

    public void setBank_icon_path(String bank_icon_path) {
        this.bank_icon_path = bank_icon_path;
    }

    /**
     * Only these four strings start empty; account_bank_card_type, bank_icon_path, enableOut,
     * enablePay and bank_code stay null, and accout_card_id stays 0.
     */
    public BankModel() {
        accout_card_name = "";
        accout_card_no = "";
        account_card_bank_name = "";
        account_bank_id = "";
    }

    /**
     * The arguments come in a different order from the field declarations: holder name, card
     * number, bank name, icon path, then bank id. The type, enable flags and bank_code stay null
     * here, and the card id stays 0.
     */
    public BankModel(String accout_card_name, String accout_card_no, String account_card_bank_name, String bank_icon_path, String account_bank_id) {
        this.accout_card_name = accout_card_name;
        this.accout_card_no = accout_card_no;
        this.account_card_bank_name = account_card_bank_name;
        this.bank_icon_path = bank_icon_path;
        this.account_bank_id = account_bank_id;
    }

    public String getAccout_card_name() {
        return accout_card_name;
    }

    public void setAccout_card_name(String accout_card_name) {
        this.accout_card_name = accout_card_name;
    }

    public String getAccout_card_no() {
        return accout_card_no;
    }

    public void setAccout_card_no(String accout_card_no) {
        this.accout_card_no = accout_card_no;
    }

    public String getAccount_card_bank_name() {
        return account_card_bank_name;
    }

    public void setAccount_card_bank_name(String account_card_bank_name) {
        this.account_card_bank_name = account_card_bank_name;
    }

    public int getAccout_card_id() {
        return accout_card_id;
    }

    public void setAccout_card_id(int accout_card_id) {
        this.accout_card_id = accout_card_id;
    }
}
