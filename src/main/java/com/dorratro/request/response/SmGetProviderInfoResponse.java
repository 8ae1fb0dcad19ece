/*
 * Returns provider details as one SmV3ProviderInfoModel in info.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmV3ProviderInfoModel;

/**
 * V3版本获取商家详情返回类
 */
public class SmGetProviderInfoResponse extends BaseResponse{
	public SmV3ProviderInfoModel info;
}
