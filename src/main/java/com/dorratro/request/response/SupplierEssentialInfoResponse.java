/*
 * Returns supplier basics in providerStatistics, a single SupplierEssentialInfoModel, instead of
 * in an info field.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SupplierEssentialInfoModel;

/**
 * 供应商基本信息返回类
 */
public class SupplierEssentialInfoResponse extends BaseResponse{

	public SupplierEssentialInfoModel providerStatistics;     //供应商基本信息
}
