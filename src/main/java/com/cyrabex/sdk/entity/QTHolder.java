package com.cyrabex.sdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What the host app hands to CashierActivity (extra "qt"). serviceType 1 is a recharge, 2 a goods
 * order; totalAmt is in cents.
 */
public class QTHolder implements Serializable {

	public int serviceType;
	public int totalAmt;
	public List<Good> goods;
	public List<ExtraInfo> extraInfo;
	public String mobile;

	public QTHolder(int serviceType, int totalAmt, List<Good> goods, List<ExtraInfo> extraInfo, String mobile) {
		this.serviceType = serviceType;
		this.totalAmt = totalAmt;
		this.goods = goods;
		this.extraInfo = extraInfo;
		this.mobile = mobile;
	}

	@Override
	public String toString() {
		return "QTHolder [serviceType=" + serviceType + ", totalAmt=" + totalAmt + ", goods=" + goods
				+ ", mobile=" + mobile + "]";
	}
}
