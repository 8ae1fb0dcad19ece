package com.dorratro.request.model;

import java.util.List;

/**
 * No field has a default, so strings start null. activity holds the promotion tags of the goods.
 */
public class SmNearbyShopModel extends SmSaleActivityModel
{
    public int goodsId;
    public String minSuggestionPrice;
    public String goodsName;
    public String imgUrl;
    public String shopPrice;
    public String suggestionPrice;
    public int sales;
    public int goodsNumber;
    public int providerId;
    public String providerName;
    public String distance;
    public int cartNum;
    public int minSaleNum;
    public List<SmSaleActivityModel> activity;
    public int goodsRemind;
}
