/*
 * Holds a customer's point count, balance and coupon list as a plain data object.
 */
package com.cyrabex.sdk.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 * 
 */
public class CustomerInfo {
    private int point;      //点数
    private int balance;    //余额
    /**
     * The list starts empty rather than null. setCoupons can replace it with null, after which
     * toString throws NullPointerException.
     */
    private List<Coupon> coupons = new ArrayList<Coupon>();
    
    
    public int getPoint() {
        return point;
    }
    public void setPoint(int point) {
        this.point = point;
    }
    
    public List<Coupon> getCoupons() {
        return coupons;
    }
    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }
    public int getBalance() {
        return balance;
    }
    public void setBalance(int balance) {
        this.balance = balance;
    }
    
    

        @Override
    public String toString() {
        return "CustomerInfo [point=" + point + ", coupons="
                + coupons.toString() + ", balance=" + balance + "]";
    }

}
