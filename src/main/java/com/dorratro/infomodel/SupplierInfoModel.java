/*
 * Holds a supplier summary as a Serializable bean: id, name, logo URL, distributor, goods and
 * brand counts, company, brand and cash status values, a sales total, plus a list of GoodsModel
 * and a list of SupplierBrandModel. Counts and statuses are kept as text rather than numbers.
 * Every accessor stores or returns its field as is, so the lists are shared by reference with
 * callers.
 */
package com.dorratro.infomodel;

import java.io.Serializable;
import java.util.ArrayList;

public class SupplierInfoModel implements Serializable {
    /**
     * Int markers 0 and 1; the status fields below are Strings that default to "0", so these
     * constants are not directly comparable with them.
     */
    public static final int AUTHENTICATION_NO = 0;
    public static final int AUTHENTICATION_YES = 1;

    private String id = "";
    private String name = "";
    private String logoUrl = "";
    private String distributorCount = "0";
    private String goodsCount = "0";
    private String brandCount = "0";
    private String companyStatus = "0";
    private String brandStatus = "0";
    private String cashStatus = "0";
    /**
     * Unlike the other counts, starts as an empty string rather than "0".
     */
    private String saleTotalCount = "";

    /**
     * Both lists start empty and non-null; each setter swaps in the caller's list itself, which
     * may be null.
     */
    private ArrayList<GoodsModel> supplierGoodsModelArrayList = new ArrayList<>();
    private ArrayList<SupplierBrandModel> supplierBrandModelArrayList = new ArrayList<>();

    public ArrayList<SupplierBrandModel> getSupplierBrandModelArrayList() {
        return supplierBrandModelArrayList;
    }

    public void setSupplierBrandModelArrayList(ArrayList<SupplierBrandModel> supplierBrandModelArrayList) {
        this.supplierBrandModelArrayList = supplierBrandModelArrayList;
    }

    /**
     * Returns the live list, so adding to it changes this model.
     */
    public ArrayList<GoodsModel> getSupplierGoodsModelArrayList() {
        return supplierGoodsModelArrayList;
    }

    public void setSupplierGoodsModelArrayList(ArrayList<GoodsModel> supplierGoodsModelArrayList) {
        this.supplierGoodsModelArrayList = supplierGoodsModelArrayList;
    }

    public String getBrandStatus() {
        return brandStatus;
    }

    public void setBrandStatus(String brandStatus) {
        this.brandStatus = brandStatus;
    }

    public String getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(String companyStatus) {
        this.companyStatus = companyStatus;
    }

    public String getBrandCount() {
        return brandCount;
    }

    public void setBrandCount(String brandCount) {
        this.brandCount = brandCount;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getDistributorCount() {
        return distributorCount;
    }

    public void setDistributorCount(String distributorCount) {
        this.distributorCount = distributorCount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSaleTotalCount() {
        return saleTotalCount;
    }

    public void setSaleTotalCount(String saleTotalCount) {
        this.saleTotalCount = saleTotalCount;
    }

    public String getCashStatus() {
        return cashStatus;
    }

    public void setCashStatus(String cashStatus) {
        this.cashStatus = cashStatus;
    }
}
