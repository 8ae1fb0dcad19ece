/*
 * Holds one order as a serializable data object, with static helpers that turn integer status and
 * payment codes into display text and yes/no decisions about which actions to offer. The status
 * and pay-way constants feed getStatusText and the can/is predicates. The predicates take raw
 * codes rather than an instance, so callers pass fields such as status, payWay and isPaid
 * themselves. Instance state sits in public fields that also have getters. copyWithModel copies a
 * subset of those fields from another order. The express list is the one private field, reached
 * only through setExpressInfos and getExpressInfos.
 */
package com.dorratro.request.model;

import com.dorratro.infomodel.ExpressInfoModel;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class OrderModel implements Serializable {

//	状态码，值： 1等待支付、2等待发货、3部分发货、4全部发货、5部分无货、6全部无货、8订单取消、20等待收货、30已经签收、98订单完成、99订单关闭
	public static final int STATUS_WAIT_PAY = 1;// 等待支付
	public static final int STATUS_WAIT_SEND = 2;// 等待发货
	public static final int STATUS_SEND_PART = 3;// 部分发货
	public static final int STATUS_SEND = 4;// 全部发货
	public static final int STATUS_NO_GOODS_PART = 5;// 部分无货
	public static final int STATUS_NO_GOODS_ALL = 6;// 全部无货
	public static final int STATUS_ORDER_CANCEL = 8;// 订单取消
	public static final int STATUS_ORDER_SIGNED = 30;// 已经签收
	public static final int STATUS_ORDER_COMPLETE = 98;// 订单完成
	public static final int STATUS_ORDER_CLOSE = 99;// 订单关闭
	
	public static final int STATUS_WAIT_RECEIVE = 20;// 20等待收货
	public static final int STATUS_REFUND_SUCCESS = 21;// 退款成功
	public static final int STATUS_REFUND_FAILED = 22;// 退款失败
	
	public static int NOTIFY_INVISIBLE = 1; // 历史订单，无通知发货按钮
	public static int NOTIFY_UNCLICK = 2; // 可见，灰色,不可点击
	public static int NOTIFY_VISIBLE = 3; // 可见,可点击

	
	/**
	 * PAY_ONLINE and PAY_GOODS_FIRSTTO below hold the same two values, 1 and 2, both matching
	 * payWay; canRefund and canCancel compare against these PAY_WAY_ constants.
	 */
	public static final int PAY_WAY_CASH_ON_DELIVERY = 2; // 货到付款
	public static final int PAY_WAY_ONLINE = 1; // 在线支付

	
	// 付款方式,1 在线支付;2货到付款
	public final static int PAY_ONLINE = 1;
	public final static int PAY_GOODS_FIRSTTO = 2;
	
	public int orderId; // 订单ID
	public String orderSn; // 订单编号
	public int shopId; // 网点id
	public int status; // 状态码
	public String statusSn; // 状态码名称
	public String orderInfoSn; // 流水号
	public int consignStatus; // 发货状态码
	public long deliveryTime; // 发货时间
	public long finishTime; // 订单完成时间
	public float shipFeeBackup; // 送货费
	public float distributionAmountBackup; // 优惠
	public float fullCutMoney; // 满减金额
	private List<ExpressInfoModel> expressInfo; // 快递公司信息
	
	public int employeeId; // 业务员工号
	public int courierId; // 快递员工号
	public int notifyDeliverButtonStatus; // 通知发货
	public String wanwuActRids; // 订单对应的活动ids
	public float wanwuActMoney; // 订单对应的活动优惠总和
	public String isCashPaid; //是否现金结算 0否 1是
	public long cancelTime; // 订单取消时间
	public int cancelUser; // 订单取消者
	public int providerId;//供应商ID
	public int logisticsStatus;//物流状态 ：0：无聚合物流，1：有聚合物流

	public String shoplogo;// 订单会员logo
	public String consignee; // 收货人的姓名
	public String mobile; // 收货人的手机
	public String address; // 收货人的详细地址
	public String email; // 收货人的电子邮件
	public int country; // 收货人的国家ID
	public int province; // 收货人的省ID
	public int city; // 收货人的市ID
	public int district; // 收货人的区ID
	public String zipcode; // 收货人的邮政编码
	public String regionName;//地址

	public long addTime; // 下单时间
	public int distributionId; // 配送方式
	public float distributionAmount; // 优惠金额
	public float shipFee; // 运费
	public float orderAmount; // 应付金额
	public String postscript; // 附加留言
	public float moneyPaid; // 已支付金额
	public int payWay; // 付款方式 2货到付款 1 在线支付
	public boolean isPaid; // 是否已支付
	public long payTime; // 支付时间
	public float discount;//用户折扣
	
	public List<OrderGoodsModel> orderGoodses; // 对应的订单商品列表
	public int goodsNumber; // 商品数量
	public int kindNumber; // 商品种类

	public OrderModel() {
	}

	/**
	 * Copies ten fields from orderModel into this order and leaves every other field untouched, so
	 * consignee, payment, timing and express data keep their previous values. The goods list is
	 * assigned by reference, so both orders then share one list and a change made through either
	 * is seen by both. A null argument throws NullPointerException on the first read.
	 */
	public void copyWithModel(OrderModel orderModel) {
		orderId = orderModel.orderId;
		shopId = orderModel.shopId;
		orderSn = orderModel.orderSn;
		status = orderModel.status;
		addTime = orderModel.addTime;
		shipFee = orderModel.shipFee;
		distributionAmount = orderModel.distributionAmount;
		orderAmount = orderModel.orderAmount;
		orderGoodses = orderModel.orderGoodses;
		shoplogo = orderModel.shoplogo;
	}

	public int getOrderId() {
		return orderId;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public int getShopId() {
		return shopId;
	}

	public int getStatus() {
		return status;
	}

	public String getShoplogo() {
		return shoplogo;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAddress() {
		return address;
	}

	public String getEmail() {
		return email;
	}

	public int getCountry() {
		return country;
	}

	public int getProvince() {
		return province;
	}

	public int getCity() {
		return city;
	}

	public int getDistrict() {
		return district;
	}

	public String getZipcode() {
		return zipcode;
	}

	public long getAddTime() {
		return addTime;
	}

	public int getDistributionId() {
		return distributionId;
	}

	public float getDistributionAmount() {
		return distributionAmount;
	}

	public float getShipFee() {
		return shipFee;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public String getPostscript() {
		return postscript;
	}

	public float getMoneyPaid() {
		return moneyPaid;
	}

	public int getPayWay() {
		return payWay;
	}
	public boolean isPaid(){
		return isPaid;
	}
	public long getPayTime(){
		return payTime;
	}
	public float getDiscount() {
		return discount;
	}
	
	public String getRegionName() {
		return regionName;
	}
	
	public String getStatusSn() {
		return statusSn;
	}

	public String getOrderInfoSn() {
		return orderInfoSn;
	}

	public int getConsignStatus() {
		return consignStatus;
	}

	public long getDeliveryTime() {
		return deliveryTime;
	}

	public long getFinishTime() {
		return finishTime;
	}

	public float getShipFeeBackup() {
		return shipFeeBackup;
	}

	public float getDistributionAmountBackup() {
		return distributionAmountBackup;
	}

	public float getFullCutMoney() {
		return fullCutMoney;
	}

	public int getEmployeeId() {
		return employeeId;
	}

	public int getCourierId() {
		return courierId;
	}

	public int getNotifyDeliverButtonStatus() {
		return notifyDeliverButtonStatus;
	}

	public String getWanwuActRids() {
		return wanwuActRids;
	}

	public float getWanwuActMoney() {
		return wanwuActMoney;
	}
	
	public String getIsCashPaid() {
		return isCashPaid;
	}


	public long getCancelTime() {
		return cancelTime;
	}

	public int getCancelUser() {
		return cancelUser;
	}

	public int getProviderId() {
		return providerId;
	}

	public int getLogisticsStatus() {
		return logisticsStatus;
	}

	public List<OrderGoodsModel> getOrderGoodses() {
		return orderGoodses;
	}
	
	/**
	 * Maps a status code to its label through the switch. A code with no case, such as 0 or 7,
	 * falls to default and returns the empty string, never null.
	 */
	public static String getStatusText(int statusValue) {
		String statusText = "";
		switch (statusValue) {
		case STATUS_WAIT_PAY:
			statusText = "待付款";
			break;
		case STATUS_WAIT_SEND:
			statusText = "待发货";
			break;
		case STATUS_SEND_PART:
			statusText = "部分发货";
			break;
		case STATUS_SEND:
			statusText = "待收货";
			break;
		case STATUS_NO_GOODS_PART:
			statusText = "部分无货";
			break;
		case STATUS_NO_GOODS_ALL:
			statusText = "全部无货";
			break;
		case STATUS_ORDER_CANCEL:
			statusText = "订单取消";
			break;
		case STATUS_ORDER_SIGNED:
			statusText = "已签收";
			break;
		case STATUS_ORDER_COMPLETE:
			statusText = "订单完成";
			break;
		case STATUS_ORDER_CLOSE:
			statusText = "订单关闭";
			break;
			
		case STATUS_WAIT_RECEIVE:
			statusText = "退款中";
			break;
		case STATUS_REFUND_SUCCESS:
			statusText = "退款成功";
			break;
		case STATUS_REFUND_FAILED:
			statusText = "退款失败";
			break;

		default:
			break;
		}
		return statusText;
	}
//	退款按钮 :订单状态为待付款、并且支付方式为货到付款，状态为已付款不让退款
	public static boolean canRefund(int payway ,int orderStatus, boolean paidStaus) {
		// True only when all three hold: not yet paid, status 1 and pay way 2. For example payway
		// 2, status 1 and unpaid gives true, while the same order with paidStaus true, or with
		// payway 1, gives false.
		if (!paidStaus && orderStatus == STATUS_WAIT_PAY && PAY_WAY_CASH_ON_DELIVERY == payway ) {
			return true;
		} else {
			return false;
		}
	}
	
	//订单取消判断
	public static boolean canCancel(int payway ,int orderStatus) {
		// Accepts exactly two pairs: status 2 with pay way 2, or status 1 with pay way 1. So
		// (status 1, way 1) is true, while (1, 2) and (2, 1) are false.
		if (( orderStatus == STATUS_WAIT_SEND && payway == PAY_WAY_CASH_ON_DELIVERY )
				|| (orderStatus == STATUS_WAIT_PAY && payway == PAY_WAY_ONLINE) ) {
			return true;
		} else {
			return false;
		}
	}
	
	//订单支付判断
	public static boolean canPay(int orderStatus) {
		// Depends on status alone: only status 1 returns true, whatever the pay way or paid flag.
		if (orderStatus == STATUS_WAIT_PAY ){
			return true;
		} else {
			return false;
		}
	}
	
	//再次购买判断
	public static boolean canBuyAgain(int orderStatus) {
		return true;
	}

	// 通知送货
	public static boolean canNotifyDeliver(int orderStatus) {
		// Only status 2 returns true; the pay way is not considered.
		if (orderStatus == STATUS_WAIT_SEND) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否完成状态，也包括退款成功的"已完成"
	 */
	public static boolean isCompleteState(int orderStatus) {
		// True for 98 and for 21, so an order whose refund succeeded also counts as complete.
		if ((STATUS_ORDER_COMPLETE == orderStatus)
				|| (STATUS_REFUND_SUCCESS == orderStatus)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否显示快递公司信息
	 */
	public static boolean isShowProviderExpress(int orderStatus) {
		// True for statuses 3, 4, 98 and 99; every other code, including 20 and 30, gives false.
		if ((STATUS_SEND_PART == orderStatus)
				|| (STATUS_SEND == orderStatus)
				|| (STATUS_ORDER_COMPLETE == orderStatus)
				|| (STATUS_ORDER_CLOSE == orderStatus)) {
			return true;
		} else {
			return false;

		}
	}
	/**
	 * Stores the caller's list reference as it is, so later changes to that list show through
	 * getExpressInfos.
	 */
	public void setExpressInfos(List<ExpressInfoModel> expressInfoModels){
		expressInfo = expressInfoModels;
	}
	public List<ExpressInfoModel> getExpressInfos(){
		return  expressInfo;
	}
}
