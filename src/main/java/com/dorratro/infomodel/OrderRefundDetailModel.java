/*
 * Carries the details of one refund as a Serializable bean: whether goods are returned, the refund
 * description, feedback text, express id, name and number, the refund amount as text, and an image
 * list. Each field has a getter and setter that store or return it unchanged, with no checks or
 * derived values, so callers may set fields in any order.
 */
package com.dorratro.infomodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderRefundDetailModel implements Serializable {
    private int expressId;
    /**
     * Starts true, so a model that never calls setIsRefundGoods reports a goods return.
     */
    private boolean isRefundGoods = true;
    private String refundDescription = "";
    private String providerFeedBack = "";
    private String expressName = "";
    private String expressNumber = "";
    private String refundMoney = "";
    /**
     * Stays null until setImgList runs, so readers of getImgList must handle null.
     */
    private List<String> imgList = null;

    public int getExpressId() {
        return expressId;
    }

    public void setExpressId(int expressId) {
        this.expressId = expressId;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public boolean getIsRefundGoods() {
        return isRefundGoods;
    }

    public void setIsRefundGoods(boolean isRefundGoods) {
        this.isRefundGoods = isRefundGoods;
    }

    public String getRefundDescription() {
        return refundDescription;
    }

    public void setRefundDescription(String refundDescription) {
        this.refundDescription = refundDescription;
    }

    public String getProviderFeedBack() {
        return providerFeedBack;
    }

    public void setProviderFeedBack(String providerFeedBack) {
        this.providerFeedBack = providerFeedBack;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public List<String> getImgList() {
        return imgList;
    }

    /**
     * Accepts only an ArrayList, though the getter hands the value back typed as List.
     */
    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }
}
