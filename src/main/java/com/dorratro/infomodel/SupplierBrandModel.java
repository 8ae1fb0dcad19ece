/*
 * Describes one supplier brand as a Serializable bean: id, name, status, goods count, list images,
 * logo, description, owner, registration number, validity period and authorization images. Fields
 * have package access, so other classes in this package can read them directly as well as through
 * the getters. Status and count are held as text.
 */
package com.dorratro.infomodel;

import java.io.Serializable;
import java.util.List;

public class SupplierBrandModel implements Serializable {
    /**
     * 品牌id
     */
    String brandId;
    /**
     * 品牌名称
     */
    String brandName;
    /**
     * 品牌状态
     */
    String brandStatus = "0";
    /**
     * 商品数量
     */
    String goodsCount = "0";
    /**
     * 商品列表图
     */
    List<String> goodsListImg;
    /**
     * 品牌logo
     */
    String logoUrl;
    /**
     * 品牌描述
     */
    String brandDesc;

    /**
     * 品牌所有人
     */
    String brandOwner;
    /**
     * 注册证书号
     */
    String registrationNumber;
    /**
     * 有效期
     */
    String periodValidity = "";

    /**
     * 品牌授权图
     */
    List<String> autImgList;
    /**
     * autImgList and goodsListImg have no initializer, so both getters return null until their
     * setters run.
     */
    public List<String> getAutImgList() {
        return autImgList;
    }

    public void setAutImgList(List<String> autImgList) {
        this.autImgList = autImgList;
    }

    /**
     * Defaults to an empty string, while the other text fields without a default start null.
     */
    public String getPeriodValidity() {
        return periodValidity;
    }

    public void setPeriodValidity(String periodValidity) {
        this.periodValidity = periodValidity;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getBrandOwner() {
        return brandOwner;
    }

    public void setBrandOwner(String brandOwner) {
        this.brandOwner = brandOwner;
    }



    public String getBrandDesc() {
        return brandDesc;
    }

    public void setBrandDesc(String brandDesc) {
        this.brandDesc = brandDesc;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public List<String> getGoodsListImg() {
        return goodsListImg;
    }

    public void setGoodsListImg(List<String> goodsListImg) {
        this.goodsListImg = goodsListImg;
    }

    /**
     * A text count that starts as "0"; brandStatus likewise starts as "0".
     */
    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    /**
     * Stored as given; no check ties it to any fixed set of values.
     */
    public String getBrandStatus() {
        return brandStatus;
    }

    public void setBrandStatus(String brandStatus) {
        this.brandStatus = brandStatus;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
