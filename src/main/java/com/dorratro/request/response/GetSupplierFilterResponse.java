/*
 * Returns supplier filter data as one SmSupplierFilterModel in info.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmSupplierFilterModel;

public class GetSupplierFilterResponse extends BaseResponse{
	public SmSupplierFilterModel info;
}
