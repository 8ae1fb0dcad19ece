/*
 * Serializable pair of a message and a failure count. The no-argument constructor starts them at
 * an empty string and zero, so getMsg returns null only after null has been set.
 */
package com.dorratro.request.model;

import java.io.Serializable;

public class CartReBuyModel implements Serializable{
    private String msg = "";
    private int failNum = 0;
    public CartReBuyModel() {
    }
    
    public CartReBuyModel(String msg, int num) {
        this.msg = msg;
        this.failNum = num;
    }

    public int getFailNum() {
        return failNum;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
