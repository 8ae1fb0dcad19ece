/*
 * One goods offer from a single provider, with a default for every field, so unset data reads as
 * empty strings, "0.00" or counts rather than null. Ids, prices and coordinates are strings, not
 * numbers.
 */
package com.dorratro.request.model;

import java.util.ArrayList;
import java.util.List;

public class ComparedGoodsItemModel {

    public int sourceId;                    //商品来源
    public int cartNum = 0;                //购物车数量
    public String city = "";               //供应商所在城市
    public String distance = "";           //供应商距离
    public String goodsId = "0";           //商品ID
    public String goodsName = "";          //商品的名字
    public int goodsNumber = 0;            //商品的库存
    public int goodsRemind = 2;         //库存是否充足
    public String imgUrl = "";             //商品的图片地址
    public String latitude = "0.00";        //纬度
    public String longitude = "0.00";       //经度
    /**
     * Defaults to 1 rather than 0.
     */
    public int minSaleNum = 1;             //起售量
    public String minSuggestionPrice = "0.00";   //最小建议零售价
    public String providerId = "0";        //服务商ID
    public String providerName = "";       //服务商名字
    public int sales = 0;                  //销量
    public String shopPrice = "0.00";            //进货价格
    public String suggestionPrice = "0.00";      //建议零售价
    public String surplusText = "";        //显示出来的优惠信息
    public String providerAddress = "";     //服务商地址
    /**
     * Starts as an empty list so it can be iterated without a null check, unless it is later
     * replaced with null.
     */
    public List<SmActInfoModel> activity = new ArrayList<>();  //活动信息
}
