/*
 * Carries one provider's summary for display: identity, delivery price, monthly sales, an activity
 * list, preformatted distance and promotion text, and a goods count. The constructor takes every
 * value except the goods list. That list stays null until setGoods is called, so any reader of
 * getGoods must allow for null. Every other member is a plain getter and setter pair over one
 * field.
 */
package com.dorratro.infomodel;

import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.request.model.SmGoodsModel;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the list objects and their elements are
 * serializable as well.
 */
public class V3ProviderModel implements Serializable {
    private int providerId;
    private String providerName;
    private String deliverPrice;
    private int saleCountByMonth;
    /**
     * The list is kept by reference, so later changes to the caller's list show through
     * getActivity.
     */
    private List<SmActInfoModel> activity;
    private String distanceStr;
    private String promotionStr;
    private List<SmGoodsModel> goods;
    private int goodsCount;

    /**
     * goodsCount is stored as given and is not tied to the goods list; a count of 12 with goods
     * still null is a valid state right after construction.
     */
    public V3ProviderModel(int providerId, String providerName, String deliverPrice, int saleCountByMonth, List<SmActInfoModel> activity, String distanceStr, String promotionStr, int goodsCount) {
        this.providerId = providerId;
        this.providerName = providerName;
        this.deliverPrice = deliverPrice;
        this.saleCountByMonth = saleCountByMonth;
        this.activity = activity;
        this.distanceStr = distanceStr;
        this.promotionStr = promotionStr;
        this.goodsCount = goodsCount;
        goods = null;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getDeliverPrice() {
        return deliverPrice;
    }

    public void setDeliverPrice(String deliverPrice) {
        this.deliverPrice = deliverPrice;
    }

    public int getSaleCountByMonth() {
        return saleCountByMonth;
    }

    public void setSaleCountByMonth(int saleCountByMonth) {
        this.saleCountByMonth = saleCountByMonth;
    }

    public List<SmActInfoModel> getActivity() {
        return activity;
    }

    public void setActivity(List<SmActInfoModel> activity) {
        this.activity = activity;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    public void setDistanceStr(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    public String getPromotionStr() {
        return promotionStr;
    }

    public void setPromotionStr(String promotionStr) {
        this.promotionStr = promotionStr;
    }

    public List<SmGoodsModel> getGoods() {
        return goods;
    }

    public void setGoods(List<SmGoodsModel> goods) {
        this.goods = goods;
    }


    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }
}
