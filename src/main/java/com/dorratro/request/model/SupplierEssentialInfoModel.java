/*
 * Public-field supplier profile with counts, status ints and an optional notice; every field
 * starts null, 0 or false.
 */
package com.dorratro.request.model;

public class SupplierEssentialInfoModel  {
    public int providerId;
    public String providerName;//供应商名称
    public String logoUrl;//供应商图标
    public String distance;//供应商距离
    public String provitorUrl;
    public int companyStatus;
    public int brandCount;//品牌数量
    public int brandStatus;
    public int saleTotalCount;//销量
    public int cashStatus;
    public int goodsCount;//在线商品
    public int distributorCount;//我的分销商
    public String mobile;
    public boolean isFavorited;//是否收藏
    public boolean showMobile;
    public SupplierNoticeModel notice;

    /**
     * Key-value notice entry; addTime is a long whose unit this class does not fix.
     */
    public static class SupplierNoticeModel {
        public int id;
        public String key;
        public String value;
        public long addTime;
    }



}
