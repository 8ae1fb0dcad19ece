/*
 * Serializable record of one goods line within an order: amounts, refund and shipping details,
 * provider data and the delivery address. Every field is public and each getter returns its field
 * unchanged, so direct access and the getters always see the same value. Money values are floats
 * and time values are longs.
 */
package com.dorratro.request.model;

import java.io.Serializable;
import java.util.List;

public class OrderGoodsModel implements Serializable{
	public int ogId;
	public int orderId;
	public int goodsId;
	public int goodsModelId;
	public String goodsModelSn;
	public String goodsName;
	public String goodsSn;
	public int goodsNumber;  // 商品数量
	public float goodsPrice; // 商品单价
	public float distributionPrice; // 商品供货价
	public float shopFee;
	public float discount;   // 折扣
	/**
	 * Stored exactly as given. For example, it is not computed here as goodsNumber times
	 * distributionPrice.
	 */
	public float distributionAmount; // 订单金额
	public float money;
	public int status;       // 商品状态
	public int fefundStatus; //退款状态
	public boolean isReal;  
	public int providerId;
	public String shippingCmpName;// 物流公司
	public String waybillNo;// 运单号
	/**
	 * A raw long. This class does not fix its unit, and the same holds for finishTime.
	 */
	public long shipTime;// 物流发货时间
	public float shipFee;//运费
	/**
	 * Each Backup field is stored separately from the field it sits beside, so changing one never
	 * updates the other.
	 */
	public float distributionPriceBackup;//发货供货价
	public float shipFeeBackup;//发货运费
	public float distributionAmountBackup;
	/**
	 * Null until it is assigned. getEncryptImgUrl returns this same list, so changes made through
	 * it alter this object.
	 */
	public List<String> encryptImgUrl; // 图片链接集合列表
	public String providerCompanyName; // 供应商公司名
	public String providerLogoUrl; // 供应商logo链接
	public boolean consignStatus; // 是否寄售单
	public long finishTime; // 完成时间
	public boolean isOnSale; // 是否上架
	public String supplierGoodsSn;
	public String goodsModelName;
	public int activityId;
	public boolean isGive;//赠品标识
	public int providerStatus;  //供应商状态

	public String address;//订单地址
	public String consignee;
	public String regionName;
	public String mobile;
	public int employeeId;
	public int shippingId;
	/**
	 * Nothing here checks it against goodsNumber.
	 */
	public int returnNumber; //被退货的数量
	
	public int getOgId() {
		return ogId;
	}

	public int getOrderId() {
		return orderId;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public int getGoodsModelId() {
		return goodsModelId;
	}

	public String getGoodsModelSn() {
		return goodsModelSn;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsSn() {
		return goodsSn;
	}

	//商品数量
	public int getGoodsNumber() {
		return goodsNumber;
	}

	//商品单价
	public float getGoodsPrice() {
		return goodsPrice;
	}

	//商品供货价
	public float getDistributionPrice() {
		return distributionPrice;
	}

	public float getShopFee() {
		return shopFee;
	}

	//订单金额
	public float getDistributionAmount() {
		return distributionAmount;
	}

	//商品状态
	public int getStatus() {
		return status;
	}

	//退款状态
	public int getFefundStatus() {
		return fefundStatus;
	}

	/**
	 * isReal, isOnSale and isGive share their names with fields. Java allows this because fields
	 * and methods live in separate namespaces.
	 */
	public boolean isReal() {
		return isReal;
	}

	public int getProviderId() {
		return providerId;
	}

	public String getShippingCmpName() {
		return shippingCmpName;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public long getShipTime() {
		return shipTime;
	}

	public float getShipFee() {
		return shipFee;
	}

	public float getDistributionPriceBackup() {
		return distributionPriceBackup;
	}

	public float getShipFeeBackup() {
		return shipFeeBackup;
	}

	public float getDistributionAmountBackup() {
		return distributionAmountBackup;
	}

	public List<String> getEncryptImgUrl() {
		return encryptImgUrl;
	}

	public String getProviderCompanyName() {
		return providerCompanyName;
	}

	public String getProviderLogoUrl() {
		return providerLogoUrl;
	}

	public boolean isConsignStatus() {
		return consignStatus;
	}

	public long getFinishTime() {
		return finishTime;
	}

	public boolean isOnSale() {
		return isOnSale;
	}

	public String getSupplierGoodsSn() {
		return supplierGoodsSn;
	}

	public String getGoodsModelName() {
		return goodsModelName;
	}

	public int getActivityId() {
		return activityId;
	}

	public boolean isGive() {
		return isGive;
	}

	public float getDiscount() {
		return discount;
	}

	public int getProviderStatus() {
		return providerStatus;
	}

	public String getAddress() {
		return address;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getRegionName() {
		return regionName;
	}

	public String getMobile() {
		return mobile;
	}

	public int getEmployeeId() {
		return employeeId;
	}

	public float getMoney() {
		return money;
	}

	public int getShippingId() {
		return shippingId;
	}

	public int getReturnNumber() {
		return returnNumber;
	}
}
