/*
 * Returns supplier activities as one SupplierActiveModel in data.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SupplierActiveModel;

public class V5SupplierActiveListResponse extends BaseResponse{
    public SupplierActiveModel data;
}
