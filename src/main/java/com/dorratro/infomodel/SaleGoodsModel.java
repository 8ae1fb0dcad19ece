/*
 * Holds one goods line as a mutable Serializable bean: goods and provider identity, cart and order
 * ids, float prices and fees, int status codes, shipping and consignee details, image URLs and a
 * list of SmActInfoModel. Nearly every accessor stores or returns its field unchanged;
 * getShopPrice and setShopPrice instead convert goodsPrice to and from text, and setEdited and
 * setIsEdited write the same flag. No method checks or recomputes one field from another, so
 * callers must keep related values such as price, quantity and amount consistent themselves.
 */
package com.dorratro.infomodel;

import com.dorratro.request.model.SmActInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaleGoodsModel implements Serializable {
    private String goodsId = "";
    private String goodsName = "";
    private int weight = 0;
    /**
     * An int flag rather than a boolean; it starts at 0, and any int passed to the constructor or
     * setIsChecked is kept.
     */
    private int isChecked = 0;
    private String imgUrl = "";
    private String providerId = "";
    private String providerName = "";
    private String cartId = "";
    /**
     * Starts false; setEdited and setIsEdited both write it, and isEdited reads it.
     */
    private boolean isEdited;
    /**
     * Starts true, so goods count as on sale until setIsOnSale(false) is called.
     */
    private boolean isOnSale = true;//判断商品是否下架
    private String providerLogoUrl = "";
    private String transImgUrl = "";
    private int ogId = 0;
    private int orderId = 0;
    /**
     * Starts at a preset non-zero value, not 0, so a model that never calls setGoodsModelId still
     * reports that value.
     */
    private int goodsModelId = 64588;
    private String goodsModelSn = "";
    private String goodsSn = "";
    /**
     * Starts at 1; the six-argument constructor overwrites it.
     */
    private int goodsNumber = 1;
    /**
     * Also reached as text through getShopPrice and setShopPrice, so both pairs of accessors share
     * this one value.
     */
    private float goodsPrice = 0;
    private float distributionPrice = 0;
    /**
     * Fees and prices are floats, so a value such as 0.1 is stored as the nearest binary float,
     * not exactly.
     */
    private float shipFee = 0;
    private float distributionAmount = 0;
    /**
     * status and refundStatus are plain int codes starting at 0; their setters accept any int.
     */
    private int status = 0;
    private int refundStatus = 0;
    /**
     * Starts true; setIsReal overwrites it with any boolean.
     */
    private boolean isReal = true;
    /**
     * The shipping company code starts at 0 and its name as empty text; no method ties either to
     * shippingId.
     */
    private int shippingCmpCode = 0;
    private String shippingCmpName = "";
    private String waybillNo = "";
    /**
     * Times are kept as text, and shipTime and finishTime both start as "0" rather than empty.
     */
    private String shipTime = "0";
    /**
     * The three backups are ints, while distributionPrice, shipFee and distributionAmount are
     * floats; nothing here copies between them.
     */
    private int distributionPriceBackup = 0;//分销价备份
    private int shipFeeBackup = 0;//运费备份
    private int distributionAmountBackup = 0;//退款金额备份
    /**
     * Starts as an empty list; the getter returns this same list, and setEncryptImgUrl replaces it
     * with the caller's list, which may be null.
     */
    private List<String> encryptImgUrl = new ArrayList<>();
    private String providerCompanyName = "";
    private String consignStatus = "";
    private String finishTime = "0";
    private String supplierGoodsSn = "";
    private String goodsModelName = "";
    /**
     * Starts at 0 and is stored apart from smActInfoModelList; nothing here links the two.
     */
    private int activityId = 0;
    private boolean isGive = false;//赠品
    private float discount = 0;//礼包价格
    private int providerStatus = 0;
    private String goodsProps = "";
    private String address = "";
    /**
     * consignee, address, regionName and mobile start as empty strings, so they read "" rather
     * than null before being set.
     */
    private String consignee = "";
    private String regionName = "";
    private String mobile = "";
    private int employeeId = 0;
    private float money = 0;
    private int shippingId = 0;
    /**
     * No initializer, so it is null until setGoodsPropModel runs.
     */
    private GoodsPropModel goodsPropModel;

    /**
     * Null until set, unlike most String fields here, which start empty.
     */
    private String differencePrice;
    /**
     * Starts at 0 through the int default; no method here checks it against goodsNumber.
     */
    private int goodsStock;//商品的库存

    /**
     * Starts at 0; setReturnNumber stores any int, with no bound tied to goodsNumber.
     */
    private int returnNumber = 0;//可退货数量
    public String getDifferencePrice() {
        return differencePrice;
    }

    public void setDifferencePrice(String differencePrice) {
        this.differencePrice = differencePrice;
    }

    /**
     * Starts empty and non-null; getSmActInfoModelList hands out the live list, so callers adding
     * to it change this model.
     */
    private List<SmActInfoModel> smActInfoModelList = new ArrayList<>();

    public List<SmActInfoModel> getSmActInfoModelList() {
        return smActInfoModelList;
    }

    /**
     * Stores the caller's list itself, which may be null, replacing the initial empty list.
     */
    public void setSmActInfoModelList(List<SmActInfoModel> smActInfoModelList) {
        this.smActInfoModelList = smActInfoModelList;
    }

    public String getProviderLogoUrl() {
        return providerLogoUrl;
    }

    public void setProviderLogoUrl(String providerLogoUrl) {
        this.providerLogoUrl = providerLogoUrl;
    }

    public String getTransImgUrl() {
        return transImgUrl;
    }

    public void setTransImgUrl(String transImgUrl) {
        this.transImgUrl = transImgUrl;
    }

    public boolean isOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(boolean isOnSale) {
        this.isOnSale = isOnSale;
    }


    public boolean isEdited() {
        return isEdited;
    }

    /**
     * Writes the same field as setIsEdited; either name may be used.
     */
    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public GoodsPropModel getGoodsPropModel() {
        return goodsPropModel;
    }

    public void setGoodsPropModel(GoodsPropModel goodsPropModel) {
        this.goodsPropModel = goodsPropModel;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    /**
     * Leaves every field at its initializer, for example goodsNumber 1 and isOnSale true.
     */
    public SaleGoodsModel() {
    }

    /**
     * Parameters come in the order goodsNumber, weight, isChecked, which differs from the field
     * order: new SaleGoodsModel("7", "Tea", 2, 500, 1, url) gives goodsNumber 2, weight 500 and
     * isChecked 1. All other fields keep their initializers.
     */
    public SaleGoodsModel(String goodsId, String goodsName, int goodsNumber, int weight, int isChecked, String imgUrl) {
        super();
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsNumber = goodsNumber;
        this.weight = weight;
        this.isChecked = isChecked;
        this.imgUrl = imgUrl;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    /**
     * Converts goodsPrice with String.valueOf, so 12.5f gives "12.5", 10f gives "10.0" and the
     * default 0 gives "0.0".
     */
    public String getShopPrice() {
        return String.valueOf(goodsPrice);
    }

    /**
     * Parses the text with Float.parseFloat into goodsPrice: " 9.90 " becomes 9.9f after trimming,
     * while "" or "abc" throws NumberFormatException and null throws NullPointerException, leaving
     * goodsPrice unchanged.
     */
    public void setShopPrice(String shopPrice) {
        this.goodsPrice = Float.parseFloat(shopPrice);
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Writes the same field as setEdited.
     */
    public void setIsEdited(boolean isEdited) {
        this.isEdited = isEdited;
    }

    public int getOgId() {
        return ogId;
    }

    public void setOgId(int ogId) {
        this.ogId = ogId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getGoodsModelId() {
        return goodsModelId;
    }

    public void setGoodsModelId(int goodsModelId) {
        this.goodsModelId = goodsModelId;
    }

    public String getGoodsModelSn() {
        return goodsModelSn;
    }

    public void setGoodsModelSn(String goodsModelSn) {
        this.goodsModelSn = goodsModelSn;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    /**
     * Returns the same float that getShopPrice renders as text.
     */
    public float getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public float getDistributionPrice() {
        return distributionPrice;
    }

    public void setDistributionPrice(float distributionPrice) {
        this.distributionPrice = distributionPrice;
    }

    public float getShipFee() {
        return shipFee;
    }

    public void setShipFee(float shipFee) {
        this.shipFee = shipFee;
    }

    public float getDistributionAmount() {
        return distributionAmount;
    }

    public void setDistributionAmount(float distributionAmount) {
        this.distributionAmount = distributionAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public boolean isReal() {
        return isReal;
    }

    public void setIsReal(boolean isReal) {
        this.isReal = isReal;
    }

    public int getShippingCmpCode() {
        return shippingCmpCode;
    }

    public void setShippingCmpCode(int shippingCmpCode) {
        this.shippingCmpCode = shippingCmpCode;
    }

    public String getShippingCmpName() {
        return shippingCmpName;
    }

    public void setShippingCmpName(String shippingCmpName) {
        this.shippingCmpName = shippingCmpName;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getShipTime() {
        return shipTime;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    public int getDistributionPriceBackup() {
        return distributionPriceBackup;
    }

    public void setDistributionPriceBackup(int distributionPriceBackup) {
        this.distributionPriceBackup = distributionPriceBackup;
    }

    public int getShipFeeBackup() {
        return shipFeeBackup;
    }

    public void setShipFeeBackup(int shipFeeBackup) {
        this.shipFeeBackup = shipFeeBackup;
    }

    public int getDistributionAmountBackup() {
        return distributionAmountBackup;
    }

    public void setDistributionAmountBackup(int distributionAmountBackup) {
        this.distributionAmountBackup = distributionAmountBackup;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getEncryptImgUrl() {
        return encryptImgUrl;
    }

    public void setEncryptImgUrl(List<String> encryptImgUrl) {
        this.encryptImgUrl = encryptImgUrl;
    }

    public String getProviderCompanyName() {
        return providerCompanyName;
    }

    public void setProviderCompanyName(String providerCompanyName) {
        this.providerCompanyName = providerCompanyName;
    }

    public String getConsignStatus() {
        return consignStatus;
    }

    public void setConsignStatus(String consignStatus) {
        this.consignStatus = consignStatus;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getSupplierGoodsSn() {
        return supplierGoodsSn;
    }

    public void setSupplierGoodsSn(String supplierGoodsSn) {
        this.supplierGoodsSn = supplierGoodsSn;
    }

    public String getGoodsModelName() {
        return goodsModelName;
    }

    public void setGoodsModelName(String goodsModelName) {
        this.goodsModelName = goodsModelName;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public boolean isGive() {
        return isGive;
    }

    public void setIsGive(boolean isGive) {
        this.isGive = isGive;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getProviderStatus() {
        return providerStatus;
    }

    public void setProviderStatus(int providerStatus) {
        this.providerStatus = providerStatus;
    }

    public String getGoodsProps() {
        return goodsProps;
    }

    public void setGoodsProps(String goodsProps) {
        this.goodsProps = goodsProps;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getShippingId() {
        return shippingId;
    }

    public void setShippingId(int shippingId) {
        this.shippingId = shippingId;
    }

    public int getReturnNumber() {
        return returnNumber;
    }

    public void setReturnNumber(int returnNumber) {
        this.returnNumber = returnNumber;
    }
}
