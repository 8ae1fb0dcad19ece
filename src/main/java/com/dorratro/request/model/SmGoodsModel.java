/*
 * Mutable goods record that also serves as a CartGoodsItem: getGoodsId and getCartNum implement
 * that interface, while the other getters and setters expose listing, pricing, provider and
 * display fields. Prices are kept as decimal strings defaulting to "0.00", counts as ints
 * defaulting to 0, and text as empty strings, so until a setter or constructor argument changes
 * them those getters return no nulls. The full constructor fills thirteen fields. distance,
 * activity, isEditing, surplusText and goodsRemind keep their defaults until their own setters are
 * called.
 */
package com.dorratro.request.model;

import com.dorratro.request.CartGoodsItem;

import java.util.List;

public class SmGoodsModel implements CartGoodsItem{
    private int goodsId = 0;
    /**
     * Prices are strings, not numbers, so any arithmetic needs parsing first; "0.00" is only the
     * starting value.
     */
    private String minSuggestionPrice = "0.00";
    private String goodsName = "";
    private String imgUrl = "";
    private String shopPrice = "0.00";
    private String suggestionPrice = "0.00";
    private int sales = 0;
    private int goodsNumber = 0;
    private int providerId = 0;
    private String providerName = "";
    private String distance = "";
    private String city = "";
    private int cartNum = 0;
    private int minSaleNum = 0;

    /**
     * Stays null until setActivity is called, since neither constructor creates a list, so readers
     * must null-check it.
     */
    private List<SmSaleActivityModel> activity;
    /**
     * Starts false and neither constructor sets it; only setIsEditing changes it.
     */
    private boolean isEditing = false;
    private String surplusText = "";
    /**
     * Has no initializer, so it starts at 0 like the other int fields.
     */
    private int goodsRemind;

    public SmGoodsModel() { }

    /**
     * Arguments are stored as given, with no null or range checks, so passing null for a string
     * here replaces its non-null default.
     */
    public SmGoodsModel(int goodsId, String minSuggestionPrice, String goodsName,
                        String imgUrl, String shopPrice, String suggestionPrice,
                        int sales, int goodsNumber, int providerId, String providerName,
                        String city, int cartNum, int minSaleNum) {
        super();
        this.goodsId = goodsId;
        this.minSuggestionPrice = minSuggestionPrice;
        this.goodsName = goodsName;
        this.imgUrl = imgUrl;
        this.shopPrice = shopPrice;
        this.suggestionPrice = suggestionPrice;
        this.sales = sales;
        this.goodsNumber = goodsNumber;
        this.providerId = providerId;
        this.providerName = providerName;
        this.city = city;
        this.cartNum = cartNum;
        this.minSaleNum = minSaleNum;
    }

    public List<SmSaleActivityModel> getActivity() {
        return activity;
    }

    public void setActivity(List<SmSaleActivityModel> activity) {
        this.activity = activity;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setIsEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }

    public String getSurplusText() {
        return surplusText;
    }

    public void setSurplusText(String surplusText) {
        this.surplusText = surplusText;
    }

    /**
     * Implements the CartGoodsItem quantity accessor from cartNum; setCartNum writes the same
     * field, so a change shows through the interface at once.
     */
    @Override
    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public int getMinSaleNum() {
        return minSaleNum;
    }

    public void setMinSaleNum(int minSaleNum) {
        this.minSaleNum = minSaleNum;
    }

    /**
     * The CartGoodsItem identity accessor; it returns 0 after the no-argument constructor until
     * setGoodsId runs.
     */
    @Override
    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getMinSuggestionPrice() {
        return minSuggestionPrice;
    }

    public void setMinSuggestionPrice(String minSuggestionPrice) {
        this.minSuggestionPrice = minSuggestionPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getSuggestionPrice() {
        return suggestionPrice;
    }

    public void setSuggestionPrice(String suggestionPrice) {
        this.suggestionPrice = suggestionPrice;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getGoodsRemind() {
        return goodsRemind;
    }

    public void setGoodsRemind(int goodsRemind) {
        this.goodsRemind = goodsRemind;
    }
}
