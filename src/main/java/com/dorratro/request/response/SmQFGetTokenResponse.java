/*
 * Returns a token as one SmQFTokenModel in info.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmQFTokenModel;

/**
 * QF获取Token接口返回
 */
public class SmQFGetTokenResponse extends BaseResponse{
	
	public SmQFTokenModel info;

}
