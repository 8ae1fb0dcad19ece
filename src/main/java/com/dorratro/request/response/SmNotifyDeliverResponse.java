package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;

/**
 * 用户到店或配送上门时通知订单配送返回类
 */
public class SmNotifyDeliverResponse extends BaseResponse{
	
}
