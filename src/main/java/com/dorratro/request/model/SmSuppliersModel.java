/*
 * Supplier entry that merges two field sets: providerName, distanceStr, promotionStr and
 * saleCountByMonth, and the search-result set companyName, distance, promotionWords and
 * monthSales. Each getter reads both sides of its pair and prefers one. The string getters return
 * the search-result value unless TextUtils.isEmpty finds it null or empty, and the sales getters
 * return saleCountByMonth unless it holds the -1 sentinel. As a result getProviderName and
 * getCompanyName always agree, as do getDistanceStr and getDistance, getPromotionStr and
 * getPromotionWords, and getSaleCountByMonth and getMonthSales, while each setter writes only its
 * own field. The remaining members are list data and boolean flags.
 */
package com.dorratro.request.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SmSuppliersModel {
    private String head;
    private boolean isShowMore = false;//是否显示查看更多
    private boolean isSelected = false;//默认未被选中
    private int providerId;
    private String providerName = "";
    private String deliverPrice;
    /**
     * -1 marks "not set": while it holds -1 both sales getters fall back to monthSales, which also
     * starts at -1, so an untouched object reports -1.
     */
    private int saleCountByMonth = -1;
    private String distanceStr;
    private String promotionStr;
    /**
     * Both lists start empty, but their setters store whatever they are given, null included.
     */
    private List<SmActInfoModel> activity = new ArrayList<SmActInfoModel>();
    private List<SmV3GoodsModel> goods = new ArrayList<SmV3GoodsModel>();
    /**
     * Public and also behind getCount and setCount, so it can be written either way.
     */
    public int count = 0;
    //供应商搜索结果
    private String companyName = "";//供应商名称
    private String distance = "";//供应商距离
    private String promotionWords = "";//供应商宣传语
    private int monthSales = -1;
    private boolean isUnfold = false;//默认折叠

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public String getProviderName() {
        // Example: with companyName "" (its default) and providerName "P" this returns "P"; after
        // setCompanyName("C") it returns "C" whatever providerName holds.
        return TextUtils.isEmpty(companyName)?providerName:companyName;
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
        // Example: saleCountByMonth -1 and monthSales 30 returns 30; after setSaleCountByMonth(12)
        // it returns 12 even though monthSales is still 30.
        int saleCountByMonth = -1 == this.saleCountByMonth ? monthSales:this.saleCountByMonth;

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
        // distance defaults to "", so until setDistance is called this returns distanceStr, which
        // itself starts null.
        return TextUtils.isEmpty(distance)?distanceStr:distance;
    }

    public void setDistanceStr(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    public String getPromotionStr() {
        return TextUtils.isEmpty(promotionWords)?promotionStr:promotionWords;
    }

    public void setPromotionStr(String promotionStr) {
        this.promotionStr = promotionStr;
    }

    public List<SmV3GoodsModel> getGoods() {
        return goods;
    }

    public void setGoods(List<SmV3GoodsModel> goods) {
        this.goods = goods;
    }

    public String getCompanyName() {
        return TextUtils.isEmpty(companyName)?providerName:companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDistance() {
        return TextUtils.isEmpty(distance)?distanceStr:distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPromotionWords() {
        return TextUtils.isEmpty(promotionWords)?promotionStr:promotionWords;
    }

    public void setPromotionWords(String promotionWords) {
        this.promotionWords = promotionWords;
    }

    public int getMonthSales() {
        int monthSales = -1 == this.saleCountByMonth ? this.monthSales:this.saleCountByMonth;

        return monthSales;
    }

    public void setMonthSales(int monthSales) {
        this.monthSales = monthSales;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isUnfold() {
        return isUnfold;
    }

    public void setUnfold(boolean isUnfold) {
        this.isUnfold = isUnfold;
    }
}
